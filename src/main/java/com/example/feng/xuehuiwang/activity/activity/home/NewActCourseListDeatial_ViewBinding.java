/*
 * Fills a NewActCourseListDeatial's seven view fields from a source view, sends clicks on the back
 * view through a debouncing listener to its onClick, and reverses every assignment in unbind. Each
 * lookup is required, so a layout lacking any of these ids fails in the constructor rather than
 * later.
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

public class NewActCourseListDeatial_ViewBinding<T extends NewActCourseListDeatial> implements Unbinder {
  protected T target;

  private View backView;

  public NewActCourseListDeatial_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    // The back view is fetched once and used both as the typed field and as the click source, then
    // saved in backView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gvCoursedeatial = Utils.findRequiredViewAsType(source, R.id.course_list_gv, "field 'gvCoursedeatial'", GridView.class);
    target.course_list_mrl = Utils.findRequiredViewAsType(source, R.id.course_list_mrl, "field 'course_list_mrl'", MaterialRefreshLayout.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.iv_net = Utils.findRequiredViewAsType(source, R.id.iv_net, "field 'iv_net'", ImageView.class);
    target.tlTopIndicator = Utils.findRequiredViewAsType(source, R.id.tl_top_indicator, "field 'tlTopIndicator'", XTabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind meets a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlename = null;
    target.back = null;
    target.gvCoursedeatial = null;
    target.course_list_mrl = null;
    target.iv_nodata = null;
    target.iv_net = null;
    target.tlTopIndicator = null;

    // Clearing the listener drops the anonymous listener's reference to target, which nulling the
    // fields alone would not.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
