/*
 * Builds a confirm dialog through a fixed call order. The constructor reads the display. builder()
 * inflates the layout and creates the Dialog. The setters fill in text and record which buttons
 * are wanted, and show() applies visibility and opens it. Each setter returns this so the calls
 * chain, for example new AllAlertDialog(ctx).builder().setTitle(t).setPositiveButton(ok,
 * l).show().
 */
package com.example.feng.xuehuiwang.myview;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;

/**
 * 通用确认弹框: a title, an optional message, and up to two buttons. Each button calls its
 * listener (may be null) and closes the dialog.
 **/
public class AllAlertDialog {

    /**
     * The view fields below stay null until builder() runs, so any setter called before it throws
     * a NullPointerException.
     */
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView txt_title, txt_msg;
    private Button btn_neg, btn_pos;
    private View img_line;
    private Display display;
    /**
     * Both flags start false, so a dialog that gets no button setter shows no buttons at all.
     */
    private boolean showPosBtn = false, showNegBtn = false;

    public AllAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Kept so builder() can size the dialog from the screen width.
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before any other method.
     */
    public AllAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        img_line = view.findViewById(R.id.img_line);
        // The message, both buttons and the divider start hidden. setMsg reveals the message, and
        // show() decides the rest.
        txt_msg.setVisibility(View.GONE);
        btn_neg.setVisibility(View.GONE);
        btn_pos.setVisibility(View.GONE);
        img_line.setVisibility(View.GONE);

        // The AlertDialogStyle theme is applied here; a fresh Dialog is made on every builder()
        // call.
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // 宽度为屏幕的 85%
        lLayout_bg.setLayoutParams(new LinearLayout.LayoutParams((int) (display.getWidth() * 0.85),
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AllAlertDialog setTitle(String title) {
        txt_title.setText(title);
        return this;
    }

    public AllAlertDialog setMsg(String msg) {
        // Any call reveals the message row, even one with an empty string.
        txt_msg.setVisibility(View.VISIBLE);
        txt_msg.setText(msg);
        return this;
    }

    public AllAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        btn_pos.setText(text);
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // Dismiss runs after the listener, so the listener still sees the dialog open, and
                // it cannot keep the dialog from closing.
                dialog.dismiss();
            }
        });
        return this;
    }

    public AllAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        btn_neg.setText(text);
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // The same rule as the positive button: listener first, then dismiss.
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Buttons are shown at show time, so setter order does not matter.
     */
    public void show() {
        btn_pos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        btn_neg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        // The line between the buttons shows only when both buttons do; a lone OK button gets no
        // divider.
        img_line.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
        dialog.show();
    }
}
