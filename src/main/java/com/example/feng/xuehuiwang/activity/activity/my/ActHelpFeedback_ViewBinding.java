/*
 * Binds the five view fields of ActHelpFeedback from source. The four clickable views,
 * btn_addfeedback, iv_back, baoming and showhou, get debouncing listeners that pass the tapped
 * view to target.onClick, which tells them apart by id. unbind nulls the fields, detaches the four
 * listeners and clears target; a second call throws.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;

public class ActHelpFeedback_ViewBinding<T extends ActHelpFeedback> implements Unbinder {
  protected T target;

  /**
   * These four references exist only so unbind can remove the listeners; titlename has none
   * because it is not clickable here.
   */
  private View btnAddFeedbackView;

  private View ivBackView;

  private View baomingView;

  private View showhouView;

  public ActHelpFeedback_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If any id is absent or its view is of another type, the library throws during construction
    // with the quoted field name, so the activity never runs with one of these fields left null.
    view = Utils.findRequiredView(source, R.id.btn_addfeedback, "field 'btn_addfeedback' and method 'onClick'");
    target.btn_addfeedback = Utils.castView(view, R.id.btn_addfeedback, "field 'btn_addfeedback'", Button.class);
    btnAddFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // titlename needs no listener, so a single typed lookup is enough.
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    view = Utils.findRequiredView(source, R.id.baoming, "field 'baoming' and method 'onClick'");
    target.baoming = Utils.castView(view, R.id.baoming, "field 'baoming'", TextView.class);
    baomingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showhou, "field 'showhou' and method 'onClick'");
    target.showhou = Utils.castView(view, R.id.showhou, "field 'showhou'", TextView.class);
    showhouView = view;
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
    // target is null only after a completed unbind, so this check stops a second release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_addfeedback = null;
    target.iv_back = null;
    target.titlename = null;
    target.baoming = null;
    target.showhou = null;

    // Clearing the listeners releases the anonymous objects that capture target.
    btnAddFeedbackView.setOnClickListener(null);
    btnAddFeedbackView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    baomingView.setOnClickListener(null);
    baomingView = null;
    showhouView.setOnClickListener(null);
    showhouView = null;

    this.target = null;
  }
}
