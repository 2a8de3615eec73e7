/*
 * Binds NewActMyNote's views by id from the given source view and sends clicks on the back and
 * network images to target.onClick through debouncing listeners. The constructor fills the
 * activity's six view fields. unbind clears those fields and both click listeners and can run only
 * once, because a second call finds target null and throws IllegalStateException.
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

public class NewActMyNote_ViewBinding<T extends NewActMyNote> implements Unbinder {
  protected T target;

  /**
   * Holds the two clickable views so unbind can detach their listeners after the activity's fields
   * are cleared.
   */
  private View backView;
  private View netView;

  public NewActMyNote_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the handler that depend on this id, and it is
    // used when the view cannot be bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // Clicks are passed through a DebouncingOnClickListener, so a rapid repeat tap does not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    target.mynote_mrl = Utils.findRequiredViewAsType(source, R.id.mynote_mrl, "field 'mynote_mrl'", MaterialRefreshLayout.class);
    target.mynote_rcy = Utils.findRequiredViewAsType(source, R.id.mynote_rcy, "field 'mynote_rcy'", RecyclerView.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_net, "field 'iv_net' and method 'onClick'");
    target.iv_net = Utils.castView(view, R.id.iv_net, "field 'iv_net'", ImageView.class);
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
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.titlename = null;
    target.mynote_mrl = null;
    target.mynote_rcy = null;
    target.iv_nodata = null;
    target.iv_net = null;

    backView.setOnClickListener(null);
    backView = null;
    netView.setOnClickListener(null);
    netView = null;

    // Dropping the reference lets the activity be collected and makes any later unbind call throw.
    this.target = null;
  }
}
