/*
 * Fills the day header and nested list fields of a TKDailyAdapter row holder from its item view.
 * Both lookups are required, and unbind clears them; only one unbind is allowed.
 */
package tiku.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;

public class TKDailyAdapter$TKDailyVH_ViewBinding<T extends TKDailyAdapter.TKDailyVH> implements Unbinder {
  protected T target;

  public TKDailyAdapter$TKDailyVH_ViewBinding(T target, View source) {
    this.target = target;

    target.tk_item_daily_head = Utils.findRequiredViewAsType(source, R.id.tk_item_daily_head, "field 'tk_item_daily_head'", TextView.class);
    target.tk_item_daily_rcy = Utils.findRequiredViewAsType(source, R.id.tk_item_daily_rcy, "field 'tk_item_daily_rcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tk_item_daily_head = null;
    target.tk_item_daily_rcy = null;

    this.target = null;
  }
}
