/*
 * Binds the ranking screen's back button, radio group with its today and all-time buttons, tab
 * bar, RecyclerView and no-data image from the root view into an ActTKRangkinglist. Back-button
 * clicks are forwarded to target.onClick. Only the back button gets a listener here; the activity
 * sets the radio group and tab listeners itself. unbind may run once; it clears all seven fields
 * and the click listener.
 */
package tiku.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.example.feng.xuehuiwang.R;

public class ActTKRangkinglist_ViewBinding<T extends ActTKRangkinglist> implements Unbinder {
  protected T target;

  private View ivBackView;

  public ActTKRangkinglist_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The id is looked up once as a plain View, so the same reference can be cast into the field
    // and kept in ivBackView for unbind to detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tk_rangking_rg = Utils.findRequiredViewAsType(source, R.id.tk_rangking_rg, "field 'tk_rangking_rg'", RadioGroup.class);
    target.tk_rangking_rbtoday = Utils.findRequiredViewAsType(source, R.id.tk_rangking_rbtoday, "field 'tk_rangking_rbtoday'", RadioButton.class);
    target.tk_rangking_rball = Utils.findRequiredViewAsType(source, R.id.tk_rangking_rball, "field 'tk_rangking_rball'", RadioButton.class);
    target.tk_rangking_xtab = Utils.findRequiredViewAsType(source, R.id.tk_rangking_xtab, "field 'tk_rangking_xtab'", XTabLayout.class);
    target.tk_rangking_rcy = Utils.findRequiredViewAsType(source, R.id.tk_rangking_rcy, "field 'tk_rangking_rcy'", RecyclerView.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tk_rangking_rg = null;
    target.tk_rangking_rbtoday = null;
    target.tk_rangking_rball = null;
    target.tk_rangking_xtab = null;
    target.tk_rangking_rcy = null;
    target.iv_nodata = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
