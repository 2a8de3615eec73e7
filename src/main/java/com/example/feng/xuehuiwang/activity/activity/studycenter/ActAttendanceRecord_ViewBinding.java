/*
 * Connects an ActAttendanceRecord activity's view fields to views found under a layout root, sends
 * clicks on five of those views to the activity's onClick, and undoes both on unbind. The
 * constructor looks up each view by id, casts it to the field's type and stores it on the target.
 * For each clickable view it also keeps the View in a private field so unbind can detach the
 * listener later. unbind works only once: it clears target at the end, and a second call hits the
 * null check and throws.
 */
package com.example.feng.xuehuiwang.activity.activity.studycenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.example.feng.xuehuiwang.R;

/**
 * T may be ActAttendanceRecord or any subclass, so a subclass keeps the same bindings.
 */
public class ActAttendanceRecord_ViewBinding<T extends ActAttendanceRecord> implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null; that null is what marks the bindings as
   * already cleared.
   */
  protected T target;

  /**
   * The clickable views are kept here apart from the target's fields, because unbind nulls those
   * fields before it removes the listeners.
   */
  private View viewIvBack;

  private View viewIvNodata;

  private View viewLlSelectcourse;

  private View viewLlSelectOrderType;

  private View viewIvAttenReturnTop;

  /**
   * source is the root searched for every id. The quoted description is what ButterKnife's Utils
   * reports when a required view is missing or has the wrong type.
   */
  public ActAttendanceRecord_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_recordtitle = Utils.findRequiredViewAsType(source, R.id.tv_recordtitle, "field 'tv_recordtitle'", TextView.class);
    // A clickable view is looked up once as a plain View and then cast, so the same instance
    // serves as both the field value and the listener holder.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Every listener forwards the clicked view to target.onClick, so the activity has to tell the
    // views apart by id. DebouncingOnClickListener drops repeat clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcy_attend_record = Utils.findRequiredViewAsType(source, R.id.rcy_attend_record, "field 'rcy_attend_record'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_nodata, "field 'iv_nodata' and method 'onClick'");
    target.iv_nodata = Utils.castView(view, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    viewIvNodata = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_net = Utils.findRequiredViewAsType(source, R.id.iv_net, "field 'iv_net'", ImageView.class);
    target.mrl_attend = Utils.findRequiredViewAsType(source, R.id.mrl_attend, "field 'mrl_attend'", MaterialRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_selectcourse, "field 'll_selectcourse' and method 'onClick'");
    target.ll_selectcourse = Utils.castView(view, R.id.ll_selectcourse, "field 'll_selectcourse'", LinearLayout.class);
    viewLlSelectcourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.iv_select_course = Utils.findRequiredViewAsType(source, R.id.iv_select_course, "field 'iv_select_course'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_atten_return_top, "field 'iv_atten_return_top' and method 'onClick'");
    target.iv_atten_return_top = Utils.castView(view, R.id.iv_atten_return_top, "field 'iv_atten_return_top'", ImageView.class);
    viewIvAttenReturnTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_order_type, "field 'll_select_order_type' and method 'onClick'");
    target.ll_select_order_type = Utils.castView(view, R.id.ll_select_order_type, "field 'll_select_order_type'", LinearLayout.class);
    viewLlSelectOrderType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws IllegalStateException instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from keeping references to the views after unbind.
    target.tv_recordtitle = null;
    target.ivBack = null;
    target.rcy_attend_record = null;
    target.iv_nodata = null;
    target.iv_net = null;
    target.mrl_attend = null;
    target.ll_selectcourse = null;
    target.tv_course_name = null;
    target.iv_select_course = null;
    target.iv_atten_return_top = null;
    target.ll_select_order_type = null;
    target.tv_order_type = null;
    target.rl_title = null;

    // Listeners are removed through the saved views, because the target's fields were already
    // nulled above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvNodata.setOnClickListener(null);
    viewIvNodata = null;
    viewLlSelectcourse.setOnClickListener(null);
    viewLlSelectcourse = null;
    viewIvAttenReturnTop.setOnClickListener(null);
    viewIvAttenReturnTop = null;
    viewLlSelectOrderType.setOnClickListener(null);
    viewLlSelectOrderType = null;

    // Cleared last, so a later unbind call fails the null check at the top.
    this.target = null;
  }
}
