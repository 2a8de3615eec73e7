/*
 * Connects ActMyCount's fields to the views in its layout and sends clicks on the network and back
 * icons to its onClick. Each required view is looked up by id in source, and a missing or mistyped
 * view fails with the field name given in the message. unbind nulls every field, detaches both
 * listeners and clears target, so any later unbind throws IllegalStateException.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.example.feng.xuehuiwang.R;

public class ActMyCount_ViewBinding<T extends ActMyCount> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listeners.
   */
  private View netView;

  private View backView;

  public ActMyCount_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mrlOneFragment = Utils.findRequiredViewAsType(source, R.id.mrl_one_fragment, "field 'mrlOneFragment'", MaterialRefreshLayout.class);
    // The placeholder is an ImageView even though the field is named tvData.
    target.tvData = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'tvData'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_net, "field 'ivNet' and method 'onClick'");
    target.ivNet = Utils.castView(view, R.id.iv_net, "field 'ivNet'", ImageView.class);
    netView = view;
    // Clicks pass through DebouncingOnClickListener to target.onClick, which tells the two icons
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    target.myCountLv = Utils.findRequiredViewAsType(source, R.id.my_count_lv, "field 'myCountLv'", ListView.class);
    target.myCountTvPrice = Utils.findRequiredViewAsType(source, R.id.my_count_tv_price, "field 'myCountTvPrice'", TextView.class);
    target.rl_allpay = Utils.findRequiredViewAsType(source, R.id.rl_allpay, "field 'rl_allpay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mrlOneFragment = null;
    target.tvData = null;
    target.ivNet = null;
    target.ivBack = null;
    target.titlename = null;
    target.myCountLv = null;
    target.myCountTvPrice = null;
    target.rl_allpay = null;

    // Listeners are cleared on the held views, because the target's fields were nulled just above.
    netView.setOnClickListener(null);
    netView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
