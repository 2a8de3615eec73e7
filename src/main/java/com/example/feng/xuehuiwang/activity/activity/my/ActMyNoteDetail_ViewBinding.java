/*
 * Connects ActMyNoteDetail's annotated fields to the views under the given root and sends clicks
 * on the back icon, the save text and the keyboard-dismiss area to target.onClick. The constructor
 * looks up each id in turn, and unbind undoes every assignment and listener so the views no longer
 * point at the activity.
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

/**
 * Keeps the three clickable views so unbind can remove their listeners after the target fields are
 * cleared.
 */
public class ActMyNoteDetail_ViewBinding<T extends ActMyNoteDetail> implements Unbinder {
    private View viewConfirm;
    private View viewDismissKeyboard;
    protected T target;

    private View viewIvBack;

    public ActMyNoteDetail_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and this text names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        viewIvBack = view;
        // ButterKnife's debouncing listener ignores a repeated click that comes in quick
        // succession, so a double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mynotedetail_time = Utils.findRequiredViewAsType(source, R.id.mynotedetail_time, "field 'mynotedetail_time'", TextView.class);
        target.mynotedetail_name = Utils.findRequiredViewAsType(source, R.id.mynotedetail_name, "field 'mynotedetail_name'", TextView.class);
        target.mynotedetail_content = Utils.findRequiredViewAsType(source, R.id.mynotedetail_content, "field 'mynotedetail_content'", EditText.class);
        // This view has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.dismisskeyboard, "method 'onClick'");
        viewDismissKeyboard = view;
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
        // A second unbind call fails here because target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.iv_back = null;
        target.titlename = null;
        target.confirm = null;
        target.mynotedetail_time = null;
        target.mynotedetail_name = null;
        target.mynotedetail_content = null;

        // Removing the listeners drops the anonymous classes that hold the final target reference.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewDismissKeyboard.setOnClickListener(null);
        viewDismissKeyboard = null;

        this.target = null;
    }
}
