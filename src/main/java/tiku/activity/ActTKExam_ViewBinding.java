/*
 * Binds the exam screen's views from a source view into the activity's fields and sends
 * back-button taps to the activity's onClick through a debouncing listener. unbind clears those
 * fields and that listener. It may run only once per binding, because the second call finds target
 * already null and throws.
 */
package tiku.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.example.feng.xuehuiwang.R;

public class ActTKExam_ViewBinding<T extends ActTKExam> implements Unbinder {
  protected T target;

  private View ivBackView;

  public ActTKExam_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // The back view is kept here so unbind can detach its click listener after the target field
    // has been nulled.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    // The field tk_old_rcy receives the view whose id is tk_exam_rcy.
    target.tk_old_rcy = Utils.findRequiredViewAsType(source, R.id.tk_exam_rcy, "field 'tk_old_rcy'", RecyclerView.class);
    target.tk_exam_mrl = Utils.findRequiredViewAsType(source, R.id.tk_exam_mrl, "field 'tk_exam_mrl'", MaterialRefreshLayout.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.titlename = null;
    target.tk_old_rcy = null;
    target.tk_exam_mrl = null;
    target.iv_nodata = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
