/*
 * Links the views of an ActNewQuestion screen to its fields and sends their clicks to its onClick
 * method. The constructor finds each view by id under the root view and stores it in the matching
 * target field. For each clickable view it also keeps a private reference and installs a
 * debouncing listener. unbind reverses all of this, and it can run only once per binding.
 */
package com.example.feng.xuehuiwang.activity.activity.studycenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.myview.CusGridView;

public class ActNewQuestion_ViewBinding<T extends ActNewQuestion> implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * These private references exist so that unbind can detach each listener even after the matching
   * target field has been nulled.
   */
  private View viewIvBack;

  private View viewConfirm;

  private View viewLlChosecourse;

  private View viewLlQuestype;

  /**
   * The dismisskeyboard view has no target field, so this is the only reference to it.
   */
  private View viewDismissKeyboard;

  /**
   * target is final because the anonymous listeners capture it; every listener passes the clicked
   * view to the same onClick, so onClick must tell the views apart by id.
   */
  public ActNewQuestion_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the layout has no view with this id, findRequiredView throws an exception that names the
    // field and the method; castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops clicks that come before its debounce re-enables, so a quick
    // double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etQuestionContent = Utils.findRequiredViewAsType(source, R.id.et_Question_content, "field 'etQuestionContent'", EditText.class);
    target.tv_chosecourse = Utils.findRequiredViewAsType(source, R.id.tv_chosecourse, "field 'tv_chosecourse'", TextView.class);
    target.tv_questype = Utils.findRequiredViewAsType(source, R.id.tv_questype, "field 'tv_questype'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_chosecourse, "field 'll_chosecourse' and method 'onClick'");
    target.ll_chosecourse = Utils.castView(view, R.id.ll_chosecourse, "field 'll_chosecourse'", LinearLayout.class);
    viewLlChosecourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_questype, "field 'll_questype' and method 'onClick'");
    target.ll_questype = Utils.castView(view, R.id.ll_questype, "field 'll_questype'", LinearLayout.class);
    viewLlQuestype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mgv_addpic = Utils.findRequiredViewAsType(source, R.id.mgv_addpic, "field 'mgv_addpic'", CusGridView.class);
    // Only the method is named here because this view fills no target field.
    view = Utils.findRequiredView(source, R.id.dismisskeyboard, "method 'onClick'");
    viewDismissKeyboard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The null check makes a repeated unbind fail with IllegalStateException, instead of with a
    // NullPointerException on the cleared references.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.titlename = null;
    target.confirm = null;
    target.etQuestionContent = null;
    target.tv_chosecourse = null;
    target.tv_questype = null;
    target.ll_chosecourse = null;
    target.ll_questype = null;
    target.mgv_addpic = null;

    // Removing the listeners breaks each view's link back to the captured target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewLlChosecourse.setOnClickListener(null);
    viewLlChosecourse = null;
    viewLlQuestype.setOnClickListener(null);
    viewLlQuestype = null;
    viewDismissKeyboard.setOnClickListener(null);
    viewDismissKeyboard = null;

    this.target = null;
  }
}
