/*
 * Connects ActForgetpwd to its layout. The constructor finds each view by id in source, casts it
 * to the field's type and assigns it to the target. For the six clickable ids it installs a
 * DebouncingOnClickListener that forwards to target.onClick. It keeps those six views so that
 * unbind can detach their listeners, clear every bound field and drop the target. unbind works
 * once and a second call throws IllegalStateException.
 */
package com.example.feng.xuehuiwang.activity.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.myview.EditTextWithDel;

public class ActForgetpwd_ViewBinding<T extends ActForgetpwd> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated call is detected.
   */
  protected T target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewBack;

  private View viewGetcode;

  private View viewConfirm;

  private View viewImagecode;

  private View viewPwdVisible;

  private View viewDismissKeyboard;

  public ActForgetpwd_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, the lookup fails with an error that
    // names the quoted field.
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    // Clickable views are found first and cast afterwards, because the same View is needed to
    // attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    viewBack = view;
    // The debouncing listener turns rapid repeated taps into one call to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditTextWithDel.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditTextWithDel.class);
    target.et_newpwd = Utils.findRequiredViewAsType(source, R.id.et_newpwd, "field 'et_newpwd'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tv_forgetpwd_getcode' and method 'onClick'");
    target.tv_forgetpwd_getcode = Utils.castView(view, R.id.tv_getcode, "field 'tv_forgetpwd_getcode'", TextView.class);
    viewGetcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_forgetpwd_confirm, "field 'btn_forgetpwd_confirm' and method 'onClick'");
    target.btn_forgetpwd_confirm = Utils.castView(view, R.id.btn_forgetpwd_confirm, "field 'btn_forgetpwd_confirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_imagecode, "field 'iv_imagecode' and method 'onClick'");
    target.iv_imagecode = Utils.castView(view, R.id.iv_imagecode, "field 'iv_imagecode'", ImageView.class);
    viewImagecode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two views take no clicks, so they are only assigned.
    target.et_imagecode = Utils.findRequiredViewAsType(source, R.id.et_imagecode, "field 'et_imagecode'", EditTextWithDel.class);
    target.rl_imagecode = Utils.findRequiredViewAsType(source, R.id.rl_imagecode, "field 'rl_imagecode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_visible, "field 'iv_pwd_visible' and method 'onClick'");
    target.iv_pwd_visible = Utils.castView(view, R.id.iv_pwd_visible, "field 'iv_pwd_visible'", ImageView.class);
    viewPwdVisible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // dismisskeyboard has no field in the target; only its click is routed, and onClick handles it
    // in the default branch.
    view = Utils.findRequiredView(source, R.id.dismisskeyboard, "method 'onClick'");
    viewDismissKeyboard = view;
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

    // Clearing the fields lets the activity stop holding its views.
    target.titlename = null;
    target.back = null;
    target.et_phone = null;
    target.et_code = null;
    target.et_newpwd = null;
    target.tv_forgetpwd_getcode = null;
    target.ll_code = null;
    target.btn_forgetpwd_confirm = null;
    target.iv_imagecode = null;
    target.et_imagecode = null;
    target.rl_imagecode = null;
    target.iv_pwd_visible = null;

    // Each stored view loses its listener before its reference is dropped.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGetcode.setOnClickListener(null);
    viewGetcode = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewImagecode.setOnClickListener(null);
    viewImagecode = null;
    viewPwdVisible.setOnClickListener(null);
    viewPwdVisible = null;
    viewDismissKeyboard.setOnClickListener(null);
    viewDismissKeyboard = null;

    // Cleared last, so a second unbind fails the null check above.
    this.target = null;
  }
}
