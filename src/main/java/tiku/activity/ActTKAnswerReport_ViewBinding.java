/*
 * ButterKnife view binding for ActTKAnswerReport. The constructor looks up every annotated view in
 * source, assigns each one to the target's field and wires four click views to target.onClick
 * through debouncing listeners. unbind reverses all of this: it clears the fields, removes the
 * listeners and drops the target, and a second call throws.
 */
package tiku.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.myview.CusRecycleView;

public class ActTKAnswerReport_ViewBinding<T extends ActTKAnswerReport> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value is how unbind detects a
   * repeated call.
   */
  protected T target;

  /**
   * The four click views have no field on the activity. They are kept here only so unbind can
   * remove their listeners.
   */
  private View viewBack;

  private View viewAllAnaly;

  private View viewErrorAnaly;

  private View viewAgain;

  public ActTKAnswerReport_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is missing from the layout or the
    // view has another type. The quoted description is used in that error message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titleName'", TextView.class);
    target.tk_answerreport_rcy = Utils.findRequiredViewAsType(source, R.id.tk_answerreport_rcy, "field 'tk_answerreport_rcy'", CusRecycleView.class);
    target.tk_answerreport_time = Utils.findRequiredViewAsType(source, R.id.tk_answerreport_time, "field 'tk_answerreport_time'", TextView.class);
    target.tk_answerreport_smileor = Utils.findRequiredViewAsType(source, R.id.tk_answerreport_smileor, "field 'tk_answerreport_smileor'", ImageView.class);
    target.tk_answerreport_score = Utils.findRequiredViewAsType(source, R.id.tk_answerreport_score, "field 'tk_answerreport_score'", TextView.class);
    target.tk_answerreport_totalscore = Utils.findRequiredViewAsType(source, R.id.tk_answerreport_totalscore, "field 'tk_answerreport_totalscore'", TextView.class);
    target.tk_answerreport_overother = Utils.findRequiredViewAsType(source, R.id.tk_answerreport_overother, "field 'tk_answerreport_overother'", TextView.class);
    target.tk_answerreport_ave = Utils.findRequiredViewAsType(source, R.id.tk_answerreport_ave, "field 'tk_answerreport_ave'", TextView.class);
    target.tk_answerreport_ranking = Utils.findRequiredViewAsType(source, R.id.tk_answerreport_ranking, "field 'tk_answerreport_ranking'", TextView.class);
    target.tk_answerreport_rightrate = Utils.findRequiredViewAsType(source, R.id.tk_answerreport_rightrate, "field 'tk_answerreport_rightrate'", TextView.class);
    target.tk_answerreport_record = Utils.findRequiredViewAsType(source, R.id.tk_answerreport_record, "field 'tk_answerreport_record'", TextView.class);
    target.tk_answerreport_right = Utils.findRequiredViewAsType(source, R.id.tk_answerreport_right, "field 'tk_answerreport_right'", TextView.class);
    target.tk_answerreport_usetime = Utils.findRequiredViewAsType(source, R.id.tk_answerreport_usetime, "field 'tk_answerreport_usetime'", TextView.class);
    target.tk_answerreport_1 = Utils.findRequiredViewAsType(source, R.id.tk_answerreport_1, "field 'tk_answerreport_1'", RelativeLayout.class);
    target.tk_answerreport_2 = Utils.findRequiredViewAsType(source, R.id.tk_answerreport_2, "field 'tk_answerreport_2'", LinearLayout.class);
    // These three swatch views are stored as plain View, so no type check is done beyond the
    // lookup.
    target.tk_answercord_right = Utils.findRequiredView(source, R.id.tk_answercord_right, "field 'tk_answercord_right'");
    target.tk_answercard_error = Utils.findRequiredView(source, R.id.tk_answercard_error, "field 'tk_answercard_error'");
    target.tk_answercard_undo = Utils.findRequiredView(source, R.id.tk_answercard_undo, "field 'tk_answercard_undo'");
    // The description names the method rather than a field, so a missing back button is reported
    // as a missing onClick binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run two retake
    // or analysis requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // All four listeners forward to the same target.onClick, which then switches on the view id.
    view = Utils.findRequiredView(source, R.id.tk_answerreport_allanaly, "method 'onClick'");
    viewAllAnaly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tk_answerreport_erroranaly, "method 'onClick'");
    viewErrorAnaly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tk_answerreport_again, "method 'onClick'");
    viewAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called at most once; after it, the target's view fields are null and any access to
   * them fails.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.tk_answerreport_rcy = null;
    target.tk_answerreport_time = null;
    target.tk_answerreport_smileor = null;
    target.tk_answerreport_score = null;
    target.tk_answerreport_totalscore = null;
    target.tk_answerreport_overother = null;
    target.tk_answerreport_ave = null;
    target.tk_answerreport_ranking = null;
    target.tk_answerreport_rightrate = null;
    target.tk_answerreport_record = null;
    target.tk_answerreport_right = null;
    target.tk_answerreport_usetime = null;
    target.tk_answerreport_1 = null;
    target.tk_answerreport_2 = null;
    target.tk_answercord_right = null;
    target.tk_answercard_error = null;
    target.tk_answercard_undo = null;

    // Removing the listeners breaks the reference from each view back to the target, because the
    // anonymous listeners capture target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAllAnaly.setOnClickListener(null);
    viewAllAnaly = null;
    viewErrorAnaly.setOnClickListener(null);
    viewErrorAnaly = null;
    viewAgain.setOnClickListener(null);
    viewAgain = null;

    // Cleared last so the guard above rejects any later call.
    this.target = null;
  }
}
