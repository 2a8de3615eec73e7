/*
 * Connects an ActTKExamPaperDetail instance to its layout. The constructor fetches each required
 * view by id, checks its type and assigns it to the target's field. It also attaches debouncing
 * listeners to the back and continue buttons, which both forward to the target's onClick, where
 * they are told apart by id. unbind clears the five fields and both listeners and then drops the
 * target.
 */
package tiku.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;

public class ActTKExamPaperDetail_ViewBinding<T extends ActTKExamPaperDetail> implements Unbinder {
  protected T target;

  /**
   * Neither button has a field on the target, so these references are the only handles unbind has
   * for removing their listeners.
   */
  private View ivBackView;

  private View goonView;

  public ActTKExamPaperDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titleName'", TextView.class);
    target.tk_exampaperdetail_title = Utils.findRequiredViewAsType(source, R.id.tk_exampaperdetail_title, "field 'tk_exampaperdetail_title'", TextView.class);
    target.tk_exampaperdetail_rcy = Utils.findRequiredViewAsType(source, R.id.tk_exampaperdetail_rcy, "field 'tk_exampaperdetail_rcy'", RecyclerView.class);
    target.tk_examdetail_totalscore = Utils.findRequiredViewAsType(source, R.id.tk_examdetail_totalscore, "field 'tk_examdetail_totalscore'", TextView.class);
    target.tk_examdetail_totaltime = Utils.findRequiredViewAsType(source, R.id.tk_examdetail_totaltime, "field 'tk_examdetail_totaltime'", TextView.class);
    // Only the click handler is wanted here, so the view is found but not cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tk_exampaperdetail_goon, "method 'onClick'");
    goonView = view;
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
    // Once target is null the binding is spent, and another unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.tk_exampaperdetail_title = null;
    target.tk_exampaperdetail_rcy = null;
    target.tk_examdetail_totalscore = null;
    target.tk_examdetail_totaltime = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    goonView.setOnClickListener(null);
    goonView = null;

    this.target = null;
  }
}
