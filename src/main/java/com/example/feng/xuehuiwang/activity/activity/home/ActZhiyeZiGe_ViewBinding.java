/*
 * Binds an ActZhiyeZiGe's view fields from a source view and sends back-view clicks to its
 * onClick, then undoes all of it in unbind, which may run only once.
 */
package com.example.feng.xuehuiwang.activity.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.example.feng.xuehuiwang.R;

public class ActZhiyeZiGe_ViewBinding<T extends ActZhiyeZiGe> implements Unbinder {
  protected T target;

  private View backView;

  public ActZhiyeZiGe_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text passed in only names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'zhiyeIvBack' and method 'onClick'");
    target.zhiyeIvBack = Utils.castView(view, R.id.iv_back, "field 'zhiyeIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zhiyeTab = Utils.findRequiredViewAsType(source, R.id.zhiye_tab, "field 'zhiyeTab'", XTabLayout.class);
    target.zhiyeVp = Utils.findRequiredViewAsType(source, R.id.zhiye_vp, "field 'zhiyeVp'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zhiyeIvBack = null;
    target.zhiyeTab = null;
    target.zhiyeVp = null;
    target.tvTitle = null;

    // backView is kept because the target's field is already null here, and its listener still
    // holds the target until it is removed.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
