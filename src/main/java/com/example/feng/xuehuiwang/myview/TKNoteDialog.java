/*
 * Bottom-anchored note dialog with an optional public/private toggle. After construction a caller
 * may use setisPublic to show the toggle, setOnDialogSure to show the confirm button and receive
 * the text plus the toggle state, setContent for read-only display, or setHint for a hint with
 * numeric input. The toggle state lives only in the TextView's selected flag, which the confirm
 * handler reads. show() sizes the window on each opening.
 */
package com.example.feng.xuehuiwang.myview;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.utils.ScreenMetrics;
import com.example.feng.xuehuiwang.utils.ToastUtils;

/**
 * 跟着笔记走,能否保存为私密
 */
public class TKNoteDialog extends Dialog {
    Context mContext;
    private Button dialog_sure, dialog_cancle;
    /**
     * Serves as the toggle. Its selected state is what the listener receives as isPublic.
     */
    private TextView tk_dialog_ispublic;
    private EditText dialogAEt;

    public TKNoteDialog(Context context) {
        super(context, R.style.NoteDialogStyle);
        mContext = context;
        initview();
    }

    private void initview() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.tk_dialog_note_layout, null);
        setContentView(contentView);
        tk_dialog_ispublic = (TextView) contentView.findViewById(R.id.tk_dialog_ispublic);
        dialog_sure = (Button) contentView.findViewById(R.id.dialog_sure);
        dialog_cancle = (Button) contentView.findViewById(R.id.dialog_cancle);
        dialogAEt = (EditText) contentView.findViewById(R.id.dialog_et);
        //关闭按钮监听事件
        dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    //设置是否要设为私密
    public void setisPublic(boolean isPublic) {
        tk_dialog_ispublic.setVisibility(View.VISIBLE);
        // Sets the starting state. Each tap then flips it.
        tk_dialog_ispublic.setSelected(isPublic);
        tk_dialog_ispublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean selected = tk_dialog_ispublic.isSelected();
                tk_dialog_ispublic.setSelected(!selected);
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
        dialog_sure.setVisibility(View.VISIBLE);
        // A null or empty label keeps the layout's own button text.
        if (sure != null && !sure.isEmpty()) {
            dialog_sure.setText(sure);
        }
        // A null or empty oldcontent leaves the field's current text untouched.
        if (oldcontent != null && !oldcontent.isEmpty()) {
            dialogAEt.setText(oldcontent);
        }
        dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text shows a toast and keeps the dialog open. Otherwise the listener runs
                // first and the dialog closes afterwards.
                if (dialogAEt.getText().toString().isEmpty()) {
                    ToastUtils.showShortToast(MyApp.getContext(), "内容不能为空");
                    return;
                } else {
                    // If setisPublic was never called, the toggle stays hidden and whatever
                    // selected flag the layout gave it is passed.
                    onDialogSure.onClick(dialogAEt.getText().toString(), tk_dialog_ispublic.isSelected());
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
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;//显示在底部
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
        if (MyApp.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait uses half the ScreenMetrics height, e.g. 1920 gives 960. Landscape keeps
            // 80% of the width.
            lp.height = (int) (ScreenMetrics.getInstance(MyApp.getContext()).getHeight() * 0.5);
        } else
            lp.height = (int) (ScreenMetrics.getInstance(MyApp.getContext()).getWidth() * 0.8);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);// 定义对话框的内容和边框距离的样式
        dialogWindow.setAttributes(lp); //设置生效
    }

    //只读显示内容,隐藏确认按钮
    public void setContent(String content) {
        // The confirm button is hidden even for empty content. The field is locked and the cancel
        // button relabelled only when content is non-empty.
        dialog_sure.setVisibility(View.GONE);
        if (content != null && !content.isEmpty()) {
            dialogAEt.setText(content);
            dialogAEt.setEnabled(false);
            dialog_cancle.setText("关闭");
        }
    }

    public void setHint(String s) {
        dialogAEt.setHint(s);
        // Besides setting the hint, this switches the field to the number input class, so the
        // keyboard offers digits.
        dialogAEt.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public interface DialogListener {
        /**
         * isPublic is the toggle's selected state at the moment confirm is tapped.
         */
        void onClick(String content, boolean isPublic);
    }
}
