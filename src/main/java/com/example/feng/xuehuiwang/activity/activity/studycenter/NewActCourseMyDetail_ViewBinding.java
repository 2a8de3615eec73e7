/*
 * Links the views of a NewActCourseMyDetail screen to its fields, including a banner pager, a tab
 * layout and a detail pager. Clicks on five of these views are forwarded to its onClick method.
 * The constructor finds each view by id under the root view and casts it to the field's type. It
 * also keeps a private reference to each of the five clickable views. unbind nulls all thirteen
 * target fields, removes the five listeners through those references and clears the target, so it
 * can run only once per binding.
 */
package com.example.feng.xuehuiwang.activity.activity.studycenter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.myview.CusViewPager;

public class NewActCourseMyDetail_ViewBinding<T extends NewActCourseMyDetail> implements Unbinder {
  /**
   * The screen being filled; unbind sets it to null, and a later unbind call then throws.
   */
  protected T target;

  /**
   * These references hold only the views that got a listener. unbind needs them because it nulls
   * the target's fields before it detaches the listeners.
   */
  private View viewIvBack;

  private View viewLivevideoDelete;

  private View viewMycourseTvBack;

  private View viewLivevideoGoonst;

  private View viewIvRili;

  /**
   * The anonymous listeners capture the final target. Every click calls target.onClick(v) with the
   * clicked view, so that one method must branch on the view id for all five views.
   */
  public NewActCourseMyDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The first five lookups only set fields. A missing id or a view of the wrong type throws
    // here, before any listener is installed, and the message names the field.
    target.mycourse_ll_top = Utils.findRequiredViewAsType(source, R.id.mycourse_ll_top, "field 'mycourse_ll_top'", LinearLayout.class);
    // castView accepts only a CusViewPager or a subclass of it under this id.
    target.mycourse_vp_banner = Utils.findRequiredViewAsType(source, R.id.mycourse_vp_banner, "field 'mycourse_vp_banner'", CusViewPager.class);
    target.mycourse_ll_point = Utils.findRequiredViewAsType(source, R.id.mycourse_ll_point, "field 'mycourse_ll_point'", LinearLayout.class);
    target.mycourse_myDetail_tab = Utils.findRequiredViewAsType(source, R.id.mycourse_myDetail_tab, "field 'mycourse_myDetail_tab'", XTabLayout.class);
    target.mycourse_vp_detail = Utils.findRequiredViewAsType(source, R.id.mycourse_vp_detail, "field 'mycourse_vp_detail'", ViewPager.class);
    // Both iv_back and mycourse_tv_back below forward to the same onClick, so any difference in
    // what they do depends on the view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mycourse_tv_title = Utils.findRequiredViewAsType(source, R.id.mycourse_tv_title, "field 'mycourse_tv_title'", TextView.class);
    // This view is bound with no listener, so this binding only sets its field.
    target.mycourse_iv_down = Utils.findRequiredViewAsType(source, R.id.mycourse_iv_down, "field 'mycourse_iv_down'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mycourse_tv_back, "field 'mycourse_tv_back' and method 'onClick'");
    target.mycourse_tv_back = Utils.castView(view, R.id.mycourse_tv_back, "field 'mycourse_tv_back'", TextView.class);
    viewMycourseTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The goon container gets only a field, while the goonst text inside the next lookup also gets
    // a click listener.
    target.course_detail_livevideo_goon = Utils.findRequiredViewAsType(source, R.id.course_detail_livevideo_goon, "field 'course_detail_livevideo_goon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.course_detail_livevideo_goonst, "field 'course_detail_livevideo_goonst' and method 'onClick'");
    target.course_detail_livevideo_goonst = Utils.castView(view, R.id.course_detail_livevideo_goonst, "field 'course_detail_livevideo_goonst'", TextView.class);
    viewLivevideoGoonst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_livevideo_delete, "field 'course_detail_livevideo_delete' and method 'onClick'");
    target.course_detail_livevideo_delete = Utils.castView(view, R.id.course_detail_livevideo_delete, "field 'course_detail_livevideo_delete'", ImageView.class);
    viewLivevideoDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rili, "field 'iv_rili' and method 'onClick'");
    target.iv_rili = Utils.castView(view, R.id.iv_rili, "field 'iv_rili'", ImageView.class);
    viewIvRili = view;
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
    // Because the target is read into a local first, the null check reports a second call clearly
    // instead of failing on the cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mycourse_ll_top = null;
    target.mycourse_vp_banner = null;
    target.mycourse_ll_point = null;
    target.mycourse_myDetail_tab = null;
    target.mycourse_vp_detail = null;
    target.iv_back = null;
    target.mycourse_tv_title = null;
    target.mycourse_iv_down = null;
    target.mycourse_tv_back = null;
    target.course_detail_livevideo_goon = null;
    target.course_detail_livevideo_goonst = null;
    target.course_detail_livevideo_delete = null;
    target.iv_rili = null;

    // Listeners are removed in a different order from the one they were added in; each removal
    // stands alone, so the order has no effect.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewMycourseTvBack.setOnClickListener(null);
    viewMycourseTvBack = null;
    viewLivevideoGoonst.setOnClickListener(null);
    viewLivevideoGoonst = null;
    viewLivevideoDelete.setOnClickListener(null);
    viewLivevideoDelete = null;
    viewIvRili.setOnClickListener(null);
    viewIvRili = null;

    // The target is cleared last, so a failure earlier in unbind leaves it set.
    this.target = null;
  }
}
