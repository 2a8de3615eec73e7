/*
 * Generated ButterKnife binder that looks up the views of a filter screen inside a source view and
 * stores them in the target activity's fields. It also attaches debounced click listeners to the
 * start and back views, both of which forward to the target's onClick. unbind undoes everything:
 * it nulls the fields, detaches both listeners and drops the target. A second unbind throws.
 */
package tiku.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;
import com.kyleduo.switchbutton.SwitchButton;

import tiku.view.RadioGroupEx;

public class ActTKFillter_ViewBinding<T extends ActTKFillter> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from the same view later.
   */
  private View startView;

  private View backView;

  public ActTKFillter_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the source view or has a different
    // type, so the layout must contain every bound id.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titleName'", TextView.class);
    target.tk_fillter_questype = Utils.findRequiredViewAsType(source, R.id.tk_fillter_questype, "field 'tk_fillter_questype'", GridView.class);
    target.tk_fillter_doorno = Utils.findRequiredViewAsType(source, R.id.tk_fillter_doorno, "field 'tk_fillter_doorno'", TextView.class);
    target.tk_fillter_rg = Utils.findRequiredViewAsType(source, R.id.tk_fillter_rg, "field 'tk_fillter_rg'", RadioGroup.class);
    target.tk_fillter_fifteen = Utils.findRequiredViewAsType(source, R.id.tk_fillter_fifteen, "field 'tk_fillter_fifteen'", RadioButton.class);
    target.tk_fillter_ing = Utils.findRequiredViewAsType(source, R.id.tk_fillter_ing, "field 'tk_fillter_ing'", LinearLayout.class);
    target.tk_fillter_switch = Utils.findRequiredViewAsType(source, R.id.tk_fillter_switch, "field 'tk_fillter_switch'", SwitchButton.class);
    target.tk_fillter_quesnum = Utils.findRequiredViewAsType(source, R.id.tk_fillter_quesnum, "field 'tk_fillter_quesnum'", TextView.class);
    target.tk_fillter_rg_questype = Utils.findRequiredViewAsType(source, R.id.tk_fillter_rg_questype, "field 'tk_fillter_rg_questype'", RadioGroupEx.class);
    view = Utils.findRequiredView(source, R.id.tk_fillter_start, "method 'onClick'");
    startView = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the previous
    // one has been handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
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
    // The target is cleared at the end of this method, so a null target here means unbind already
    // ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.tk_fillter_questype = null;
    target.tk_fillter_doorno = null;
    target.tk_fillter_rg = null;
    target.tk_fillter_fifteen = null;
    target.tk_fillter_ing = null;
    target.tk_fillter_switch = null;
    target.tk_fillter_quesnum = null;
    target.tk_fillter_rg_questype = null;

    // Removing the anonymous listeners breaks their reference to the target, so the views no
    // longer keep the activity reachable.
    startView.setOnClickListener(null);
    startView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
