/*
 * Links ExamWriteFragment's annotated fields to the views of its inflated layout and sends clicks
 * on the make-score and all-notes views to the fragment's onClick. The constructor looks up each
 * view by id and type, and a lookup fails when a required view is absent or of another class. The
 * two clickable views are also stored here, so unbind can detach their listeners. unbind then
 * nulls every field and can run only once.
 */
package tiku.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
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

public class ExamWriteFragment_ViewBinding<T extends ExamWriteFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View makescoreView;

  private View allnoteView;

  /**
   * source is the root view whose descendants are looked up. The fragment passes the freshly
   * inflated layout from createContentView.
   */
  public ExamWriteFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tk_doexam_questype = Utils.findRequiredViewAsType(source, R.id.tk_doexam_questype, "field 'tk_doexam_questype'", TextView.class);
    target.tk_doexam_title = Utils.findRequiredViewAsType(source, R.id.tk_doexam_title, "field 'tk_doexam_title'", TextView.class);
    target.tk_doexam_titleiv = Utils.findRequiredViewAsType(source, R.id.tk_doexam_titleiv, "field 'tk_doexam_titleiv'", ImageView.class);
    target.tk_doexam_write_edit = Utils.findRequiredViewAsType(source, R.id.tk_doexam_write_edit, "field 'tk_doexam_write_edit'", EditText.class);
    target.tk_doexam_write_lv = Utils.findRequiredViewAsType(source, R.id.tk_doexam_write_lv, "field 'tk_doexam_write_lv'", CusListView.class);
    target.tk_doexam_write_nsc = Utils.findRequiredViewAsType(source, R.id.tk_doexam_write_nsc, "field 'tk_doexam_write_nsc'", NestedScrollView.class);
    target.tk_doexam_materialtitle = Utils.findRequiredViewAsType(source, R.id.tk_doexam_materialtitle, "field 'tk_doexam_materialtitle'", ExpandTextView.class);
    target.tk_doexam_questionnumber = Utils.findRequiredViewAsType(source, R.id.tk_doexam_questionnumber, "field 'tk_doexam_questionnumber'", TextView.class);
    target.tk_doexam_questionsize = Utils.findRequiredViewAsType(source, R.id.tk_doexam_questionsize, "field 'tk_doexam_questionsize'", TextView.class);
    target.tk_analysis = Utils.findRequiredViewAsType(source, R.id.tk_analysis, "field 'tk_analysis'", LinearLayout.class);
    target.tk_analysis_handscore = Utils.findRequiredViewAsType(source, R.id.tk_analysis_handscore, "field 'tk_analysis_handscore'", TextView.class);
    // The view is found untyped first because the same instance is both cast into the field and
    // given a click listener. The description string names both uses, so a failure message reports
    // them.
    view = Utils.findRequiredView(source, R.id.tk_analysis_makescore, "field 'tk_analysis_makescore' and method 'onClick'");
    target.tk_analysis_makescore = Utils.castView(view, R.id.tk_analysis_makescore, "field 'tk_analysis_makescore'", LinearLayout.class);
    makescoreView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the view to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tk_analysis_totalscore = Utils.findRequiredViewAsType(source, R.id.tk_analysis_totalscore, "field 'tk_analysis_totalscore'", TextView.class);
    target.tk_analysis_myscore = Utils.findRequiredViewAsType(source, R.id.tk_analysis_myscore, "field 'tk_analysis_myscore'", TextView.class);
    target.tk_analysis_myanswer = Utils.findRequiredViewAsType(source, R.id.tk_analysis_myanswer, "field 'tk_analysis_myanswer'", TextView.class);
    target.tk_analysis_rightanswer = Utils.findRequiredViewAsType(source, R.id.tk_analysis_rightanswer, "field 'tk_analysis_rightanswer'", TextView.class);
    target.tk_analysis_difficulty_degree = Utils.findRequiredViewAsType(source, R.id.tk_analysis_difficulty_degree, "field 'tk_analysis_difficulty_degree'", RatingBar.class);
    target.tk_analysis_statistics = Utils.findRequiredViewAsType(source, R.id.tk_analysis_statistics, "field 'tk_analysis_statistics'", TextView.class);
    target.tk_analysis_rg = Utils.findRequiredViewAsType(source, R.id.tk_analysis_rg, "field 'tk_analysis_rg'", RadioGroup.class);
    target.tk_analysis_analysis = Utils.findRequiredViewAsType(source, R.id.tk_analysis_analysis, "field 'tk_analysis_analysis'", TextView.class);
    target.tk_analysis_analysisiv = Utils.findRequiredViewAsType(source, R.id.tk_analysis_analysisiv, "field 'tk_analysis_analysisiv'", ImageView.class);
    target.tk_analysis_rb_easey = Utils.findRequiredViewAsType(source, R.id.tk_analysis_rb_easey, "field 'tk_analysis_rb_easey'", RadioButton.class);
    target.tk_analysis_rb_common = Utils.findRequiredViewAsType(source, R.id.tk_analysis_rb_common, "field 'tk_analysis_rb_common'", RadioButton.class);
    target.tk_analysis_rb_difficlt = Utils.findRequiredViewAsType(source, R.id.tk_analysis_rb_difficlt, "field 'tk_analysis_rb_difficlt'", RadioButton.class);
    // Bound the same way as the make-score view, with its own stored reference for unbind.
    view = Utils.findRequiredView(source, R.id.tk_analysis_allnote, "field 'tk_analysis_allnote' and method 'onClick'");
    target.tk_analysis_allnote = Utils.castView(view, R.id.tk_analysis_allnote, "field 'tk_analysis_allnote'", LinearLayout.class);
    allnoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, since target is already null by then. Otherwise
   * it clears every view field, so the fragment no longer references the layout.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tk_doexam_questype = null;
    target.tk_doexam_title = null;
    target.tk_doexam_titleiv = null;
    target.tk_doexam_write_edit = null;
    target.tk_doexam_write_lv = null;
    target.tk_doexam_write_nsc = null;
    target.tk_doexam_materialtitle = null;
    target.tk_doexam_questionnumber = null;
    target.tk_doexam_questionsize = null;
    target.tk_analysis = null;
    target.tk_analysis_handscore = null;
    target.tk_analysis_makescore = null;
    target.tk_analysis_totalscore = null;
    target.tk_analysis_myscore = null;
    target.tk_analysis_myanswer = null;
    target.tk_analysis_rightanswer = null;
    target.tk_analysis_difficulty_degree = null;
    target.tk_analysis_statistics = null;
    target.tk_analysis_rg = null;
    target.tk_analysis_analysis = null;
    target.tk_analysis_analysisiv = null;
    target.tk_analysis_rb_easey = null;
    target.tk_analysis_rb_common = null;
    target.tk_analysis_rb_difficlt = null;
    target.tk_analysis_allnote = null;

    // The listeners capture target, so detaching them stops these views from calling into the
    // fragment after unbind.
    makescoreView.setOnClickListener(null);
    makescoreView = null;
    allnoteView.setOnClickListener(null);
    allnoteView = null;

    this.target = null;
  }
}
