/*
 * Binds the two views of a TKQuescardVH answer-card row, a type title TextView and a CusGridView,
 * by id from source. unbind nulls both fields and drops the target. A second call throws because
 * the target is already gone.
 */
package tiku.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.myview.CusGridView;

public class TKQuesCardAdapter$TKQuescardVH_ViewBinding<T extends TKQuesCardAdapter.TKQuescardVH> implements Unbinder {
  protected T target;

  public TKQuesCardAdapter$TKQuescardVH_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must exist in the row layout with these view types, or binding fails when the
    // holder is created.
    target.tk_item_quescard_gv = Utils.findRequiredViewAsType(source, R.id.tk_item_quescard_gv, "field 'tk_item_quescard_gv'", CusGridView.class);
    target.tk_item_cardquestype = Utils.findRequiredViewAsType(source, R.id.tk_item_cardquestype, "field 'tk_item_cardquestype'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tk_item_quescard_gv = null;
    target.tk_item_cardquestype = null;

    this.target = null;
  }
}
