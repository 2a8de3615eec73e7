/*
 * Binds the course-detail activity's views by id, and routes taps on the back, buy and
 * network-error views to the activity's onClick. The constructor fills every field that unbind
 * later clears. It keeps one View reference for each of the three clickable views so that their
 * listeners can be detached. unbind works once: it nulls target at the end, so a second call
 * throws IllegalStateException.
 */
package com.example.feng.xuehuiwang.activity.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.myview.NoScrollViewPager;
import com.hedgehog.ratingbar.RatingBar;

public class ActCourseDeatial_ViewBinding<T extends ActCourseDeatial> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove this view's click listener; the same applies to the next
   * two fields.
   */
  private View viewIvBack;

  private View viewBuyNow;

  private View viewIvNet;

  @UiThread
  public ActCourseDeatial_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with this description if iv_back is missing from the layout; views that have click
    // handlers are found first and then cast, so the same View can also get the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener forwards a tap to onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    target.courseDetailIv = Utils.findRequiredViewAsType(source, R.id.course_detail_iv, "field 'courseDetailIv'", ImageView.class);
    target.courseDetailTvName = Utils.findRequiredViewAsType(source, R.id.course_detail_tvName, "field 'courseDetailTvName'", TextView.class);
    target.courseDetailRatingBar = Utils.findRequiredViewAsType(source, R.id.course_detail_ratingBar, "field 'courseDetailRatingBar'", RatingBar.class);
    target.courseDetailTvConten = Utils.findRequiredViewAsType(source, R.id.course_detail_tvConten, "field 'courseDetailTvConten'", TextView.class);
    target.courseDetailTvPrice = Utils.findRequiredViewAsType(source, R.id.course_detail_tvPrice, "field 'courseDetailTvPrice'", TextView.class);
    target.courseDetailTcOldPrice = Utils.findRequiredViewAsType(source, R.id.course_detail_tcOldPrice, "field 'courseDetailTcOldPrice'", TextView.class);
    target.courseDetailTab = Utils.findRequiredViewAsType(source, R.id.course_detail_tab, "field 'courseDetailTab'", XTabLayout.class);
    target.courseDetailVp = Utils.findRequiredViewAsType(source, R.id.course_detail_vp, "field 'courseDetailVp'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.course_detail_buyNow, "field 'courseDetailBuyNow' and method 'onClick'");
    target.courseDetailBuyNow = Utils.castView(view, R.id.course_detail_buyNow, "field 'courseDetailBuyNow'", TextView.class);
    viewBuyNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.courseDetailRatingBarCount = Utils.findRequiredViewAsType(source, R.id.course_detail_ratingBarCount, "field 'courseDetailRatingBarCount'", TextView.class);
    target.ll_body = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'll_body'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_net, "field 'iv_net' and method 'onClick'");
    target.iv_net = Utils.castView(view, R.id.iv_net, "field 'iv_net'", ImageView.class);
    viewIvNet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.titlename = null;
    target.courseDetailIv = null;
    target.courseDetailTvName = null;
    target.courseDetailRatingBar = null;
    target.courseDetailTvConten = null;
    target.courseDetailTvPrice = null;
    target.courseDetailTcOldPrice = null;
    target.courseDetailTab = null;
    target.courseDetailVp = null;
    target.courseDetailBuyNow = null;
    target.courseDetailRatingBarCount = null;
    target.ll_body = null;
    target.iv_net = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that point back to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBuyNow.setOnClickListener(null);
    viewBuyNow = null;
    viewIvNet.setOnClickListener(null);
    viewIvNet = null;

    this.target = null;
  }
}
