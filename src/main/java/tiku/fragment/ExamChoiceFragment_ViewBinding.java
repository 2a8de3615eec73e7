/*
 * Connects ExamChoiceFragment's annotated fields to the views with matching ids in the inflated
 * layout, and wires the all-notes row to the fragment's onClick. The constructor runs when the
 * fragment calls ButterKnife.bind. Every lookup is required, so a missing id or a wrong view class
 * fails there with a message that names the field. unbind nulls each field, removes the click
 * listener and drops the target; a second call throws.
 */
package tiku.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.myview.CusListView;
import com.hedgehog.ratingbar.RatingBar;

import tiku.view.ExpandTextView;

public class ExamChoiceFragment_ViewBinding<T extends ExamChoiceFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null to detect a repeated call.
   */
  protected T target;

  /**
   * Kept on its own so unbind can still remove the click listener after the target's field has
   * been nulled.
   */
  private View allNoteView;

  public ExamChoiceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tk_doexam_questype = Utils.findRequiredViewAsType(source, R.id.tk_doexam_questype, "field 'tk_doexam_questype'", TextView.class);
    target.tk_doexam_title = Utils.findRequiredViewAsType(source, R.id.tk_doexam_title, "field 'tk_doexam_title'", TextView.class);
    target.tk_doexam_titleiv = Utils.findRequiredViewAsType(source, R.id.tk_doexam_titleiv, "field 'tk_doexam_titleiv'", ImageView.class);
    target.tk_doexam_choice_lv = Utils.findRequiredViewAsType(source, R.id.tk_doexam_choice_lv, "field 'tk_doexam_choice_lv'", CusListView.class);
    target.tk_doexam_materialtitle = Utils.findRequiredViewAsType(source, R.id.tk_doexam_materialtitle, "field 'tk_doexam_materialtitle'", ExpandTextView.class);
    target.tk_doexam_questionnumber = Utils.findRequiredViewAsType(source, R.id.tk_doexam_questionnumber, "field 'tk_doexam_questionnumber'", TextView.class);
    target.tk_doexam_questionsize = Utils.findRequiredViewAsType(source, R.id.tk_doexam_questionsize, "field 'tk_doexam_questionsize'", TextView.class);
    target.tk_analysis = Utils.findRequiredViewAsType(source, R.id.tk_analysis, "field 'tk_analysis'", LinearLayout.class);
    target.tk_analysis_rightanswer = Utils.findRequiredViewAsType(source, R.id.tk_analysis_rightanswer, "field 'tk_analysis_rightanswer'", TextView.class);
    target.tk_analysis_myanswer = Utils.findRequiredViewAsType(source, R.id.tk_analysis_myanswer, "field 'tk_analysis_myanswer'", TextView.class);
    target.tk_analysis_difficulty_degree = Utils.findRequiredViewAsType(source, R.id.tk_analysis_difficulty_degree, "field 'tk_analysis_difficulty_degree'", RatingBar.class);
    target.tk_analysis_statistics = Utils.findRequiredViewAsType(source, R.id.tk_analysis_statistics, "field 'tk_analysis_statistics'", TextView.class);
    target.tk_analysis_rg = Utils.findRequiredViewAsType(source, R.id.tk_analysis_rg, "field 'tk_analysis_rg'", RadioGroup.class);
    target.tk_analysis_analysis = Utils.findRequiredViewAsType(source, R.id.tk_analysis_analysis, "field 'tk_analysis_analysis'", TextView.class);
    target.tk_analysis_analysisiv = Utils.findRequiredViewAsType(source, R.id.tk_analysis_analysisiv, "field 'tk_analysis_analysisiv'", ImageView.class);
    target.tk_analysis_rb_easey = Utils.findRequiredViewAsType(source, R.id.tk_analysis_rb_easey, "field 'tk_analysis_rb_easey'", RadioButton.class);
    target.tk_analysis_rb_common = Utils.findRequiredViewAsType(source, R.id.tk_analysis_rb_common, "field 'tk_analysis_rb_common'", RadioButton.class);
    target.tk_analysis_rb_difficlt = Utils.findRequiredViewAsType(source, R.id.tk_analysis_rb_difficlt, "field 'tk_analysis_rb_difficlt'", RadioButton.class);
    // Fetched as a plain View first, so the same instance is cast into the field and also gets the
    // click listener.
    View view = Utils.findRequiredView(source, R.id.tk_analysis_allnote, "field 'tk_analysis_allnote' and method 'onClick'");
    target.tk_analysis_allnote = Utils.castView(view, R.id.tk_analysis_allnote, "field 'tk_analysis_allnote'", LinearLayout.class);
    allNoteView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches onClick
    // only once.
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

    target.tk_doexam_questype = null;
    target.tk_doexam_title = null;
    target.tk_doexam_titleiv = null;
    target.tk_doexam_choice_lv = null;
    target.tk_doexam_materialtitle = null;
    target.tk_doexam_questionnumber = null;
    target.tk_doexam_questionsize = null;
    target.tk_analysis = null;
    target.tk_analysis_rightanswer = null;
    target.tk_analysis_myanswer = null;
    target.tk_analysis_difficulty_degree = null;
    target.tk_analysis_statistics = null;
    target.tk_analysis_rg = null;
    target.tk_analysis_analysis = null;
    target.tk_analysis_analysisiv = null;
    target.tk_analysis_rb_easey = null;
    target.tk_analysis_rb_common = null;
    target.tk_analysis_rb_difficlt = null;
    target.tk_analysis_allnote = null;

    // Removing the listener drops the view's reference back to the target, so the fragment is not
    // held through this view.
    allNoteView.setOnClickListener(null);
    allNoteView = null;

    this.target = null;
  }
}
