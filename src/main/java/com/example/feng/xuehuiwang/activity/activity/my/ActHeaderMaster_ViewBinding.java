/*
 * Binds the five view fields of ActHeaderMaster to ids under source and wires iv_back and iv_net
 * to target.onClick through debouncing listeners. unbind nulls those fields, removes both
 * listeners and clears target, and it throws if called a second time.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;

public class ActHeaderMaster_ViewBinding<T extends ActHeaderMaster> implements Unbinder {
  protected T target;

  /**
   * Kept, like ivNetView, only so unbind can clear the click listener.
   */
  private View ivBackView;

  private View ivNetView;

  public ActHeaderMaster_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view has the wrong type, so a mismatched
    // layout fails during binding.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titleName'", TextView.class);
    target.rcyHeadermaster = Utils.findRequiredViewAsType(source, R.id.rcy_headermaster, "field 'rcyHeadermaster'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_net, "field 'ivNet' and method 'onClick'");
    target.ivNet = Utils.castView(view, R.id.iv_net, "field 'ivNet'", ImageView.class);
    ivNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.titleName = null;
    target.rcyHeadermaster = null;
    target.ivNet = null;
    target.iv_nodata = null;

    // The stored views let unbind remove the listeners, which capture target, after the target's
    // fields are nulled.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivNetView.setOnClickListener(null);
    ivNetView = null;

    // A later unbind finds null here and throws instead of running twice.
    this.target = null;
  }
}
