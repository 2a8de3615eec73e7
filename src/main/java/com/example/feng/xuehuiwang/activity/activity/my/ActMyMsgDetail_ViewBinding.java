/*
 * Looks up ActMyMsgDetail's views by id and assigns them to its fields, and routes back-button
 * clicks to target.onClick. unbind clears those fields and the click listener; a second call
 * throws.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;

public class ActMyMsgDetail_ViewBinding<T extends ActMyMsgDetail> implements Unbinder {
  protected T target;

  private View viewIvBack;

  /**
   * findRequiredView and findRequiredViewAsType throw if the layout lacks an id. The debouncing
   * listener drops rapid repeat clicks.
   */
  public ActMyMsgDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    target.my_msgdetail_title = Utils.findRequiredViewAsType(source, R.id.my_msgdetail_title, "field 'my_msgdetail_title'", TextView.class);
    target.my_msgdetail_time = Utils.findRequiredViewAsType(source, R.id.my_msgdetail_time, "field 'my_msgdetail_time'", TextView.class);
    target.my_msgdetail_content = Utils.findRequiredViewAsType(source, R.id.my_msgdetail_content, "field 'my_msgdetail_content'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once target is nulled below, later calls land here, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.titlename = null;
    target.my_msgdetail_title = null;
    target.my_msgdetail_time = null;
    target.my_msgdetail_content = null;

    // The view is kept in its own field so its listener can still be detached after the target's
    // fields are cleared.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
