/*
 * Binds ActModifyPhone's views when ButterKnife.bind(this) runs in onCreate. The constructor looks
 * up each required view in source, assigns it to the activity's package-visible fields, and routes
 * clicks on the back, get-code, confirm, captcha-image and password-eye views to the one onClick
 * method. unbind reverses all of this, and calling it twice throws.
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

public class ActModifyPhone_ViewBinding<T extends ActModifyPhone> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a second call.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View viewBack;

  private View viewConfirm;

  private View viewImageCode;

  private View viewGetCode;

  private View viewPwdVisible;

  public ActModifyPhone_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the description string names the
    // field in that error.
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    viewBack = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.modifyphome_newphone = Utils.findRequiredViewAsType(source, R.id.modifyphome_newphone, "field 'modifyphome_newphone'", EditTextWithDel.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditTextWithDel.class);
    target.modifyphome_pwd = Utils.findRequiredViewAsType(source, R.id.modifyphome_pwd, "field 'modifyphome_pwd'", EditTextWithDel.class);
    // The get-code view also feeds the shared onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'onClick'");
    target.tv_getcode = Utils.castView(view, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_modifyphone_confirm, "field 'btn_modifyphone_confirm' and method 'onClick'");
    target.btn_modifyphone_confirm = Utils.castView(view, R.id.btn_modifyphone_confirm, "field 'btn_modifyphone_confirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The captcha image is clickable even while its row is hidden; onClick then only refreshes the
    // bitmap.
    view = Utils.findRequiredView(source, R.id.iv_imagecode, "field 'iv_imagecode' and method 'onClick'");
    target.iv_imagecode = Utils.castView(view, R.id.iv_imagecode, "field 'iv_imagecode'", ImageView.class);
    viewImageCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after a failed bind, stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlename = null;
    target.back = null;
    target.modifyphome_newphone = null;
    target.et_code = null;
    target.modifyphome_pwd = null;
    target.tv_getcode = null;
    target.ll_code = null;
    target.btn_modifyphone_confirm = null;
    target.iv_imagecode = null;
    target.et_imagecode = null;
    target.rl_imagecode = null;
    target.iv_pwd_visible = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep the activity reachable through the views.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewImageCode.setOnClickListener(null);
    viewImageCode = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewPwdVisible.setOnClickListener(null);
    viewPwdVisible = null;

    // Marks the binder as unbound.
    this.target = null;
  }
}
