/*
 * Builder-style wrapper around a plain Dialog with a positive button and an optional negative
 * button. builder() must run first, because it inflates the layout and creates the dialog that
 * every setter and show() use. Setters return this for chaining. show() makes visible the buttons
 * whose setters were called beforehand. Each button runs its listener, if one was given, and then
 * dismisses the dialog.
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

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.utils.DensityUtils;

/**
 * 仿微信、QQ弹出Dialog
 **/
public class QQWeichattDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;

    /**
     * Read once in the constructor. Its width sizes the background box at 85% in builder() and
     * setBg().
     */
    private Display display;
    private Button btn_nav, btn_pos;
    /**
     * Set by the button setters and read by setLayout() when show() runs, so a setter called after
     * show() has no visible effect until the next show().
     */
    private boolean showPosBtn = false, showNavBtn = false;

    public QQWeichattDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public QQWeichattDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.new_view_alertdialog, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        btn_nav = (Button) view.findViewById(R.id.btn_nav);
        // The negative button starts hidden and appears only if setNavButton was called before
        // show().
        btn_nav.setVisibility(View.GONE);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // After the view is set, the background box is sized to 85% of the display width by 170dp,
        // e.g. a 1080px-wide display gives (int) 918.0 = 918px.
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new LinearLayout.LayoutParams((int) (display.getWidth() * 0.85),
                DensityUtils.dip2px(context, 170f)));

        return this;
    }

    /**
     * Swaps the background drawable and enlarges the box to 270dp tall, keeping the 85% width.
     */
    public QQWeichattDialog setBg(int idmessageshape) {
        lLayout_bg.setBackgroundResource(idmessageshape);
        lLayout_bg.setLayoutParams(new LinearLayout.LayoutParams((int) (display.getWidth() * 0.85),
                DensityUtils.dip2px(context, 270f)));
        return this;
    }

    public QQWeichattDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public QQWeichattDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        // An empty label falls back to the default confirm text.
        if (text.isEmpty()) {
            btn_pos.setText("确认");
        } else {
            btn_pos.setText(text);
        }
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // Closes the dialog after the listener returns, whether or not a listener was
                // supplied.
                dialog.dismiss();
            }
        });
        return this;
    }

    public QQWeichattDialog setNavButton(String text, final View.OnClickListener listener) {
        showNavBtn = true;
        // null gives a blank label, while an empty string gives the default cancel text.
        if (text == null) {
            btn_nav.setText("");
        } else if (text.isEmpty()) {
            btn_nav.setText("取消");
        } else {
            btn_nav.setText(text);
        }

        btn_nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Only turns buttons on and never hides one, so the positive button keeps the layout's
     * visibility unless setPositiveButton ran.
     */
    private void setLayout() {
        if (showPosBtn) {
            btn_pos.setVisibility(View.VISIBLE);
        }

        if (showNavBtn) {
            btn_nav.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        setLayout();
        dialog.show();
    }
}
