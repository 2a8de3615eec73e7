/*
 * Fills the two text fields of a NoteBookAdapter row holder from its item view and clears them on
 * unbind. Both lookups are required, and a second unbind throws.
 */
package tiku.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;

public class NoteBookAdapter$NoteBookVH_ViewBinding<T extends NoteBookAdapter.NoteBookVH> implements Unbinder {
  protected T target;

  public NoteBookAdapter$NoteBookVH_ViewBinding(T target, View source) {
    this.target = target;

    target.tk_item_note_type = Utils.findRequiredViewAsType(source, R.id.tk_item_note_type, "field 'tk_item_note_type'", TextView.class);
    target.tk_item_note_count = Utils.findRequiredViewAsType(source, R.id.tk_item_note_count, "field 'tk_item_note_count'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tk_item_note_type = null;
    target.tk_item_note_count = null;

    this.target = null;
  }
}
