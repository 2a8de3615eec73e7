/*
 * Binds the views of ActMyCollect's layout to its fields and routes clicks on the back and network
 * icons to its onClick. The constructor finds each view by id in source and fails with the quoted
 * field name if the view is missing or of the wrong type. unbind reverses this by nulling the
 * fields and detaching the listeners.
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

public class ActMyCollect_ViewBinding<T extends ActMyCollect> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listeners it installed.
   */
  private View backView;

  private View netView;

  public ActMyCollect_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener passes clicks on to doClick. Both icons call the same
    // target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    target.myCollectLv = Utils.findRequiredViewAsType(source, R.id.my_collect_lv, "field 'myCollectLv'", ListView.class);
    target.mrlOneFragment = Utils.findRequiredViewAsType(source, R.id.mrl_one_fragment, "field 'mrlOneFragment'", MaterialRefreshLayout.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_net, "field 'ivNet' and method 'onClick'");
    target.ivNet = Utils.castView(view, R.id.iv_net, "field 'ivNet'", ImageView.class);
    netView = view;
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
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.titlename = null;
    target.myCollectLv = null;
    target.mrlOneFragment = null;
    target.iv_nodata = null;
    target.ivNet = null;

    backView.setOnClickListener(null);
    backView = null;
    netView.setOnClickListener(null);
    netView = null;

    this.target = null;
  }
}
