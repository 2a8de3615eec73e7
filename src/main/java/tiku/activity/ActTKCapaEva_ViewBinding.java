/*
 * ButterKnife view binding for ActTKCapaEva. It looks up the back button, title, tab layout and
 * pager in source and assigns them to the target's fields. The back button's clicks go through a
 * debouncing listener to target.onClick, and unbind clears the fields and that listener once.
 */
package tiku.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.example.feng.xuehuiwang.R;

public class ActTKCapaEva_ViewBinding<T extends ActTKCapaEva> implements Unbinder {
  protected T target;

  private View viewBack;

  public ActTKCapaEva_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the iv_back field and the click listener, so the description names
    // both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    // castView fails if the iv_back view is not an ImageView.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    target.tk_capa_tab = Utils.findRequiredViewAsType(source, R.id.tk_capa_tab, "field 'tk_capa_tab'", XTabLayout.class);
    target.tk_capa_vp = Utils.findRequiredViewAsType(source, R.id.tk_capa_vp, "field 'tk_capa_vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.titlename = null;
    target.tk_capa_tab = null;
    target.tk_capa_vp = null;

    // Removing the listener drops the anonymous listener's captured reference to the target.
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
