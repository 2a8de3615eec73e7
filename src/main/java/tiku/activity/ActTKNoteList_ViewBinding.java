/*
 * Binds the title and expandable list of an ActTKNoteList and sends back-button taps to its
 * onClick. unbind clears the fields and the listener and may run only once.
 */
package tiku.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;

public class ActTKNoteList_ViewBinding<T extends ActTKNoteList> implements Unbinder {
  protected T target;

  private View ivBackView;

  public ActTKNoteList_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titleName'", TextView.class);
    target.tk_notelist_elv = Utils.findRequiredViewAsType(source, R.id.tk_notelist_elv, "field 'tk_notelist_elv'", ExpandableListView.class);
    // The back button has no field on the activity; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.tk_notelist_elv = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
