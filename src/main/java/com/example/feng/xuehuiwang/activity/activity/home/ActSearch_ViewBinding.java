/*
 * Connects the fields of an ActSearch to the views with matching ids in source, using required
 * lookups. It sends clicks on the back view and on the search text view to target.onClick through
 * ButterKnife's debouncing listeners, which drop rapid repeat taps. onClick then tells the two
 * apart by view id. unbind clears every bound field, removes both click listeners and forgets the
 * target. A second call throws.
 */
package com.example.feng.xuehuiwang.activity.activity.home;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.myview.EditTextWithDel;

public class ActSearch_ViewBinding<T extends ActSearch> implements Unbinder {
  /**
   * The bound activity. It is set to null in unbind, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the back view's click listener.
   */
  private View backView;

  /**
   * Kept only so that unbind can remove the search view's click listener.
   */
  private View searchTvView;

  public ActSearch_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditTextWithDel.class);
    target.search_gv = Utils.findRequiredViewAsType(source, R.id.search_gv, "field 'search_gv'", GridView.class);
    // Clickable views are looked up as plain Views first, so each can be cast into its field and
    // also get a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'search_tv' and method 'onClick'");
    target.search_tv = Utils.castView(view, R.id.search_tv, "field 'search_tv'", TextView.class);
    searchTvView = view;
    // Shares target.onClick with the back view. The view id decides between finishing the screen
    // and submitting the search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.search_mrl = Utils.findRequiredViewAsType(source, R.id.search_mrl, "field 'search_mrl'", MaterialRefreshLayout.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice. After the first call, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchEt = null;
    target.search_gv = null;
    target.iv_back = null;
    target.search_tv = null;
    target.search_mrl = null;
    target.iv_nodata = null;

    // Both listeners are detached so that a late click cannot reach an activity whose fields are
    // now null.
    backView.setOnClickListener(null);
    backView = null;
    searchTvView.setOnClickListener(null);
    searchTvView = null;

    this.target = null;
  }
}
