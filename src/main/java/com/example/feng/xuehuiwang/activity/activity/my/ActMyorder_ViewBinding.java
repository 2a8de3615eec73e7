/*
 * Connects ActMyorder's annotated fields and its onClick handler to views in the inflated layout,
 * and undoes that on unbind. The constructor looks up each required view by id and casts it to the
 * field's type; iv_net and iv_back also get a click listener forwarding to target.onClick. unbind
 * nulls every bound field, detaches both listeners and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.example.feng.xuehuiwang.R;

public class ActMyorder_ViewBinding<T extends ActMyorder> implements Unbinder {
  /**
   * Set to null by unbind; the null check there detects a repeated unbind.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener attached in the constructor.
   */
  private View ivBackView;

  private View ivNetView;

  public ActMyorder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.myOrderLv = Utils.findRequiredViewAsType(source, R.id.my_order_lv, "field 'myOrderLv'", ListView.class);
    target.mrlOneFragment = Utils.findRequiredViewAsType(source, R.id.mrl_one_fragment, "field 'mrlOneFragment'", MaterialRefreshLayout.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    // The description names both the field and the method, so a missing view's error message
    // points at both uses.
    view = Utils.findRequiredView(source, R.id.iv_net, "field 'ivNet' and method 'onClick'");
    target.ivNet = Utils.castView(view, R.id.iv_net, "field 'ivNet'", ImageView.class);
    ivNetView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myOrderLv = null;
    target.mrlOneFragment = null;
    target.iv_nodata = null;
    target.ivNet = null;
    target.ivBack = null;
    target.titlename = null;

    ivNetView.setOnClickListener(null);
    ivNetView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
