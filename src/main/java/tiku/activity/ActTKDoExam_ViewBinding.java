/*
 * Wires an ActTKDoExam instance to its layout. The constructor resolves each required view by id,
 * casts it to the declared type and assigns it to the target. It also attaches a debouncing click
 * listener that forwards to the target's onClick for the collect, card, setting, correct, note and
 * back views. unbind nulls the target's fields, removes those six listeners and drops the target,
 * so a second unbind throws IllegalStateException.
 */
package tiku.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;

import tiku.tikuutils.CusTimer;

public class ActTKDoExam_ViewBinding<T extends ActTKDoExam> implements Unbinder {
  protected T target;

  /**
   * These private view references are used only to clear the click listeners in unbind.
   */
  private View collectView;

  private View cardView;

  private View settingView;

  private View correctView;

  private View noteView;

  private View ivBackView;

  public ActTKDoExam_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable lookup. It is assigned before the cast, so the same
    // instance both fills the target field and receives the listener.
    View view;
    target.tk_doexam_vp = Utils.findRequiredViewAsType(source, R.id.tk_doexam_vp, "field 'tk_doexam_vp'", ViewPager.class);
    target.tk_doexam_rcy = Utils.findRequiredViewAsType(source, R.id.tk_doexam_rcy, "field 'tk_doexam_rcy'", RecyclerView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tk_doexam_collect, "field 'tk_doexam_collect' and method 'onClick'");
    target.tk_doexam_collect = Utils.castView(view, R.id.tk_doexam_collect, "field 'tk_doexam_collect'", TextView.class);
    collectView = view;
    // DebouncingOnClickListener suppresses clicks that follow each other in quick succession, so
    // rapid taps do not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tk_doexam_card, "field 'tk_doexam_card' and method 'onClick'");
    target.tk_doexam_card = Utils.castView(view, R.id.tk_doexam_card, "field 'tk_doexam_card'", TextView.class);
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tk_doexam_setting, "field 'tk_doexam_setting' and method 'onClick'");
    target.tk_doexam_setting = Utils.castView(view, R.id.tk_doexam_setting, "field 'tk_doexam_setting'", TextView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The timer is bound as the custom CusTimer type, so a layout element of another class makes
    // this cast fail with an exception.
    target.tk_doexam_time = Utils.findRequiredViewAsType(source, R.id.tk_doexam_time, "field 'tk_doexam_time'", CusTimer.class);
    view = Utils.findRequiredView(source, R.id.tk_doexam_correct, "field 'tk_doexam_correct' and method 'onClick'");
    target.tk_doexam_correct = Utils.castView(view, R.id.tk_doexam_correct, "field 'tk_doexam_correct'", TextView.class);
    correctView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tk_doexam_note, "field 'tk_doexam_note' and method 'onClick'");
    target.tk_doexam_note = Utils.castView(view, R.id.tk_doexam_note, "field 'tk_doexam_note'", ImageView.class);
    noteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tk_doexam_bottom = Utils.findRequiredViewAsType(source, R.id.tk_doexam_bottom, "field 'tk_doexam_bottom'", LinearLayout.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    // The back button is looked up only for its click handler. It has no field on the target, so
    // nothing is cast or assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guard against a double unbind: after the first call target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tk_doexam_vp = null;
    target.tk_doexam_rcy = null;
    target.titleName = null;
    target.tk_doexam_collect = null;
    target.tk_doexam_card = null;
    target.tk_doexam_setting = null;
    target.tk_doexam_time = null;
    target.tk_doexam_correct = null;
    target.tk_doexam_note = null;
    target.tk_doexam_bottom = null;
    target.iv_nodata = null;

    // Listeners are cleared through the privately held views, which also covers the back button
    // that the target has no field for.
    collectView.setOnClickListener(null);
    collectView = null;
    cardView.setOnClickListener(null);
    cardView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    correctView.setOnClickListener(null);
    correctView = null;
    noteView.setOnClickListener(null);
    noteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
