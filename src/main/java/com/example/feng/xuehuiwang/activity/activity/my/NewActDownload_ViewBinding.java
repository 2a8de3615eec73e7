/*
 * Connects NewActDownload's annotated view fields to the inflated layout and sends clicks on five
 * views to its onClick. The constructor looks up each view by id, casts it to the field's type and
 * assigns it on the activity, and it also keeps the five clickable views here. unbind clears every
 * field and listener. It may run only once, since a second call finds no target and throws.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.myview.CusExpandableListView;
import com.example.feng.xuehuiwang.myview.CusRecycleView;

public class NewActDownload_ViewBinding<T extends NewActDownload> implements Unbinder {
  /**
   * Set to null at the end of unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * The clickable views are held so that unbind can remove their listeners after the activity's
   * own fields are cleared.
   */
  private View backView;

  private View confirmView;

  private View allCheckView;

  private View allDeleteView;

  private View pauseAllView;

  public NewActDownload_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout has no view with this id; the description text names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener guards against repeated rapid clicks, then forwards to the
    // activity's onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.downloadingrcy = Utils.findRequiredViewAsType(source, R.id.downloadingrcy, "field 'downloadingrcy'", CusRecycleView.class);
    target.downloadedlistview = Utils.findRequiredViewAsType(source, R.id.downloadedlistview, "field 'downloadedlistview'", CusExpandableListView.class);
    target.download_edit = Utils.findRequiredViewAsType(source, R.id.download_edit, "field 'download_edit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.download_all_check, "field 'download_all_check' and method 'onClick'");
    target.download_all_check = Utils.castView(view, R.id.download_all_check, "field 'download_all_check'", Button.class);
    allCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_all_delete, "field 'download_all_delete' and method 'onClick'");
    target.download_all_delete = Utils.castView(view, R.id.download_all_delete, "field 'download_all_delete'", Button.class);
    allDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.download_savepace = Utils.findRequiredViewAsType(source, R.id.download_savepace, "field 'download_savepace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.download_pauseall, "field 'download_pauseall' and method 'onClick'");
    target.download_pauseall = Utils.castView(view, R.id.download_pauseall, "field 'download_pauseall'", TextView.class);
    pauseAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.download_now = Utils.findRequiredViewAsType(source, R.id.download_now, "field 'download_now'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.titlename = null;
    target.confirm = null;
    target.downloadingrcy = null;
    target.downloadedlistview = null;
    target.download_edit = null;
    target.download_all_check = null;
    target.download_all_delete = null;
    target.download_savepace = null;
    target.download_pauseall = null;
    target.iv_nodata = null;
    target.download_now = null;

    // Removing the listeners stops the views from holding references back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    allCheckView.setOnClickListener(null);
    allCheckView = null;
    allDeleteView.setOnClickListener(null);
    allDeleteView = null;
    pauseAllView.setOnClickListener(null);
    pauseAllView = null;

    this.target = null;
  }
}
