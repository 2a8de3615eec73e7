/*
 * Binds the point screen's back button, title, chapter and part labels and RecyclerView from the
 * root view into an ActTKPoint. Back-button clicks go to target.onClick, which finishes the
 * activity. unbind is allowed once; it nulls those five fields, removes the click listener and
 * drops the target.
 */
package tiku.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;

public class ActTKPoint_ViewBinding<T extends ActTKPoint> implements Unbinder {
  protected T target;

  private View ivBackView;

  public ActTKPoint_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the re-enable step it posts to the
    // main thread has run, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    target.tk_point_chaptername = Utils.findRequiredViewAsType(source, R.id.tk_point_chaptername, "field 'tk_point_chaptername'", TextView.class);
    target.tk_point_partname = Utils.findRequiredViewAsType(source, R.id.tk_point_partname, "field 'tk_point_partname'", TextView.class);
    target.tk_point_rcy = Utils.findRequiredViewAsType(source, R.id.tk_point_rcy, "field 'tk_point_rcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so callers must limit unbinding to a single
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.titlename = null;
    target.tk_point_chaptername = null;
    target.tk_point_partname = null;
    target.tk_point_rcy = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
