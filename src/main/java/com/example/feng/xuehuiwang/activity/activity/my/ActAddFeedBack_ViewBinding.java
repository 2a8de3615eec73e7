/*
 * Connects the views of the feedback layout to the fields of an ActAddFeedBack and sends clicks
 * from eight of them to its single onClick(View), which tells them apart by view id. The
 * constructor looks up each view by id inside source and casts it to the field's declared type.
 * For each clickable view it keeps the View in a private field so that unbind() can later detach
 * the listener. unbind() may run once; afterwards both the target's fields and this object's
 * references are null.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.myview.CusGridView;
import com.example.feng.xuehuiwang.myview.EditTextWithDel;

public class ActAddFeedBack_ViewBinding<T extends ActAddFeedBack> implements Unbinder {
  /**
   * Activity whose fields are filled in. It is null after unbind(), which is how a second unbind()
   * is detected.
   */
  protected T target;

  /**
   * Each view* field holds a clicked view only so that unbind() can remove its listener; none is
   * read anywhere else.
   */
  private View viewIvBack;

  private View viewLlBacktype;

  private View viewLlBackcontent;

  private View viewEtQueContent;

  private View viewEtPhonenum;

  private View viewEtQqoremail;

  private View viewBtnFeedbackCommit;

  private View viewDismisskeyboard;

  public ActAddFeedBack_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is not in the layout, and the
    // message names the field and method. A layout lacking any of these ids therefore fails at
    // bind time rather than later with a null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // dispatched, so a quick double tap calls onClick once. Every listener in this constructor
    // routes to the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are looked up and cast in one call and get no listener, so unbind() only
    // nulls their fields.
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_backtype, "field 'll_backtype' and method 'onClick'");
    target.ll_backtype = Utils.castView(view, R.id.ll_backtype, "field 'll_backtype'", LinearLayout.class);
    viewLlBacktype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_backcontent, "field 'll_backcontent' and method 'onClick'");
    target.ll_backcontent = Utils.castView(view, R.id.ll_backcontent, "field 'll_backcontent'", LinearLayout.class);
    viewLlBackcontent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_backtype = Utils.findRequiredViewAsType(source, R.id.tv_backtype, "field 'tv_backtype'", TextView.class);
    target.tv_backcontent = Utils.findRequiredViewAsType(source, R.id.tv_backcontent, "field 'tv_backcontent'", TextView.class);
    // The text fields also get the shared click handler, so taps on them reach onClick just as the
    // buttons do.
    view = Utils.findRequiredView(source, R.id.et_que_content, "field 'et_que_content' and method 'onClick'");
    target.et_que_content = Utils.castView(view, R.id.et_que_content, "field 'et_que_content'", EditTextWithDel.class);
    viewEtQueContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_xianzhi = Utils.findRequiredViewAsType(source, R.id.tv_xianzhi, "field 'tv_xianzhi'", TextView.class);
    target.mgv_addpic = Utils.findRequiredViewAsType(source, R.id.mgv_addpic, "field 'mgv_addpic'", CusGridView.class);
    view = Utils.findRequiredView(source, R.id.et_phonenum, "field 'et_phonenum' and method 'onClick'");
    target.et_phonenum = Utils.castView(view, R.id.et_phonenum, "field 'et_phonenum'", EditTextWithDel.class);
    viewEtPhonenum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_qqoremail, "field 'et_qqoremail' and method 'onClick'");
    target.et_qqoremail = Utils.castView(view, R.id.et_qqoremail, "field 'et_qqoremail'", EditTextWithDel.class);
    viewEtQqoremail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feedback_commit, "field 'btn_feedback_commit' and method 'onClick'");
    target.btn_feedback_commit = Utils.castView(view, R.id.btn_feedback_commit, "field 'btn_feedback_commit'", Button.class);
    viewBtnFeedbackCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no field in the activity. It is looked up only to attach the click handler,
    // which is why the message names just the method.
    view = Utils.findRequiredView(source, R.id.dismisskeyboard, "method 'onClick'");
    viewDismisskeyboard = view;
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
    // A second call finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to a view tree that is being torn down.
    target.iv_back = null;
    target.titlename = null;
    target.ll_backtype = null;
    target.ll_backcontent = null;
    target.tv_backtype = null;
    target.tv_backcontent = null;
    target.et_que_content = null;
    target.tv_xianzhi = null;
    target.mgv_addpic = null;
    target.et_phonenum = null;
    target.et_qqoremail = null;
    target.btn_feedback_commit = null;

    // Listeners are removed before the references are dropped. Each anonymous listener captures
    // target and would otherwise keep the activity reachable from the views.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlBacktype.setOnClickListener(null);
    viewLlBacktype = null;
    viewLlBackcontent.setOnClickListener(null);
    viewLlBackcontent = null;
    viewEtQueContent.setOnClickListener(null);
    viewEtQueContent = null;
    viewEtPhonenum.setOnClickListener(null);
    viewEtPhonenum = null;
    viewEtQqoremail.setOnClickListener(null);
    viewEtQqoremail = null;
    viewBtnFeedbackCommit.setOnClickListener(null);
    viewBtnFeedbackCommit = null;
    viewDismisskeyboard.setOnClickListener(null);
    viewDismisskeyboard = null;

    // This is set last, so the guard above fires on any later call.
    this.target = null;
  }
}
