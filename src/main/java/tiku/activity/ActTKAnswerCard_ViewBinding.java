/*
 * Connects ActTKAnswerCard's annotated fields and click handler to the views under a given root.
 * The constructor looks each view up by id, casts it to the field's type and stores it on the
 * activity; the continue, finish and back views also get listeners that forward to the activity's
 * onClick. unbind undoes all of it, clearing the fields and the listeners so the views no longer
 * point back at the activity.
 */
package tiku.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;

public class ActTKAnswerCard_ViewBinding<T extends ActTKAnswerCard> implements Unbinder {
  /**
   * Null once unbind has run, which makes a second unbind call throw.
   */
  protected T target;

  /**
   * These views are kept only so unbind can remove their listeners; back has no field on the
   * activity.
   */
  private View goonView;

  private View finishView;

  private View backView;

  public ActTKAnswerCard_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw IllegalStateException, with the quoted description
    // naming the field in the message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titleName'", TextView.class);
    target.tk_answercard_title = Utils.findRequiredViewAsType(source, R.id.tk_answercard_title, "field 'tk_answercard_title'", TextView.class);
    target.tk_answercard_do = Utils.findRequiredView(source, R.id.tk_answercard_do, "field 'tk_answercard_do'");
    target.tk_answercard_undo = Utils.findRequiredView(source, R.id.tk_answercard_undo, "field 'tk_answercard_undo'");
    target.tk_answercard_now = Utils.findRequiredView(source, R.id.tk_answercard_now, "field 'tk_answercard_now'");
    target.tk_answercard_error = Utils.findRequiredView(source, R.id.tk_answercard_error, "field 'tk_answercard_error'");
    target.tk_answercard_dotext = Utils.findRequiredViewAsType(source, R.id.tk_answercard_dotext, "field 'tk_answercard_dotext'", TextView.class);
    target.tk_answercard_undotext = Utils.findRequiredViewAsType(source, R.id.tk_answercard_undotext, "field 'tk_answercard_undotext'", TextView.class);
    target.tk_answercard_nowtext = Utils.findRequiredViewAsType(source, R.id.tk_answercard_nowtext, "field 'tk_answercard_nowtext'", TextView.class);
    target.tk_answercard_errortext = Utils.findRequiredViewAsType(source, R.id.tk_answercard_errortext, "field 'tk_answercard_errortext'", TextView.class);
    // The continue view both fills a field and takes a listener, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tk_answercard_goon, "field 'tk_answercard_goon' and method 'onClick'");
    target.tk_answercard_goon = Utils.castView(view, R.id.tk_answercard_goon, "field 'tk_answercard_goon'", Button.class);
    goonView = view;
    // The debouncing listener ignores further clicks on any bound view until the main thread runs
    // its re-enable callback, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tk_answercard_finish, "field 'tk_answercard_finish' and method 'onClick'");
    target.tk_answercard_finish = Utils.castView(view, R.id.tk_answercard_finish, "field 'tk_answercard_finish'", Button.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tk_answercard_rcy = Utils.findRequiredViewAsType(source, R.id.tk_answercard_rcy, "field 'tk_answercard_rcy'", RecyclerView.class);
    // Back has no field, so only its listener is wired.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.tk_answercard_title = null;
    target.tk_answercard_do = null;
    target.tk_answercard_undo = null;
    target.tk_answercard_now = null;
    target.tk_answercard_error = null;
    target.tk_answercard_dotext = null;
    target.tk_answercard_undotext = null;
    target.tk_answercard_nowtext = null;
    target.tk_answercard_errortext = null;
    target.tk_answercard_goon = null;
    target.tk_answercard_finish = null;
    target.tk_answercard_rcy = null;

    // The listeners are cleared as well as the fields, since each anonymous listener holds target.
    goonView.setOnClickListener(null);
    goonView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
