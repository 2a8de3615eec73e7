/*
 * Fills ActTKChapterExercises' three view fields from a source view and wires the back button's
 * click to the activity. The click listener collapses rapid repeat clicks into one. unbind nulls
 * the fields and removes the listener. Each findRequired call throws if its id is missing or the
 * view is of the wrong type.
 */
package tiku.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;

/**
 * Binds the chapter screen's back button, title and chapter list, and sends back-button clicks to
 * the activity's onClick. unbind undoes both.
 */
public class ActTKChapterExercises_ViewBinding<T extends ActTKChapterExercises> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View ivBackView;

  public ActTKChapterExercises_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    target.tk_chapter_elv = Utils.findRequiredViewAsType(source, R.id.tk_chapter_elv, "field 'tk_chapter_elv'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.titlename = null;
    target.tk_chapter_elv = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
