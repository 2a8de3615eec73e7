/*
 * Connects the eight row-view fields of TKExamAdapter.TKOldYearVH to views found in its row
 * layout, and disconnects them again. ButterKnife.bind in the holder's constructor creates this
 * object by class name. The views are looked up once, so bindItem can set them directly on every
 * rebind without searching the row again.
 */
package tiku.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;

public class TKExamAdapter$TKOldYearVH_ViewBinding<T extends TKExamAdapter.TKOldYearVH> implements Unbinder {
  protected T target;

  /**
   * Every view is required: a missing id, or a view of a different class, makes ButterKnife throw
   * when the holder is built. The error names the field using the quoted text.
   */
  public TKExamAdapter$TKOldYearVH_ViewBinding(T target, View source) {
    this.target = target;

    target.tk_item_oldyear = Utils.findRequiredViewAsType(source, R.id.tk_item_oldyear, "field 'tk_item_oldyear'", LinearLayout.class);
    target.tk_item_oldyear_title = Utils.findRequiredViewAsType(source, R.id.tk_item_oldyear_title, "field 'tk_item_oldyear_title'", TextView.class);
    target.tk_item_oldyear_iv = Utils.findRequiredViewAsType(source, R.id.tk_item_oldyear_iv, "field 'tk_item_oldyear_iv'", ImageView.class);
    target.tk_item_oldyear_goon = Utils.findRequiredViewAsType(source, R.id.tk_item_oldyear_goon, "field 'tk_item_oldyear_goon'", TextView.class);
    target.tk_item_oldyear_totalques = Utils.findRequiredViewAsType(source, R.id.tk_item_oldyear_totalques, "field 'tk_item_oldyear_totalques'", TextView.class);
    target.tk_item_oldyear_totalscore = Utils.findRequiredViewAsType(source, R.id.tk_item_oldyear_totalscore, "field 'tk_item_oldyear_totalscore'", TextView.class);
    target.tk_item_oldyear_person = Utils.findRequiredViewAsType(source, R.id.tk_item_oldyear_person, "field 'tk_item_oldyear_person'", TextView.class);
    target.tk_item_oldyear_analysis = Utils.findRequiredViewAsType(source, R.id.tk_item_oldyear_analysis, "field 'tk_item_oldyear_analysis'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local lets the null check and the clearing act on one value. After the
    // fields are released, target is nulled, so a repeated unbind throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tk_item_oldyear = null;
    target.tk_item_oldyear_title = null;
    target.tk_item_oldyear_iv = null;
    target.tk_item_oldyear_goon = null;
    target.tk_item_oldyear_totalques = null;
    target.tk_item_oldyear_totalscore = null;
    target.tk_item_oldyear_person = null;
    target.tk_item_oldyear_analysis = null;

    this.target = null;
  }
}
