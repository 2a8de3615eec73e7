/*
 * Connects ActModifyPwd's annotated fields to views found in a source view and routes their clicks
 * to its onClick, then undoes both in unbind. The constructor looks up each view by id, casts it
 * to the field's type and assigns it. The five clickable views are also kept in private fields so
 * their listeners can be removed later. Clicks pass through ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind nulls the target's fields,
 * detaches the listeners and clears target, so a second call throws.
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

/**
 * The type parameter T lets a subclass of ActModifyPwd be bound by the same code.
 */
public class ActModifyPwd_ViewBinding<T extends ActModifyPwd> implements Unbinder {
    protected T target;

    /**
     * These views are held only so that unbind can clear their click listeners.
     */
    private View view2131296353;
    private View view2131296706;
    private View view2131296716;
    private View view2131296488;
    private View view2131296743;

    public ActModifyPwd_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view has another type, and the
        // description string names the field in that error.
        target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
        // A view that is both a field and a click target is found once, cast for the field, then
        // stored and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
        view2131296353 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_oldpwd = Utils.findRequiredViewAsType(source, R.id.et_oldpwd, "field 'et_oldpwd'", EditTextWithDel.class);
        target.et_newpwd = Utils.findRequiredViewAsType(source, R.id.et_newpwd, "field 'et_newpwd'", EditTextWithDel.class);
        view = Utils.findRequiredView(source, R.id.btn_modifypwd_confirm, "field 'btn_modifypwd_confirm' and method 'onClick'");
        target.btn_modifypwd_confirm = Utils.castView(view, R.id.btn_modifypwd_confirm, "field 'btn_modifypwd_confirm'", Button.class);
        view2131296706 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pwd_visible, "field 'iv_pwd_visible' and method 'onClick'");
        target.iv_pwd_visible = Utils.castView(view, R.id.iv_pwd_visible, "field 'iv_pwd_visible'", ImageView.class);
        view2131296716 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rl_imagecode = Utils.findRequiredViewAsType(source, R.id.rl_imagecode, "field 'rl_imagecode'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_imagecode, "field 'ivImagecode' and method 'onClick'");
        target.ivImagecode = Utils.castView(view, R.id.iv_imagecode, "field 'ivImagecode'", ImageView.class);
        view2131296743 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etImagecode = Utils.findRequiredViewAsType(source, R.id.et_imagecode, "field 'etImagecode'", EditTextWithDel.class);
        // dismisskeyboard is bound only for clicks, because the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.dismisskeyboard, "method 'onClick'");
        view2131296488 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so this guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titlename = null;
        target.back = null;
        target.et_oldpwd = null;
        target.et_newpwd = null;
        target.btn_modifypwd_confirm = null;
        target.iv_pwd_visible = null;
        target.rl_imagecode = null;
        target.ivImagecode = null;
        target.etImagecode = null;

        // Removing the listeners stops these views from holding references back to the activity
        // through the click callbacks.
        view2131296353.setOnClickListener(null);
        view2131296353 = null;
        view2131296706.setOnClickListener(null);
        view2131296706 = null;
        view2131296716.setOnClickListener(null);
        view2131296716 = null;
        view2131296743.setOnClickListener(null);
        view2131296743 = null;
        view2131296488.setOnClickListener(null);
        view2131296488 = null;

        this.target = null;
    }
}
