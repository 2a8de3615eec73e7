/*
 * Rating dialog built in two steps. builder inflates the layout and creates the Dialog; then the
 * chained setters set the title, cancelability and buttons, and show applies the button visibility
 * flags before displaying it. Moving the seek bar updates the shown score and the value field, and
 * both button listeners receive that value and the current text of the input field. Whether the
 * positive button closes the dialog depends on whether the text field is still visible, which
 * setValueTitle controls.
 */
package com.example.feng.xuehuiwang.myview;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;

/**
 * 课程评价,评价弹框
 **/
public class ValueStarDialog {
    private TextView valuetitle;
    private EditText valueEt;
    private SeekBar seekBar;
    private Context context;
    private Dialog dialog;

    private Display display;
    private ImageView btn_nav;
    private Button btn_pos;
    private View value_shuxian;
    /**
     * Set by the button setters and read only by setLayout when show runs.
     */
    private boolean showPosBtn = false, showNavBtn = false;
    /**
     * Stays 0 until onProgressChanged runs, so listeners can receive 0 if the bar was never moved.
     */
    private int value;//评价分数

    /**
     * Only keeps the context and the display; no views exist until builder is called.
     */
    public ValueStarDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before the other methods, which all use views and the dialog created here.
     */
    public ValueStarDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.value, null);

        // 获取自定义Dialog布局中的控件
        btn_nav = (ImageView) view.findViewById(R.id.value_cancel);
        value_shuxian = view.findViewById(R.id.value_shuxian);
        btn_pos = (Button) view.findViewById(R.id.value_ok);
        seekBar = (SeekBar) view.findViewById(R.id.value_seekbar);
        valuetitle = (TextView) view.findViewById(R.id.valuetitle);
        final TextView value_fenshu = (TextView) view.findViewById(R.id.value_fenshu);
        valueEt = (EditText) view.findViewById(R.id.value_et);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // The view was inflated with no parent, so here it gets the dialog window as its
        // container.
        dialog.setContentView(view);
        //拖动滑动条的时候，显示具体的分数
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Score = round(progress / 10) + 1. For example, 0 gives 1, 14 gives 2, and 15
                // gives 3 (round(1.5) = 2).
                value_fenshu.setText(Math.round(i / 10f) + 1 + "分");
                value = Math.round(i / 10f) + 1;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        return this;
    }

    public boolean isShow() {
        // Needs builder to have run, since the dialog is created there.
        return dialog.isShowing();
    }

    //设置标题
    public ValueStarDialog setValueTitle(String title) {
        // title must not be null. A non-empty title also hides the text field, which changes how
        // the positive button closes.
        if (!title.isEmpty()) {
            valuetitle.setText(title);
            valueEt.setVisibility(View.GONE);
        } else {
            valuetitle.setText("请对本场讲师进行评价");
        }
        return this;
    }

    public ValueStarDialog setCancelable(boolean cancel) {
        // With false, the back key and touches outside no longer close the dialog; only the
        // buttons do.
        dialog.setCancelable(cancel);
        return this;
    }

    public ValueStarDialog setPositiveButton(String text, final ValueOnClickListener listener) {
        showPosBtn = true;
        // text must not be null; an empty string falls back to the default label.
        if (text.isEmpty()) {
            btn_pos.setText("确认");
        } else {
            btn_pos.setText(text);
        }
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener is called on every click, even when the dialog then stays open
                    // because the field is empty.
                    listener.onClick(v, value, valueEt.getText().toString());
                }
                //如果用户没有输入文字，就不让它直接弹框之间关闭
                if (valueEt.isShown()) {
                    // The text is not trimmed, so a field holding only spaces counts as filled and
                    // the dialog closes.
                    if (!valueEt.getText().toString().isEmpty()) {
                        dialog.dismiss();
                    }
                } else
                    dialog.dismiss();
            }
        });
        return this;
    }

    public ValueStarDialog setNavButton(boolean canclell, final ValueOnClickListener listener) {
        // Unlike the positive button, passing false here keeps the cancel icon and divider at
        // their layout visibility.
        showNavBtn = canclell;
        btn_nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v, value, valueEt.getText().toString());
                }
                // Cancel always closes, after reporting the current score and text.
                dialog.dismiss();
            }
        });
        return this;
    }

    private void setLayout() {
        // Visibility is only ever raised here, never lowered, so a button that was not set up
        // keeps the visibility the layout gives it.
        if (showPosBtn) {
            btn_pos.setVisibility(View.VISIBLE);
        }

        if (showNavBtn) {
            btn_nav.setVisibility(View.VISIBLE);
            value_shuxian.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        // setLayout must run before dialog.show, so the buttons already show in their final state
        // when the dialog appears.
        setLayout();
        dialog.show();
    }

    public interface ValueOnClickListener {
        /**
         * value is the score from 1 upward, or 0 if the bar never moved; content is the raw text
         * of the input field.
         */
        void onClick(View v, int value, String content);
    }

}
