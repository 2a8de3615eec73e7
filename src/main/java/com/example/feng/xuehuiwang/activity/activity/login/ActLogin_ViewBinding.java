/*
 * Connects the views in ActLogin's layout to its @BindView fields and @OnClick handler, and
 * disconnects them again in unbind. The constructor finds each required view in source, casts it
 * to the field's type and assigns it to target. Each clickable view gets a
 * DebouncingOnClickListener that forwards to target.onClick and is kept in a private field. unbind
 * then nulls the target's fields, removes those listeners and drops target, so it can run only
 * once.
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

public class ActLogin_ViewBinding<T extends ActLogin> implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept here so unbind can remove its click listener even after the
   * target's field is nulled.
   */
  private View backView;

  private View loginEtPhoneView;

  private View loginEtPasswordView;

  private View loginBtnView;

  private View tvRegistView;

  private View tvForgetpwdView;

  private View ivPwdVisibleView;

  private View ivImagecodeView;

  public ActLogin_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from source; castView
    // then checks the type and fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    backView = view;
    // Butter Knife's debouncing listener drops a click that arrives while another debounced click
    // is still pending, so rapid repeat taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_et_phone, "field 'loginEtPhone' and method 'onClick'");
    target.loginEtPhone = Utils.castView(view, R.id.login_et_phone, "field 'loginEtPhone'", EditTextWithDel.class);
    loginEtPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_et_password, "field 'loginEtPassword' and method 'onClick'");
    target.loginEtPassword = Utils.castView(view, R.id.login_et_password, "field 'loginEtPassword'", EditTextWithDel.class);
    loginEtPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.btn_login, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tv_regist' and method 'onClick'");
    target.tv_regist = Utils.castView(view, R.id.tv_regist, "field 'tv_regist'", TextView.class);
    tvRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetpwd, "field 'tv_forgetpwd' and method 'onClick'");
    target.tv_forgetpwd = Utils.castView(view, R.id.tv_forgetpwd, "field 'tv_forgetpwd'", TextView.class);
    tvForgetpwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pwd_visible, "field 'iv_pwd_visible' and method 'onClick'");
    target.iv_pwd_visible = Utils.castView(view, R.id.iv_pwd_visible, "field 'iv_pwd_visible'", ImageView.class);
    ivPwdVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_imagecode and etImagecode have no click handler, so they are bound by type only and keep
    // no view field here.
    target.rl_imagecode = Utils.findRequiredViewAsType(source, R.id.rl_imagecode, "field 'rl_imagecode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_imagecode, "field 'ivImagecode' and method 'onClick'");
    target.ivImagecode = Utils.castView(view, R.id.iv_imagecode, "field 'ivImagecode'", ImageView.class);
    ivImagecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etImagecode = Utils.findRequiredViewAsType(source, R.id.et_imagecode, "field 'etImagecode'", EditTextWithDel.class);
  }

  /**
   * Clears every reference to the activity's views so the binding no longer holds the layout.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here because target was nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.loginEtPhone = null;
    target.loginEtPassword = null;
    target.loginBtn = null;
    target.tv_regist = null;
    target.tv_forgetpwd = null;
    target.iv_pwd_visible = null;
    target.rl_imagecode = null;
    target.ivImagecode = null;
    target.etImagecode = null;

    // Listeners are removed through the saved view fields, since the target's own fields are
    // already null at this point.
    backView.setOnClickListener(null);
    backView = null;
    loginEtPhoneView.setOnClickListener(null);
    loginEtPhoneView = null;
    loginEtPasswordView.setOnClickListener(null);
    loginEtPasswordView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    tvRegistView.setOnClickListener(null);
    tvRegistView = null;
    tvForgetpwdView.setOnClickListener(null);
    tvForgetpwdView = null;
    ivPwdVisibleView.setOnClickListener(null);
    ivPwdVisibleView = null;
    ivImagecodeView.setOnClickListener(null);
    ivImagecodeView = null;

    this.target = null;
  }
}
