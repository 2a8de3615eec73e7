/*
 * Connects eight views of a TKDoExamWriteView, including the answer edit box, the blank list and
 * the scroll container, to the fields its @BindView annotations name. The lookups happen in the
 * constructor against a source view, and unbind nulls each field and then the stored target.
 */
package tiku.view;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.myview.CusListView;

public class TKDoExamWriteView_ViewBinding<T extends TKDoExamWriteView> implements Unbinder {
  protected T target;

  /**
   * Each findRequiredViewAsType call throws if the id is absent or the view is not of the given
   * class; the quoted field name appears in that error.
   */
  public TKDoExamWriteView_ViewBinding(T target, View source) {
    this.target = target;

    target.tk_doexam_questype = Utils.findRequiredViewAsType(source, R.id.tk_doexam_questype, "field 'tk_doexam_questype'", TextView.class);
    target.tk_doexam_title = Utils.findRequiredViewAsType(source, R.id.tk_doexam_title, "field 'tk_doexam_title'", TextView.class);
    target.tk_doexam_write_edit = Utils.findRequiredViewAsType(source, R.id.tk_doexam_write_edit, "field 'tk_doexam_write_edit'", EditText.class);
    target.tk_doexam_write_lv = Utils.findRequiredViewAsType(source, R.id.tk_doexam_write_lv, "field 'tk_doexam_write_lv'", CusListView.class);
    target.tk_doexam_write_nsc = Utils.findRequiredViewAsType(source, R.id.tk_doexam_write_nsc, "field 'tk_doexam_write_nsc'", NestedScrollView.class);
    target.tk_doexam_materialtitle = Utils.findRequiredViewAsType(source, R.id.tk_doexam_materialtitle, "field 'tk_doexam_materialtitle'", ExpandTextView.class);
    target.tk_doexam_questionnumber = Utils.findRequiredViewAsType(source, R.id.tk_doexam_questionnumber, "field 'tk_doexam_questionnumber'", TextView.class);
    target.tk_doexam_questionsize = Utils.findRequiredViewAsType(source, R.id.tk_doexam_questionsize, "field 'tk_doexam_questionsize'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tk_doexam_questype = null;
    target.tk_doexam_title = null;
    target.tk_doexam_write_edit = null;
    target.tk_doexam_write_lv = null;
    target.tk_doexam_write_nsc = null;
    target.tk_doexam_materialtitle = null;
    target.tk_doexam_questionnumber = null;
    target.tk_doexam_questionsize = null;

    // Clearing the target last releases the view and makes the guard above reject any later call.
    this.target = null;
  }
}
