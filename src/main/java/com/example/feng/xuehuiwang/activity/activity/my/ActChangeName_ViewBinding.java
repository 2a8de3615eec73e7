/*
 * Connects the back button, title, confirm text, nickname field and hint label of the change-name
 * layout to an ActChangeName. Clicks on the back button and on confirm go to its onClick(View).
 * Only those two clicked views are kept here, so that unbind() can remove their listeners.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.myview.EditTextWithDel;

public class ActChangeName_ViewBinding<T extends ActChangeName> implements Unbinder {
  protected T target;

  private View viewIvBack;

  private View viewConfirm;

  public ActChangeName_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Both listeners call the same onClick, which tells them apart by view id. The debouncing
    // wrapper collapses repeated taps that arrive before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit field and the label are only looked up and cast; a missing id throws at bind time.
    target.changeNameEt = Utils.findRequiredViewAsType(source, R.id.change_name_et, "field 'changeNameEt'", EditTextWithDel.class);
    target.change_name_info = Utils.findRequiredViewAsType(source, R.id.change_name_info, "field 'change_name_info'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice throws, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.titlename = null;
    target.confirm = null;
    target.changeNameEt = null;
    target.change_name_info = null;

    // The listeners capture target, so they are removed before the references are released.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    this.target = null;
  }
}
