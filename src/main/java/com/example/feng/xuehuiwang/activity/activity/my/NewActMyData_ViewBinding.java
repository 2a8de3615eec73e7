/*
 * Connects NewActMyData's annotated view fields to the inflated layout and sends clicks on the
 * back button and the no-network image to its onClick. The constructor finds each view by id and
 * casts it. unbind nulls those fields and detaches both listeners, and it throws if called again
 * once target is cleared.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.example.feng.xuehuiwang.R;

public class NewActMyData_ViewBinding<T extends NewActMyData> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listeners.
   */
  private View backView;

  private View netView;

  public NewActMyData_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    // The refresh layout with id mydata_mrl is bound to the field named mynote_mrl.
    target.mynote_mrl = Utils.findRequiredViewAsType(source, R.id.mydata_mrl, "field 'mynote_mrl'", MaterialRefreshLayout.class);
    target.mydata_rcy = Utils.findRequiredViewAsType(source, R.id.mydata_rcy, "field 'mydata_rcy'", RecyclerView.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_net, "field 'iv_net' and method 'onClick'");
    target.iv_net = Utils.castView(view, R.id.iv_net, "field 'iv_net'", ImageView.class);
    netView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.titlename = null;
    target.mynote_mrl = null;
    target.mydata_rcy = null;
    target.iv_nodata = null;
    target.iv_net = null;

    backView.setOnClickListener(null);
    backView = null;
    netView.setOnClickListener(null);
    netView = null;

    this.target = null;
  }
}
