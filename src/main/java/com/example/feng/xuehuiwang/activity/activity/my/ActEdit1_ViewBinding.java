/*
 * Connects ActEdit1's annotated fields to views found in the given source and sends clicks on nine
 * of them to target.onClick. The constructor resolves each id with required lookups and keeps the
 * clickable views in its own fields. unbind later clears both the target's fields and those
 * listeners, after which this binding can't be used again.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;

/**
 * Generic in T, so a subclass of ActEdit1 can reuse the same binding.
 */
public class ActEdit1_ViewBinding<T extends ActEdit1> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here, apart from the target's fields, so unbind can still detach
   * their listeners after it nulls the target fields.
   */
  private View ivBackView;

  private View editRl01View;

  private View editRl02View;

  private View editRl03View;

  private View editRl04View;

  private View editRealnameView;

  private View editPhonenumView;

  private View editWeichatView;

  private View editQqView;

  /**
   * Each required lookup fails with a message naming the quoted field when the id is missing from
   * source. castView fails the same way when the view has another type. Either way a layout
   * mismatch shows up at bind time rather than as a null later.
   */
  public ActEdit1_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a fast
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click binding are looked up and cast in one step.
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    target.editHead = Utils.findRequiredViewAsType(source, R.id.edit_head, "field 'editHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_rl01, "field 'editRl01' and method 'onClick'");
    target.editRl01 = Utils.castView(view, R.id.edit_rl01, "field 'editRl01'", RelativeLayout.class);
    editRl01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editTv02 = Utils.findRequiredViewAsType(source, R.id.edit_tv02, "field 'editTv02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_rl02, "field 'editRl02' and method 'onClick'");
    target.editRl02 = Utils.castView(view, R.id.edit_rl02, "field 'editRl02'", RelativeLayout.class);
    editRl02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editTv03 = Utils.findRequiredViewAsType(source, R.id.edit_tv03, "field 'editTv03'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_rl03, "field 'editRl03' and method 'onClick'");
    target.editRl03 = Utils.castView(view, R.id.edit_rl03, "field 'editRl03'", RelativeLayout.class);
    editRl03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_rl04, "field 'editRl04' and method 'onClick'");
    target.editRl04 = Utils.castView(view, R.id.edit_rl04, "field 'editRl04'", RelativeLayout.class);
    editRl04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_realname, "field 'edit_realname' and method 'onClick'");
    target.edit_realname = Utils.castView(view, R.id.edit_realname, "field 'edit_realname'", RelativeLayout.class);
    editRealnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_edit_realname = Utils.findRequiredViewAsType(source, R.id.tv_edit_realname, "field 'tv_edit_realname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_phonenum, "field 'edit_phonenum' and method 'onClick'");
    target.edit_phonenum = Utils.castView(view, R.id.edit_phonenum, "field 'edit_phonenum'", RelativeLayout.class);
    editPhonenumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_edit_phonenum = Utils.findRequiredViewAsType(source, R.id.tv_edit_phonenum, "field 'tv_edit_phonenum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_weichat, "field 'edit_weichat' and method 'onClick'");
    target.edit_weichat = Utils.castView(view, R.id.edit_weichat, "field 'edit_weichat'", RelativeLayout.class);
    editWeichatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_edit_weichat = Utils.findRequiredViewAsType(source, R.id.tv_edit_weichat, "field 'tv_edit_weichat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_qq, "field 'edit_qq' and method 'onClick'");
    target.edit_qq = Utils.castView(view, R.id.edit_qq, "field 'edit_qq'", RelativeLayout.class);
    editQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_edit_qq = Utils.findRequiredViewAsType(source, R.id.tv_edit_qq, "field 'tv_edit_qq'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the target's references, so the activity no longer holds views of the layout it was
    // bound to.
    target.ivBack = null;
    target.titlename = null;
    target.editHead = null;
    target.editRl01 = null;
    target.editTv02 = null;
    target.editRl02 = null;
    target.editTv03 = null;
    target.editRl03 = null;
    target.editRl04 = null;
    target.ll_parent = null;
    target.edit_realname = null;
    target.tv_edit_realname = null;
    target.edit_phonenum = null;
    target.tv_edit_phonenum = null;
    target.edit_weichat = null;
    target.tv_edit_weichat = null;
    target.edit_qq = null;
    target.tv_edit_qq = null;

    // Removing each listener breaks the link from the view back to target through the anonymous
    // listener that captured it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    editRl01View.setOnClickListener(null);
    editRl01View = null;
    editRl02View.setOnClickListener(null);
    editRl02View = null;
    editRl03View.setOnClickListener(null);
    editRl03View = null;
    editRl04View.setOnClickListener(null);
    editRl04View = null;
    editRealnameView.setOnClickListener(null);
    editRealnameView = null;
    editPhonenumView.setOnClickListener(null);
    editPhonenumView = null;
    editWeichatView.setOnClickListener(null);
    editWeichatView = null;
    editQqView.setOnClickListener(null);
    editQqView = null;

    // Marks this binding as used up; the null check at the start relies on it.
    this.target = null;
  }
}
