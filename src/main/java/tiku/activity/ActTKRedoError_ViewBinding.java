/*
 * Connects ActTKRedoError's annotated view fields to views found in the inflated layout and routes
 * back-button clicks to its onClick. unbind undoes all of this, and it may run only once.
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

public class ActTKRedoError_ViewBinding<T extends ActTKRedoError> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener it set.
   */
  private View backView;

  public ActTKRedoError_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    // The debouncing listener from the library stops rapid repeat taps from each reaching onClick,
    // which would otherwise call finish more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    target.tk_ease_rcy = Utils.findRequiredViewAsType(source, R.id.tk_ease_rcy, "field 'tk_ease_rcy'", RecyclerView.class);
    target.new_no_data = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'new_no_data'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.titlename = null;
    target.tk_ease_rcy = null;
    target.new_no_data = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
