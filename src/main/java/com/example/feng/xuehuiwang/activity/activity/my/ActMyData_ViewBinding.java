/*
 * Fills ActMyData's view fields from its layout and sends back-icon clicks to its onClick. Each
 * view is required, so a missing id or wrong type fails with the field name in the message. unbind
 * nulls the fields, detaches the listener and clears target, so calling it twice throws
 * IllegalStateException.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.example.feng.xuehuiwang.R;

public class ActMyData_ViewBinding<T extends ActMyData> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View backView;

  public ActMyData_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // Clicks on the back icon pass through DebouncingOnClickListener before reaching
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    target.myDataTab = Utils.findRequiredViewAsType(source, R.id.my_data_tab, "field 'myDataTab'", XTabLayout.class);
    target.myDataVp = Utils.findRequiredViewAsType(source, R.id.my_data_vp, "field 'myDataVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.titlename = null;
    target.myDataTab = null;
    target.myDataVp = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
