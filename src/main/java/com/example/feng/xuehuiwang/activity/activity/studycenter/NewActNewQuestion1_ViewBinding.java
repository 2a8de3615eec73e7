/*
 * Connects the question activity's fields to the views in its layout and routes clicks on five of
 * those views to its onClick method. The constructor looks up each view by id, stores it in the
 * target's field and keeps its own reference to every clickable view. unbind undoes this: it
 * clears the target's fields, removes the listeners through those saved references, and then drops
 * the target.
 */
package com.example.feng.xuehuiwang.activity.activity.studycenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.myview.CusGridView;

public class NewActNewQuestion1_ViewBinding<T extends NewActNewQuestion1> implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; null means the bindings are already gone.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners after the target's fields have been
     * cleared.
     */
    private View backView;
    private View confirmView;
    private View chooseCourseView;
    private View questypeView;
    private View dismissKeyboardView;

    public NewActNewQuestion1_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Fails with the given description if the layout lacks the id, so a renamed view shows up
        // at bind time.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView= view;
        // The debouncing listener drops clicks that arrive too quickly after one another, then
        // passes the view to the activity's onClick, which switches on its id.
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
        target.etQuestionContent = Utils.findRequiredViewAsType(source, R.id.et_Question_content, "field 'etQuestionContent'", EditText.class);
        target.tv_chosecourse = Utils.findRequiredViewAsType(source, R.id.tv_chosecourse, "field 'tv_chosecourse'", TextView.class);
        target.tv_questype = Utils.findRequiredViewAsType(source, R.id.tv_questype, "field 'tv_questype'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_chosecourse, "field 'll_chosecourse' and method 'onClick'");
        target.ll_chosecourse = Utils.castView(view, R.id.ll_chosecourse, "field 'll_chosecourse'", LinearLayout.class);
        chooseCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_questype, "field 'll_questype' and method 'onClick'");
        target.ll_questype = Utils.castView(view, R.id.ll_questype, "field 'll_questype'", LinearLayout.class);
        questypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mgv_addpic = Utils.findRequiredViewAsType(source, R.id.mgv_addpic, "field 'mgv_addpic'", CusGridView.class);
        // This view is used only for its click handler and has no field in the activity.
        view = Utils.findRequiredView(source, R.id.dismisskeyboard, "method 'onClick'");
        dismissKeyboardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Calling unbind a second time throws, because target is null after the first call.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ivBack = null;
        target.titlename = null;
        target.confirm = null;
        target.etQuestionContent = null;
        target.tv_chosecourse = null;
        target.tv_questype = null;
        target.ll_chosecourse = null;
        target.ll_questype = null;
        target.mgv_addpic = null;

        // Listeners are removed through the saved views because the activity's fields were just
        // set to null.
        backView.setOnClickListener(null);
        backView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        chooseCourseView.setOnClickListener(null);
        chooseCourseView = null;
        questypeView.setOnClickListener(null);
        questypeView = null;
        dismissKeyboardView.setOnClickListener(null);
        dismissKeyboardView = null;

        this.target = null;
    }
}
