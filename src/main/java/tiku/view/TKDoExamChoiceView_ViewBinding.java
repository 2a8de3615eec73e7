/*
 * Binds the six question widgets of a TKDoExamChoiceView from a source view to its fields, and
 * clears them again. The constructor looks up each id and throws if a view is missing or of
 * another type. unbind nulls the fields and then the target, so a second unbind throws.
 */
package tiku.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.myview.CusListView;

public class TKDoExamChoiceView_ViewBinding<T extends TKDoExamChoiceView> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a missing id or the wrong class throws here, and the message names
   * the field.
   */
  public TKDoExamChoiceView_ViewBinding(T target, View source) {
    this.target = target;

    target.tk_doexam_questype = Utils.findRequiredViewAsType(source, R.id.tk_doexam_questype, "field 'tk_doexam_questype'", TextView.class);
    target.tk_doexam_title = Utils.findRequiredViewAsType(source, R.id.tk_doexam_title, "field 'tk_doexam_title'", TextView.class);
    target.tk_doexam_choice_lv = Utils.findRequiredViewAsType(source, R.id.tk_doexam_choice_lv, "field 'tk_doexam_choice_lv'", CusListView.class);
    target.tk_doexam_materialtitle = Utils.findRequiredViewAsType(source, R.id.tk_doexam_materialtitle, "field 'tk_doexam_materialtitle'", ExpandTextView.class);
    target.tk_doexam_questionnumber = Utils.findRequiredViewAsType(source, R.id.tk_doexam_questionnumber, "field 'tk_doexam_questionnumber'", TextView.class);
    target.tk_doexam_questionsize = Utils.findRequiredViewAsType(source, R.id.tk_doexam_questionsize, "field 'tk_doexam_questionsize'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tk_doexam_questype = null;
    target.tk_doexam_title = null;
    target.tk_doexam_choice_lv = null;
    target.tk_doexam_materialtitle = null;
    target.tk_doexam_questionnumber = null;
    target.tk_doexam_questionsize = null;

    this.target = null;
  }
}
