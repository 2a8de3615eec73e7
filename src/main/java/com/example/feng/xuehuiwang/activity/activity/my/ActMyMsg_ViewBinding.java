/*
 * Looks up ActMyMsg's views by id and assigns them to its fields. Clicks on the back arrow, the
 * network-error image and the mark-all-read text are routed to target.onClick. unbind clears the
 * fields and all three listeners, and throws if called twice.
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

public class ActMyMsg_ViewBinding<T extends ActMyMsg> implements Unbinder {
  protected T target;

  private View viewIvBack;

  private View viewIvNet;

  private View viewAllToRead;

  public ActMyMsg_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found, cast, kept in its own field and given a debouncing listener
    // that forwards to target.onClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_net, "field 'iv_net' and method 'onClick'");
    target.iv_net = Utils.castView(view, R.id.iv_net, "field 'iv_net'", ImageView.class);
    viewIvNet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    target.my_msg_rcy = Utils.findRequiredViewAsType(source, R.id.my_msg_rcy, "field 'my_msg_rcy'", RecyclerView.class);
    target.my_msg_mrl = Utils.findRequiredViewAsType(source, R.id.my_msg_mrl, "field 'my_msg_mrl'", MaterialRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.my_msg_alltoread, "field 'my_msg_alltoread' and method 'onClick'");
    target.my_msg_alltoread = Utils.castView(view, R.id.my_msg_alltoread, "field 'my_msg_alltoread'", TextView.class);
    viewAllToRead = view;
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
    // Once target is nulled below, later calls land here, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.iv_nodata = null;
    target.iv_net = null;
    target.titlename = null;
    target.my_msg_rcy = null;
    target.my_msg_mrl = null;
    target.my_msg_alltoread = null;

    // Listeners are removed through the kept view references, since the target's fields were
    // already cleared above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvNet.setOnClickListener(null);
    viewIvNet = null;
    viewAllToRead.setOnClickListener(null);
    viewAllToRead = null;

    this.target = null;
  }
}
