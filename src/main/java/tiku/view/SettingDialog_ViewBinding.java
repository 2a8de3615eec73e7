/*
 * Connects a SettingDialog's view fields to views found under a source view and routes clicks on
 * seven of them to the dialog's onClick. Each clickable view is kept in its own field so that
 * unbind can detach exactly those listeners. The constructor does all lookups and wiring at once;
 * unbind undoes it and may be called only once.
 */
package tiku.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingDialog_ViewBinding<T extends SettingDialog> implements Unbinder {
  /**
   * Cleared to null by unbind, so a second unbind finds null and throws.
   */
  protected T target;

  private View view2131297645;

  private View view2131297559;

  private View view2131297642;

  private View view2131297356;

  private View view2131297355;

  private View view2131296777;

  private View view2131296776;

  /**
   * Each required lookup throws if the id is missing under source, and the quoted text names the
   * field or method in that error. castView and findRequiredViewAsType also fail when the view is
   * not of the stated class.
   */
  public SettingDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_subtract, "field 'tv_subtract' and method 'onClick'");
    target.tv_subtract = Utils.castView(view, R.id.tv_subtract, "field 'tv_subtract'", TextView.class);
    view2131297645 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, which
    // passes the view on so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_size only displays the size, so it gets no click listener; the same holds for the switch
    // below, whose toggles the dialog handles itself.
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClick'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    view2131297559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_size_default, "field 'tv_size_default' and method 'onClick'");
    target.tv_size_default = Utils.castView(view, R.id.tv_size_default, "field 'tv_size_default'", TextView.class);
    view2131297642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tk_doexam_setting_auto = Utils.findRequiredViewAsType(source, R.id.tk_doexam_setting_auto, "field 'tk_doexam_setting_auto'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tk_dialog_settingtop, "field 'tk_dialog_settingtop' and method 'onClick'");
    target.tk_dialog_settingtop = view;
    view2131297356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tk_dialog_settingbottom, "field 'tk_dialog_settingbottom' and method 'onClick'");
    target.tk_dialog_settingbottom = view;
    view2131297355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two rows have no field in the dialog; they are looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.light_lightmode, "method 'onClick'");
    view2131296777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_darkmode, "method 'onClick'");
    view2131296776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared first, then each stored view loses its listener, so clicks after unbind
    // no longer reach the dialog.
    target.tv_subtract = null;
    target.tv_size = null;
    target.tv_add = null;
    target.tv_size_default = null;
    target.tk_doexam_setting_auto = null;
    target.tk_dialog_settingtop = null;
    target.tk_dialog_settingbottom = null;

    view2131297645.setOnClickListener(null);
    view2131297645 = null;
    view2131297559.setOnClickListener(null);
    view2131297559 = null;
    view2131297642.setOnClickListener(null);
    view2131297642 = null;
    view2131297356.setOnClickListener(null);
    view2131297356 = null;
    view2131297355.setOnClickListener(null);
    view2131297355 = null;
    view2131296777.setOnClickListener(null);
    view2131296777 = null;
    view2131296776.setOnClickListener(null);
    view2131296776 = null;

    this.target = null;
  }
}
