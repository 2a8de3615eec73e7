/*
 * Binds the error-prone questions screen's views into the activity's fields. It attaches
 * debouncing click listeners that all forward to the activity's single onClick: the back button,
 * plus the redo and clear buttons. The redo and clear buttons have no field and are kept only
 * here, so unbind can detach them. unbind nulls the fields, removes all three listeners and allows
 * only one call.
 */
package tiku.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;

public class ActTKFalliableques_ViewBinding<T extends ActTKFalliableques> implements Unbinder {
  protected T target;

  private View ivBackView;

  /**
   * Holds the redo button solely for detaching its listener in unbind, since the activity has no
   * field for it.
   */
  private View redoView;

  /**
   * Holds the clear button for the same reason as redoView.
   */
  private View clearView;

  public ActTKFalliableques_ViewBinding(final T target, View source) {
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
    target.tk_falliable_finish = Utils.findRequiredViewAsType(source, R.id.tk_falliable_finish, "field 'tk_falliable_finish'", TextView.class);
    target.tk_falliable_totalcount = Utils.findRequiredViewAsType(source, R.id.tk_falliable_totalcount, "field 'tk_falliable_totalcount'", TextView.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.tk_falliable_elv = Utils.findRequiredViewAsType(source, R.id.tk_falliable_elv, "field 'tk_falliable_elv'", ExpandableListView.class);
    // The description mentions only the method, because this view is bound for clicks and not
    // stored on the target.
    view = Utils.findRequiredView(source, R.id.tk_falliable_redo, "method 'onClick'");
    redoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tk_falliable_clear, "method 'onClick'");
    clearView = view;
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
    // A null target means unbind has already run, so a second call fails here before touching the
    // listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.titlename = null;
    target.tk_falliable_finish = null;
    target.tk_falliable_totalcount = null;
    target.iv_nodata = null;
    target.tk_falliable_elv = null;

    // Each held view's listener is removed before the reference is dropped, so the views no longer
    // call into the unbound activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    redoView.setOnClickListener(null);
    redoView = null;
    clearView.setOnClickListener(null);
    clearView = null;

    this.target = null;
  }
}
