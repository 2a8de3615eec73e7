/*
 * Fills the four views of one chapter row (title, continue icon, progress bar and count) into a
 * TKPointVh by id lookup in the row view, and clears them again in unbind. A second unbind throws
 * because target is already null.
 */
package tiku.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.myview.CusNoScorllSeekBar;

public class ActTKPoint$TKPointVh_ViewBinding<T extends ActTKPoint.TKPointVh> implements Unbinder {
  protected T target;

  public ActTKPoint$TKPointVh_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the requested class, so a
    // mismatched row layout fails while the holder is being built.
    target.tk_item_chapter_title = Utils.findRequiredViewAsType(source, R.id.tk_item_chapter_title, "field 'tk_item_chapter_title'", TextView.class);
    target.tk_item_chapter_goon = Utils.findRequiredViewAsType(source, R.id.tk_item_chapter_goon, "field 'tk_item_chapter_goon'", ImageView.class);
    target.tk_item_chapter_seekbar = Utils.findRequiredViewAsType(source, R.id.tk_item_chapter_seekbar, "field 'tk_item_chapter_seekbar'", CusNoScorllSeekBar.class);
    target.tk_item_chapter_count = Utils.findRequiredViewAsType(source, R.id.tk_item_chapter_count, "field 'tk_item_chapter_count'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tk_item_chapter_title = null;
    target.tk_item_chapter_goon = null;
    target.tk_item_chapter_seekbar = null;
    target.tk_item_chapter_count = null;

    this.target = null;
  }
}
