/*
 * Binds the seven views of a TKMyErrorVH row holder and later clears them. The constructor looks
 * up each view in source by id and casts it to the field's declared type. ButterKnife's
 * required-view lookup fails if an id is absent from the layout. unbind nulls every field and then
 * drops the target, so it works only once.
 */
package tiku.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;

public class TKMyErrorAdapter$TKMyErrorVH_ViewBinding<T extends TKMyErrorAdapter.TKMyErrorVH> implements Unbinder {
  protected T target;

  public TKMyErrorAdapter$TKMyErrorVH_ViewBinding(T target, View source) {
    this.target = target;

    // Every id listed here must exist in the row layout with a matching view type, or binding
    // fails when the holder is built.
    target.tk_item_myerror_analysis = Utils.findRequiredViewAsType(source, R.id.tk_item_myerror_analysis, "field 'tk_item_myerror_analysis'", ImageView.class);
    target.tk_item_myerror_errorcount = Utils.findRequiredViewAsType(source, R.id.tk_item_myerror_errorcount, "field 'tk_item_myerror_errorcount'", TextView.class);
    target.tk_item_myerror_docount = Utils.findRequiredViewAsType(source, R.id.tk_item_myerror_docount, "field 'tk_item_myerror_docount'", TextView.class);
    target.tk_item_myerror_do = Utils.findRequiredViewAsType(source, R.id.tk_item_myerror_do, "field 'tk_item_myerror_do'", ImageView.class);
    target.tk_item_myerror_per = Utils.findRequiredViewAsType(source, R.id.tk_item_myerror_per, "field 'tk_item_myerror_per'", TextView.class);
    target.tk_item_myerror_pg = Utils.findRequiredViewAsType(source, R.id.tk_item_myerror_pg, "field 'tk_item_myerror_pg'", ProgressBar.class);
    target.tk_item_myerror_type = Utils.findRequiredViewAsType(source, R.id.tk_item_myerror_type, "field 'tk_item_myerror_type'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tk_item_myerror_analysis = null;
    target.tk_item_myerror_errorcount = null;
    target.tk_item_myerror_docount = null;
    target.tk_item_myerror_do = null;
    target.tk_item_myerror_per = null;
    target.tk_item_myerror_pg = null;
    target.tk_item_myerror_type = null;

    // After this, the binding holds no reference to the holder.
    this.target = null;
  }
}
