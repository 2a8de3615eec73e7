/*
 * Connects the fields of an ActRemmondCourseMore to the views with matching ids in source, using
 * required lookups. It sends clicks on the back view to target.onClick through ButterKnife's
 * debouncing listener, which drops rapid repeat taps. unbind reverses this: it clears every bound
 * field, removes the click listener and forgets the target. A second call throws.
 */
package com.example.feng.xuehuiwang.activity.activity.home;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.cjj.MaterialRefreshLayout;
import com.example.feng.xuehuiwang.R;

public class ActRemmondCourseMore_ViewBinding<T extends ActRemmondCourseMore> implements Unbinder {
  /**
   * The bound activity. It is set to null in unbind, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View backView;

  public ActRemmondCourseMore_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    // The back view is looked up as a plain View first, so that the same view can be cast into the
    // field and also get the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.gvCoursedeatial = Utils.findRequiredViewAsType(source, R.id.course_list_gv, "field 'gvCoursedeatial'", GridView.class);
    target.course_list_mrl = Utils.findRequiredViewAsType(source, R.id.course_list_mrl, "field 'course_list_mrl'", MaterialRefreshLayout.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.tlTopIndicator = Utils.findRequiredViewAsType(source, R.id.tl_top_indicator, "field 'tlTopIndicator'", XTabLayout.class);
    target.iv_net = Utils.findRequiredViewAsType(source, R.id.iv_net, "field 'iv_net'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice. After the first call, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlename = null;
    target.back = null;
    target.gvCoursedeatial = null;
    target.course_list_mrl = null;
    target.iv_nodata = null;
    target.tlTopIndicator = null;
    target.iv_net = null;

    // Detaching the listener stops a late click from reaching the activity whose fields are now
    // null.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
