/*
 * Wires the notebook screen's back button, title, empty-state image and RecyclerView from the root
 * view into an ActTKNotebook, and routes back-button clicks to target.onClick. unbind may be
 * called only once; it nulls every bound field and detaches the click listener, so neither object
 * keeps the other reachable.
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

public class ActTKNotebook_ViewBinding<T extends ActTKNotebook> implements Unbinder {
  protected T target;

  private View ivBackView;

  public ActTKNotebook_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is what findRequiredView reports if no view with this id exists, so a
    // layout without iv_back fails here instead of later through a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.tk_notebook_rcy = Utils.findRequiredViewAsType(source, R.id.tk_notebook_rcy, "field 'tk_notebook_rcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.titlename = null;
    target.iv_nodata = null;
    target.tk_notebook_rcy = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
