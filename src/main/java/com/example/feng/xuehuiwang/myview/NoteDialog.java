/*
 * Bottom-anchored note editor. The constructor inflates the layout and wires the close button. A
 * caller then uses either setOnDialogSure, to label the confirm button, prefill old text and
 * receive the entered text, or setContent, to show a note read-only. show() resizes the window on
 * every opening, using the orientation at that moment.
 */
package com.example.feng.xuehuiwang.myview;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.utils.ScreenMetrics;
import com.example.feng.xuehuiwang.utils.ToastUtils;

/**
 * 定制Dialog,跟着笔记走
 */
public class NoteDialog extends Dialog {
    Context mContext;
    private TextView dialogAsure;
    private TextView dialogADiss;
    private EditText dialogAEt;

    public NoteDialog(Context context) {
        super(context, R.style.NoteDialogStyle);
        mContext = context;
        initview();
    }

    private void initview() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_note_layout, null);
        setContentView(contentView);
        dialogAsure = (TextView) contentView.findViewById(R.id.dialog_tv_sure);
        dialogADiss = (TextView) contentView.findViewById(R.id.dialog_iv_close);
        dialogAEt = (EditText) contentView.findViewById(R.id.dialog_et);
        //关闭按钮监听事件
        dialogADiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * 外面的确认按钮监听事件
     *
     * @param sure
     * @param oldcontent
     * @param onDialogSure
     */
    public void setOnDialogSure(String sure, String oldcontent, final DialogListener onDialogSure) {
        dialogAsure.setText(sure);
        // A null or empty oldcontent leaves whatever the field already holds, so calling this
        // again on a reused instance does not clear earlier text.
        if (oldcontent != null && !oldcontent.isEmpty()) {
            dialogAEt.setText(oldcontent);
        }
        dialogAsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text shows a toast and returns before dismiss(), so the dialog stays open.
                // Text made only of spaces is not empty and is passed on.
                if (dialogAEt.getText().toString().isEmpty()) {
                    ToastUtils.showShortToast(MyApp.getContext(), "笔记内容不能为空");
                    return;
                } else {
                    // The listener runs before the dialog dismisses itself.
                    onDialogSure.onClick(dialogAEt.getText().toString());
                }
                dismiss();
            }
        });
    }

    /*
  * 自定义窗口大小
  */
    @Override
    public void show() {

        super.show();
        Window dialogWindow = getWindow();
        // The attributes are changed after super.show() and pushed with setAttributes, so each
        // show() re-applies the size for the current orientation.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;//显示在底部
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
        if (MyApp.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait height is 80% of the ScreenMetrics height, e.g. 1920 gives (int) 1536.0 =
            // 1536. Landscape takes 80% of its width instead.
            lp.height = (int) (ScreenMetrics.getInstance(MyApp.getContext()).getHeight() * 0.8);
        } else
            lp.height = (int) (ScreenMetrics.getInstance(MyApp.getContext()).getWidth() * 0.8);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);// 定义对话框的内容和边框距离的样式
        dialogWindow.setAttributes(lp); //设置生效
    }

    /**
     * Receives the note text, which is never empty when it is called.
     */
    public interface DialogListener {
        void onClick(String content);
    }


    /**
     * Read-only mode. The confirm button is always hidden, but the text is set and editing
     * disabled only for non-empty content, so a null or empty note leaves the field editable.
     */
    public void setContent(String content) {
        dialogAsure.setVisibility(View.GONE);
        if (content != null && !content.isEmpty()) {
            dialogAEt.setText(content);
            dialogAEt.setEnabled(false);
        }
    }
}
