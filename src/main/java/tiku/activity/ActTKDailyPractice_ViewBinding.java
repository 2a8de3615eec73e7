/*
 * Connects an ActTKDailyPractice instance to the views in its inflated layout. The constructor
 * looks up each required view by id, casts it to the field's type and stores it on the target, and
 * routes back-button clicks to the target's onClick. unbind reverses this by clearing the fields
 * and the listener, and it may be called only once per binding.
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

public class ActTKDailyPractice_ViewBinding<T extends ActTKDailyPractice> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the back button's click listener after the target's own field for it
   * has been nulled.
   */
  private View ivBackView;

  public ActTKDailyPractice_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    target.tk_daily_rcy = Utils.findRequiredViewAsType(source, R.id.tk_daily_rcy, "field 'tk_daily_rcy'", RecyclerView.class);
    target.tk_daily_left = Utils.findRequiredViewAsType(source, R.id.tk_daily_left, "field 'tk_daily_left'", ImageView.class);
    target.tk_daily_right = Utils.findRequiredViewAsType(source, R.id.tk_daily_right, "field 'tk_daily_right'", ImageView.class);
    target.tk_daily_content_rcy = Utils.findRequiredViewAsType(source, R.id.tk_daily_content_rcy, "field 'tk_daily_content_rcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.titlename = null;
    target.tk_daily_rcy = null;
    target.tk_daily_left = null;
    target.tk_daily_right = null;
    target.tk_daily_content_rcy = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
