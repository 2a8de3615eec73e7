/*
 * Bottom-anchored error-report dialog. The user picks an error type in a single-choice grid and
 * writes a description, and the submit button hands both to a listener. The constructor inflates
 * the layout, wires the close icon and fills the grid. setOnDialogSure shows the submit button and
 * installs the checks. The chosen type is held in errorType, which the grid's click handler writes
 * and the submit handler reads.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ScreenMetrics;
import com.example.feng.xuehuiwang.utils.ToastUtils;

import tiku.adapter.ErrorTypeAdapter;

/**
 * 纠错
 */
public class TKCorrectDialog extends Dialog {
    Context mContext;
    private ImageView dialog_cancle;
    private Button dialog_sure;
    private GridView dialog_errorType;
    private EditText dialogAEt;
    private ErrorTypeAdapter adapter;
    /**
     * 1-based index of the chosen grid cell, where 0 means nothing has been picked. It is never
     * reset, so a reopened instance keeps the previous choice.
     */
    private int errorType;

    public TKCorrectDialog(Context context) {
        super(context, R.style.NoteDialogStyle);
        mContext = context;
        initview();
    }

    private void initview() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.tk_dialog_correct_layout, null);
        setContentView(contentView);
        dialog_sure = (Button) contentView.findViewById(R.id.dialog_sure);
        // Looked up on the dialog rather than on contentView. This finds the grid because
        // setContentView has already run.
        dialog_errorType = (GridView) findViewById(R.id.dialog_errorType);
        dialog_cancle = (ImageView) contentView.findViewById(R.id.dialog_cancle);
        dialogAEt = (EditText) contentView.findViewById(R.id.dialog_et);
        //关闭按钮监听事件
        dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        initErrorType();
    }

    private void initErrorType() {
        dialog_errorType.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The adapter is given the grid itself. After each click, notifyDataSetChanged makes the
        // grid rebind its cells.
        adapter = new ErrorTypeAdapter(getContext(),dialog_errorType);
        dialog_errorType.setAdapter(adapter);
        dialog_errorType.setSelected(true);
        dialog_errorType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.logWithTag("TAG","itemclick="+position);
                // e.g. tapping the third cell (position 2) stores 3.
                errorType=position+1;//0 表示尚未选择
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 外面的提交按钮监听事件
     *
     */
    public void setOnDialogSure(  DialogListener onDialogSure) {
        // The submit button becomes visible only once a listener is set.
        dialog_sure.setVisibility(View.VISIBLE);
        dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: the missing type first, then empty text. Either failure
                // shows a toast and returns without dismissing. Only when both pass is the
                // listener called and the dialog closed.
                if (errorType==0){
                    ToastUtils.showShortToast(MyApp.getContext(),"请选择错误类型");
                    return;
                }else    if (dialogAEt.getText().toString().isEmpty()) {
                    ToastUtils.showShortToast(MyApp.getContext(), "填写内容不能为空");
                    return;
                } else {
                    onDialogSure.onClick(dialogAEt.getText().toString(),errorType);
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
            // Portrait height is 80% of the ScreenMetrics height, e.g. 1920 gives 1536. Landscape
            // uses 80% of its width.
            lp.height = (int) (ScreenMetrics.getInstance(MyApp.getContext()).getHeight() * 0.8);
        } else
            lp.height = (int) (ScreenMetrics.getInstance(MyApp.getContext()).getWidth() * 0.8);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);// 定义对话框的内容和边框距离的样式
        dialogWindow.setAttributes(lp); //设置生效
    }

    public interface DialogListener {
        /**
         * errorType is at least 1 here, because submit refuses 0 and clicks store position + 1.
         */
        void onClick(String content,int errorType);
    }
}
