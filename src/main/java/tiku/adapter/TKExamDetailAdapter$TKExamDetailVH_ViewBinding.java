/*
 * Looks up the title and description text views of a TKExamDetailAdapter row when ButterKnife.bind
 * runs in the holder's constructor, and clears both on unbind.
 */
package tiku.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;

public class TKExamDetailAdapter$TKExamDetailVH_ViewBinding<T extends TKExamDetailAdapter.TKExamDetailVH> implements Unbinder {
  protected T target;

  /**
   * Both views are required; a missing id or a wrong view type throws while the holder is being
   * created.
   */
  public TKExamDetailAdapter$TKExamDetailVH_ViewBinding(T target, View source) {
    this.target = target;

    target.tk_item_examdetail_title = Utils.findRequiredViewAsType(source, R.id.tk_item_examdetail_title, "field 'tk_item_examdetail_title'", TextView.class);
    target.tk_item_examdetail_desc = Utils.findRequiredViewAsType(source, R.id.tk_item_examdetail_desc, "field 'tk_item_examdetail_desc'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tk_item_examdetail_title = null;
    target.tk_item_examdetail_desc = null;

    this.target = null;
  }
}
