/*
 * Connects a MyFragment instance to its inflated layout. The constructor looks up each required
 * view by id, casts it to the field's type and assigns it on the target. For clickable views it
 * also keeps its own reference and attaches a debouncing listener that forwards to target.onClick.
 * unbind reverses this: it nulls every target field and detaches every listener. It works once
 * only; a second call throws IllegalStateException. Construction must follow inflation, because a
 * missing id makes the lookup fail.
 */
package com.example.feng.xuehuiwang.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;
import com.kyleduo.switchbutton.SwitchButton;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null value marks the bindings as released.
     */
    protected T target;

    /**
     * One reference is kept per clickable view, so unbind can still detach each listener after the
     * target's fields have been nulled.
     */
    private View ivMessageView;
    private View myTopView;
    private View myMartView;
    private View myCollectView;
    private View myNoteView;
    private View myAnswerView;
    private View myOrderView;
    private View thirdRl02View;
    private View thirdRl03View;
    private View helpFeedbackView;
    private View myDownloadView;
    private View settingView;
    private View myTikuView;
    /**
     * my_headmaster has no field on the target, so this is the only reference to it.
     */
    private View myHeadmasterView;

    public MyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception message if the id is absent or the view
        // has the wrong type.
        view = Utils.findRequiredView(source, R.id.iv_message, "field 'iv_message' and method 'onClick'");
        target.iv_message = Utils.castView(view, R.id.iv_message, "field 'iv_message'", ImageView.class);
        ivMessageView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a double
        // tap does not start the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three views get no listener, so a single findRequiredViewAsType call finds and
        // casts each one.
        target.my_joinus = Utils.findRequiredViewAsType(source, R.id.my_joinus, "field 'my_joinus'", TextView.class);
        target.my_name = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'my_name'", TextView.class);
        target.thirdIvIcon = Utils.findRequiredViewAsType(source, R.id.my_avator, "field 'thirdIvIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.my_mart, "field 'my_mart' and method 'onClick'");
        target.my_mart = Utils.castView(view, R.id.my_mart, "field 'my_mart'", TextView.class);
        myMartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_collect, "field 'my_collect' and method 'onClick'");
        target.my_collect = Utils.castView(view, R.id.my_collect, "field 'my_collect'", TextView.class);
        myCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_note, "field 'my_note' and method 'onClick'");
        target.my_note = Utils.castView(view, R.id.my_note, "field 'my_note'", TextView.class);
        myNoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_answer, "field 'my_answer' and method 'onClick'");
        target.my_answer = Utils.castView(view, R.id.my_answer, "field 'my_answer'", TextView.class);
        myAnswerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field name differs from the id here: the my_order view is stored in thirdTitleTv6.
        view = Utils.findRequiredView(source, R.id.my_order, "field 'thirdTitleTv6' and method 'onClick'");
        target.thirdTitleTv6 = Utils.castView(view, R.id.my_order, "field 'thirdTitleTv6'", TextView.class);
        myOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.third_rl02, "field 'thirdRl02' and method 'onClick'");
        target.thirdRl02 = Utils.castView(view, R.id.third_rl02, "field 'thirdRl02'", TextView.class);
        thirdRl02View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.third_rl03, "field 'thirdRl03' and method 'onClick'");
        target.thirdRl03 = Utils.castView(view, R.id.third_rl03, "field 'thirdRl03'", TextView.class);
        thirdRl03View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_help_feedback, "field 'tv_help_feedback' and method 'onClick'");
        // Cast to RelativeLayout to match the field type. Any other view type under this id fails
        // the cast.
        target.tv_help_feedback = Utils.castView(view, R.id.tv_help_feedback, "field 'tv_help_feedback'", RelativeLayout.class);
        helpFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_download, "field 'my_download' and method 'onClick'");
        target.my_download = Utils.castView(view, R.id.my_download, "field 'my_download'", TextView.class);
        myDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tv_setting' and method 'onClick'");
        target.tv_setting = Utils.castView(view, R.id.tv_setting, "field 'tv_setting'", TextView.class);
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_tiku, "field 'my_tiku' and method 'onClick'");
        target.my_tiku = Utils.castView(view, R.id.my_tiku, "field 'my_tiku'", TextView.class);
        myTikuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_top, "field 'my_top' and method 'onClick'");
        target.my_top = Utils.castView(view, R.id.my_top, "field 'my_top'", LinearLayout.class);
        myTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as a field only; no click listener is attached to this switch.
        target.switchCourseOpenorno = Utils.findRequiredViewAsType(source, R.id.switch_course_openorno, "field 'switchCourseOpenorno'", SwitchButton.class);
        // The description names only the method, because no target field receives this view.
        view = Utils.findRequiredView(source, R.id.my_headmaster, "method 'onClick'");
        myHeadmasterView = view;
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
        // Guards against a second unbind: target is nulled at the end, so any later call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each field is cleared so the target no longer points at views from this layout.
        target.iv_message = null;
        target.my_joinus = null;
        target.my_name = null;
        target.thirdIvIcon = null;
        target.my_mart = null;
        target.my_collect = null;
        target.my_note = null;
        target.my_answer = null;
        target.thirdTitleTv6 = null;
        target.thirdRl02 = null;
        target.thirdRl03 = null;
        target.tv_help_feedback = null;
        target.my_download = null;
        target.tv_setting = null;
        target.my_tiku = null;
        target.my_top = null;
        target.switchCourseOpenorno = null;

        // Every listener captures target, so detaching it removes the link from the view back to
        // the fragment.
        ivMessageView.setOnClickListener(null);
        ivMessageView = null;
        myMartView.setOnClickListener(null);
        myMartView = null;
        myCollectView.setOnClickListener(null);
        myCollectView = null;
        myNoteView.setOnClickListener(null);
        myNoteView = null;
        myAnswerView.setOnClickListener(null);
        myAnswerView = null;
        myOrderView.setOnClickListener(null);
        myOrderView = null;
        thirdRl02View.setOnClickListener(null);
        thirdRl02View = null;
        thirdRl03View.setOnClickListener(null);
        thirdRl03View = null;
        helpFeedbackView.setOnClickListener(null);
        helpFeedbackView = null;
        myDownloadView.setOnClickListener(null);
        myDownloadView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        myTikuView.setOnClickListener(null);
        myTikuView = null;
        myTopView.setOnClickListener(null);
        myTopView = null;
        myHeadmasterView.setOnClickListener(null);
        myHeadmasterView = null;

        // Cleared last, so the check at the top throws on any later call.
        this.target = null;
    }
}
