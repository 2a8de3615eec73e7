/*
 * Finds the fragment's views by id in the given root and stores them in the target fragment's
 * fields. It also gives eight views a debouncing click listener that forwards to the fragment's
 * single onClick method. All lookups and wiring happen in the constructor, and a missing id or a
 * view of the wrong type makes the lookup throw there. unbind undoes the work: it nulls the
 * fragment fields, detaches every listener and drops the target. Calls must therefore run as
 * construct once, then unbind once.
 */
package com.example.feng.xuehuiwang.activity.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.myview.CusRecycleView;

import tiku.tikuutils.PageIndicatorView;

public class TKFragment_ViewBinding<T extends TKFragment> implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null, and the null check at the top of
   * unbind relies on that.
   */
  protected T target;

  /**
   * These private fields keep each clickable view so unbind can still remove its listener after
   * the fragment's own field is nulled. For iv_back and ll_selectcourse they are the only
   * references, since the fragment has no field for them.
   */
  private View tkMainNologinView;

  private View ivNetView;

  private View tkMainRangkinglistView;

  private View tkMainNotebookView;

  private View tkMainCollectfolderView;

  private View tkMainFalliablequesView;

  private View ivBackView;

  private View llSelectcourseView;

  /**
   * Runs every lookup immediately. Any view required by the description strings must exist in the
   * fragment's layout, or construction fails before the fragment can use its fields.
   */
  public TKFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is missing or mistyped. It
    // names both the field and the method that needed the view.
    view = Utils.findRequiredView(source, R.id.tk_main_nologin, "field 'tk_main_nologin' and method 'onClick'");
    target.tk_main_nologin = Utils.castView(view, R.id.tk_main_nologin, "field 'tk_main_nologin'", ImageView.class);
    tkMainNologinView = view;
    // A debouncing listener ignores further clicks until the main thread has handled the previous
    // one, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_net, "field 'iv_net' and method 'onClick'");
    target.iv_net = Utils.castView(view, R.id.iv_net, "field 'iv_net'", ImageView.class);
    ivNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that need no click handling are found and cast in a single call.
    target.tk_main_sc = Utils.findRequiredViewAsType(source, R.id.tk_main_sc, "field 'tk_main_sc'", NestedScrollView.class);
    target.tk_main_mrl = Utils.findRequiredViewAsType(source, R.id.tk_main_mrl, "field 'tk_main_mrl'", MaterialRefreshLayout.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tk_main_allanswer = Utils.findRequiredViewAsType(source, R.id.tk_main_allanswer, "field 'tk_main_allanswer'", TextView.class);
    target.tk_main_forecase = Utils.findRequiredViewAsType(source, R.id.tk_main_forecase, "field 'tk_main_forecase'", TextView.class);
    target.tk_main_right = Utils.findRequiredViewAsType(source, R.id.tk_main_right, "field 'tk_main_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tk_main_rangkinglist, "field 'tk_main_rangkinglist' and method 'onClick'");
    target.tk_main_rangkinglist = Utils.castView(view, R.id.tk_main_rangkinglist, "field 'tk_main_rangkinglist'", ImageView.class);
    tkMainRangkinglistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tk_main_notebook, "field 'tk_main_notebook' and method 'onClick'");
    target.tk_main_notebook = Utils.castView(view, R.id.tk_main_notebook, "field 'tk_main_notebook'", TextView.class);
    tkMainNotebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tk_main_collectfolder, "field 'tk_main_collectfolder' and method 'onClick'");
    target.tk_main_collectfolder = Utils.castView(view, R.id.tk_main_collectfolder, "field 'tk_main_collectfolder'", TextView.class);
    tkMainCollectfolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tk_main_falliableques, "field 'tk_main_falliableques' and method 'onClick'");
    target.tk_main_falliableques = Utils.castView(view, R.id.tk_main_falliableques, "field 'tk_main_falliableques'", TextView.class);
    tkMainFalliablequesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tk_rcy_banner = Utils.findRequiredViewAsType(source, R.id.tk_rcy_banner, "field 'tk_rcy_banner'", RecyclerView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.tk_rcy_record = Utils.findRequiredViewAsType(source, R.id.tk_rcy_record, "field 'tk_rcy_record'", CusRecycleView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", PageIndicatorView.class);
    // iv_back gets only a click listener with no fragment field. The fragment can tell it apart
    // only by view.getId() inside onClick; ll_selectcourse below is handled the same way.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selectcourse, "method 'onClick'");
    llSelectcourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment fields are cleared first, so the fragment stops holding views once its view
    // hierarchy is discarded.
    target.tk_main_nologin = null;
    target.iv_net = null;
    target.tk_main_sc = null;
    target.tk_main_mrl = null;
    target.tv_course_name = null;
    target.tk_main_allanswer = null;
    target.tk_main_forecase = null;
    target.tk_main_right = null;
    target.tk_main_rangkinglist = null;
    target.tk_main_notebook = null;
    target.tk_main_collectfolder = null;
    target.tk_main_falliableques = null;
    target.tk_rcy_banner = null;
    target.ll_title = null;
    target.tk_rcy_record = null;
    target.indicator = null;

    // Removing the listeners breaks the link from each view back to this binding and, through it,
    // to the fragment.
    tkMainNologinView.setOnClickListener(null);
    tkMainNologinView = null;
    ivNetView.setOnClickListener(null);
    ivNetView = null;
    tkMainRangkinglistView.setOnClickListener(null);
    tkMainRangkinglistView = null;
    tkMainNotebookView.setOnClickListener(null);
    tkMainNotebookView = null;
    tkMainCollectfolderView.setOnClickListener(null);
    tkMainCollectfolderView = null;
    tkMainFalliablequesView.setOnClickListener(null);
    tkMainFalliablequesView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSelectcourseView.setOnClickListener(null);
    llSelectcourseView = null;

    // Nulling target last marks the binding as cleared for the check at the top.
    this.target = null;
  }
}
