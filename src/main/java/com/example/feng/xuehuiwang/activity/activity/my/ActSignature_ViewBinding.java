/*
 * Binds the signature-editing layout to ActSignature. The back and confirm views forward clicks to
 * its onClick(View) through debounced listeners, while the title, the text field and the length
 * label are only stored. unbind() may be called once: it nulls the five fields, detaches both
 * listeners and clears target.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;

public class ActSignature_ViewBinding<T extends ActSignature> implements Unbinder {
  protected T target;

  private View ivBackView;

  /**
   * Kept so unbind() can detach the confirm listener after target.confirm has been nulled.
   */
  private View confirmView;

  public ActSignature_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The content field and the length label must both exist in the layout with the right types,
    // or binding throws.
    target.signatureContent = Utils.findRequiredViewAsType(source, R.id.signature_content, "field 'signatureContent'", EditText.class);
    target.signatureLength = Utils.findRequiredViewAsType(source, R.id.signature_length, "field 'signatureLength'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated call, because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.titlename = null;
    target.confirm = null;
    target.signatureContent = null;
    target.signatureLength = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
