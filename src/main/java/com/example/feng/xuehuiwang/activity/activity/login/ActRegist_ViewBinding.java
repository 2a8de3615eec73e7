/*
 * Connects ActRegist's annotated fields to the views in an inflated layout and routes their clicks
 * to ActRegist.onClick. The constructor looks up each id in source and casts it to the field's
 * type. For clickable ids it also keeps the view in a private field and installs a debouncing
 * listener. unbind later goes over the same views to null the target's fields and remove those
 * listeners. Construction must happen before any ActRegist code reads the fields, and unbind may
 * run only once per instance.
 */
package com.example.feng.xuehuiwang.activity.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.myview.EditTextWithDel;

public class ActRegist_ViewBinding<T extends ActRegist> implements Unbinder {
  /**
   * Held until unbind, which sets it to null; that null is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Each of these private view fields keeps one clickable view, so unbind can detach the listener
   * the constructor set on it.
   */
  private View viewDismisskeyboard;

  private View viewIvBack;

  private View viewIvImagecode;

  private View viewIvPwdVisible;

  private View viewRegistEtcode;

  private View viewRegistConfirm;

  private View viewRegistLogin;

  private View viewRegistGetcode;

  private View viewRegistPhone;

  private View viewRegistUsername;

  private View viewRegistEtpwd;

  public ActRegist_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView puts the given description in its error message when the id is absent from
    // source. castView then checks that the view matches the field's declared type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    viewIvBack = view;
    // Every listener forwards to the single onClick, which switches on the clicked view's id.
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views that are not clickable are only looked up and cast, so they need no private view field
    // and no listener.
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    view = Utils.findRequiredView(source, R.id.regist_username, "field 'regist_username' and method 'onClick'");
    target.regist_username = Utils.castView(view, R.id.regist_username, "field 'regist_username'", EditTextWithDel.class);
    viewRegistUsername = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_phone, "field 'regist_phone' and method 'onClick'");
    target.regist_phone = Utils.castView(view, R.id.regist_phone, "field 'regist_phone'", EditTextWithDel.class);
    viewRegistPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_etcode, "field 'regist_etcode' and method 'onClick'");
    target.regist_etcode = Utils.castView(view, R.id.regist_etcode, "field 'regist_etcode'", EditTextWithDel.class);
    viewRegistEtcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_getcode, "field 'registTv' and method 'onClick'");
    target.registTv = Utils.castView(view, R.id.regist_getcode, "field 'registTv'", TextView.class);
    viewRegistGetcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_etpwd, "field 'regist_etpwd' and method 'onClick'");
    target.regist_etpwd = Utils.castView(view, R.id.regist_etpwd, "field 'regist_etpwd'", EditTextWithDel.class);
    viewRegistEtpwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_confirm, "field 'regist_confirm' and method 'onClick'");
    target.regist_confirm = Utils.castView(view, R.id.regist_confirm, "field 'regist_confirm'", Button.class);
    viewRegistConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The captcha input is bound even while its row is hidden, so submitRegister can read it once
    // three failures have occurred.
    target.etImagecode = Utils.findRequiredViewAsType(source, R.id.et_imagecode, "field 'etImagecode'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.iv_imagecode, "field 'ivImagecode' and method 'onClick'");
    target.ivImagecode = Utils.castView(view, R.id.iv_imagecode, "field 'ivImagecode'", ImageView.class);
    viewIvImagecode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rl_imagecode = Utils.findRequiredViewAsType(source, R.id.rl_imagecode, "field 'rl_imagecode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.regist_login, "field 'regist_login' and method 'onClick'");
    target.regist_login = Utils.castView(view, R.id.regist_login, "field 'regist_login'", TextView.class);
    viewRegistLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.regist_bottom = Utils.findRequiredViewAsType(source, R.id.regist_bottom, "field 'regist_bottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_visible, "field 'iv_pwd_visible' and method 'onClick'");
    target.iv_pwd_visible = Utils.castView(view, R.id.iv_pwd_visible, "field 'iv_pwd_visible'", ImageView.class);
    viewIvPwdVisible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // dismisskeyboard has no target field; only its click is wired, and it is kept here so unbind
    // can detach it.
    view = Utils.findRequiredView(source, R.id.dismisskeyboard, "method 'onClick'");
    viewDismisskeyboard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here instead of touching the cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.back = null;
    target.titlename = null;
    target.regist_username = null;
    target.regist_phone = null;
    target.regist_etcode = null;
    target.registTv = null;
    target.regist_etpwd = null;
    target.regist_confirm = null;
    target.etImagecode = null;
    target.ivImagecode = null;
    target.rl_imagecode = null;
    target.regist_login = null;
    target.regist_bottom = null;
    target.iv_pwd_visible = null;

    // Listeners are removed through the stored views rather than the target's fields, because
    // those fields were nulled just above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRegistUsername.setOnClickListener(null);
    viewRegistUsername = null;
    viewRegistPhone.setOnClickListener(null);
    viewRegistPhone = null;
    viewRegistEtcode.setOnClickListener(null);
    viewRegistEtcode = null;
    viewRegistGetcode.setOnClickListener(null);
    viewRegistGetcode = null;
    viewRegistEtpwd.setOnClickListener(null);
    viewRegistEtpwd = null;
    viewRegistConfirm.setOnClickListener(null);
    viewRegistConfirm = null;
    viewIvImagecode.setOnClickListener(null);
    viewIvImagecode = null;
    viewRegistLogin.setOnClickListener(null);
    viewRegistLogin = null;
    viewIvPwdVisible.setOnClickListener(null);
    viewIvPwdVisible = null;
    viewDismisskeyboard.setOnClickListener(null);
    viewDismisskeyboard = null;

    // Clearing target last marks this binding as used up for the guard at the top.
    this.target = null;
  }
}
