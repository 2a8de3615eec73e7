/*
 * Binds the views of the question-list layout to fields of an ActQuestion and sends clicks on the
 * back button, the type selector, the trouble icon and the new-question button to its single
 * onClick(View) method. The constructor finds each view in source and stores it in the target. For
 * each clickable view it also keeps its own reference, so unbind() can detach the listener later.
 * unbind() may run once after construction: it clears every target field and listener, then drops
 * the target.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.example.feng.xuehuiwang.R;

public class ActQuestion_ViewBinding<T extends ActQuestion> implements Unbinder {
  protected T target;

  /**
   * Clickable views are held here as well as in the target because unbind() nulls the target's
   * fields before it removes the listeners through these references.
   */
  private View ivBackView;

  private View llSelectTypeView;

  private View myTroubleIvView;

  private View newQuestionView;

  public ActQuestion_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that quotes this description when the layout lacks the
    // id. castView throws likewise when the view is not an ImageView, so a renamed or retyped view
    // fails at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // processed, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selecttype, "field 'll_selecttype' and method 'onClick'");
    target.ll_selecttype = Utils.castView(view, R.id.ll_selecttype, "field 'll_selecttype'", LinearLayout.class);
    llSelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views get no listener; unbind() only nulls them.
    target.iv_select_type = Utils.findRequiredViewAsType(source, R.id.iv_select_type, "field 'iv_select_type'", ImageView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_question_type = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tv_question_type'", TextView.class);
    target.mrlOneFragment = Utils.findRequiredViewAsType(source, R.id.mrl_one_fragment, "field 'mrlOneFragment'", MaterialRefreshLayout.class);
    target.my_ques_lv = Utils.findRequiredViewAsType(source, R.id.my_ques_lv, "field 'my_ques_lv'", ListView.class);
    target.iv_net = Utils.findRequiredViewAsType(source, R.id.iv_net, "field 'iv_net'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_trouble_iv, "field 'my_trouble_iv' and method 'onClick'");
    target.my_trouble_iv = Utils.castView(view, R.id.my_trouble_iv, "field 'my_trouble_iv'", ImageView.class);
    myTroubleIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    // The new-question button has no field in the target, so newQuestionView is the only reference
    // kept, and it is used only to detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_new_question, "method 'onClick'");
    newQuestionView = view;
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
    // A second call finds target already null and throws, so unbind() must run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.ll_selecttype = null;
    target.iv_select_type = null;
    target.rl_title = null;
    target.tv_question_type = null;
    target.mrlOneFragment = null;
    target.my_ques_lv = null;
    target.iv_net = null;
    target.my_trouble_iv = null;
    target.ll_no_data = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSelectTypeView.setOnClickListener(null);
    llSelectTypeView = null;
    myTroubleIvView.setOnClickListener(null);
    myTroubleIvView = null;
    newQuestionView.setOnClickListener(null);
    newQuestionView = null;

    // Clearing target last is what lets the null check above catch a repeated call.
    this.target = null;
  }
}
