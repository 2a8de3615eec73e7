/*
 * Binds the back button, title, list, empty-state image and refresh layout of an ActTKMyTest.
 * Back-button taps reach the activity's onClick through a debouncing listener. unbind nulls those
 * fields, detaches that listener and clears target, so a second call throws.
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

public class ActTKMyTest_ViewBinding<T extends ActTKMyTest> implements Unbinder {
  protected T target;

  private View ivBackView;

  public ActTKMyTest_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // iv_back is both a field and a click source, so it is looked up once and reused for the cast
    // and the listener.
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
    target.tk_mytest_rcy = Utils.findRequiredViewAsType(source, R.id.tk_mytest_rcy, "field 'tk_mytest_rcy'", RecyclerView.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.tk_mytest_mrl = Utils.findRequiredViewAsType(source, R.id.tk_mytest_mrl, "field 'tk_mytest_mrl'", MaterialRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.titlename = null;
    target.tk_mytest_rcy = null;
    target.iv_nodata = null;
    target.tk_mytest_mrl = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
