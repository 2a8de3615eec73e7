/*
 * Fills the ten view fields of an AnswerRecordAdapter row holder from its item view, and clears
 * them again on unbind. Every lookup is required. A missing id or a view of the wrong type fails
 * the constructor at once instead of leaving a null field to break later during binding.
 */
package tiku.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;

public class AnswerRecordAdapter$AnswerVH_ViewBinding<T extends AnswerRecordAdapter.AnswerVH> implements Unbinder {
  protected T target;

  public AnswerRecordAdapter$AnswerVH_ViewBinding(T target, View source) {
    this.target = target;

    // The message string names the field, so a failed lookup says which binding broke; each line
    // casts the found view to the declared field type.
    target.tk_item_type = Utils.findRequiredViewAsType(source, R.id.tk_item_type, "field 'tk_item_type'", ImageView.class);
    target.tk_item_recordtitle = Utils.findRequiredViewAsType(source, R.id.tk_item_recordtitle, "field 'tk_item_recordtitle'", TextView.class);
    target.tk_item_recordtime = Utils.findRequiredViewAsType(source, R.id.tk_item_recordtime, "field 'tk_item_recordtime'", TextView.class);
    target.tk_item_recordquecount = Utils.findRequiredViewAsType(source, R.id.tk_item_recordquecount, "field 'tk_item_recordquecount'", TextView.class);
    target.tk_item_recordrightcount = Utils.findRequiredViewAsType(source, R.id.tk_item_recordrightcount, "field 'tk_item_recordrightcount'", TextView.class);
    target.tk_item_recordscore = Utils.findRequiredViewAsType(source, R.id.tk_item_recordscore, "field 'tk_item_recordscore'", TextView.class);
    target.tk_item_recordgoon = Utils.findRequiredViewAsType(source, R.id.tk_item_recordgoon, "field 'tk_item_recordgoon'", TextView.class);
    target.tk_item_recordgooniv = Utils.findRequiredViewAsType(source, R.id.tk_item_recordgooniv, "field 'tk_item_recordgooniv'", ImageView.class);
    target.tk_item_recordanalysis = Utils.findRequiredViewAsType(source, R.id.tk_item_recordanalysis, "field 'tk_item_recordanalysis'", TextView.class);
    target.tk_item_ansrecord_goon = Utils.findRequiredViewAsType(source, R.id.tk_item_ansrecord_goon, "field 'tk_item_ansrecord_goon'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local so that the null check and the clearing below all work on one reference.
    T target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the holder's references to its views; after this the holder must
    // not be bound again.
    target.tk_item_type = null;
    target.tk_item_recordtitle = null;
    target.tk_item_recordtime = null;
    target.tk_item_recordquecount = null;
    target.tk_item_recordrightcount = null;
    target.tk_item_recordscore = null;
    target.tk_item_recordgoon = null;
    target.tk_item_recordgooniv = null;
    target.tk_item_recordanalysis = null;
    target.tk_item_ansrecord_goon = null;

    // Clearing target is what marks this binding as already unbound.
    this.target = null;
  }
}
