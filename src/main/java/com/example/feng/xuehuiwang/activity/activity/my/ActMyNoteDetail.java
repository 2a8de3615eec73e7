/*
 * Shows one course note that the list screen passes in, lets the user edit its text and save it to
 * the server, then hands the result back to the list. onCreate reads the note from the intent.
 * initData fills the views and then attaches a watcher that sets contentChanged on any edit. The
 * back key, and the back icon when the text is not empty, go through back(), which asks whether to
 * save only when contentChanged is set. A successful save sets contentSaved and returns through
 * returnToList, which sends isChanged and the current text back as result code 2.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import network.ApiCallback;
import network.ApiClient;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.model.CourseNoteSecondVo;
import com.example.feng.xuehuiwang.myview.AllAlertDialog;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.DateUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import okhttp3.Request;

//笔记详情界面
public class ActMyNoteDetail extends BaseActivity {

    /**
     * The note received from the list. Every later step reads it, so the caller must supply it
     * under the "noteDetail" extra.
     */
    private CourseNoteSecondVo noteDetail;
    /**
     * Set by the watcher on the first edit and cleared only by a successful save; back() uses it
     * to decide whether to show the save dialog.
     */
    private boolean contentChanged;
    /**
     * Becomes true only in the save success callback and is returned to the list as "isChanged".
     */
    private boolean contentSaved;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.mynotedetail_time)
    TextView mynotedetail_time;
    @BindView(R.id.mynotedetail_name)
    TextView mynotedetail_name;
    @BindView(R.id.mynotedetail_content)
    EditText mynotedetail_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_note_detail);
        ButterKnife.bind(this);

        // The extra key and the cast must match what the list puts in with putExtra; initData
        // dereferences the note directly.
        noteDetail = (CourseNoteSecondVo) getIntent().getSerializableExtra("noteDetail");

        initData();
    }

    private void initData() {
        confirm.setVisibility(View.VISIBLE);
        confirm.setText("保存");
        titlename.setText("笔记详情");
        // Month and day with a 24-hour time and no year.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        mynotedetail_time.setText(DateUtils.formatTime(noteDetail.getNoteTime(), sdf));
        mynotedetail_content.setText(noteDetail.getNoteContent());

        // The catalog name is shown unless it is an empty string, in which case the timetable name
        // is used instead.
        String name = noteDetail.getCatalogName().isEmpty()?noteDetail.getTimeTableName():noteDetail.getCatalogName();
        mynotedetail_name.setText(name);

        // The watcher is added after the setText above, so filling in the stored note does not
        // count as an edit.
        mynotedetail_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This fires before every change, so the flag stays true even if the user types
                // the original text back.
                contentChanged = true;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed and returned as true, so the system does not finish the
        // screen; back() decides what happens.
        switch(keyCode){
            case KeyEvent.KEYCODE_BACK:
                back();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_back, R.id.confirm, R.id.dismisskeyboard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Unlike the back key, the back icon refuses to leave while the editor is empty
                // and only shows a toast.
                if (mynotedetail_content.getText().toString().isEmpty()) {
                    ToastUtils.showShortToast(MyApp.getContext(),"请输入笔记内容");
                } else {
                    back();
                }
                break;
            case R.id.confirm:
                saveNote();
                break;
            case R.id.dismisskeyboard:

                break;
        }
    }

    private void back() {
        // "不用了" leaves without saving and keeps contentSaved as it is; "保存" calls saveNote, which
        // leaves only after the server confirms.
        if (contentChanged) {
            new AllAlertDialog(ActMyNoteDetail.this).builder().setTitle("需要保存编辑的笔记内容吗？")
                    .setNegativeButton("不用了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            returnToList();
                        }
                    }).setPositiveButton("保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveNote();
                }
            }).show();
        } else {
            returnToList();
        }
    }

    //返回笔记列表
    private void returnToList() {
        // The class in this intent is not used for routing; setResult only hands the extras to the
        // caller's onActivityResult.
        Intent intent = new Intent(ActMyNoteDetail.this, ActMyNoteList.class);
        intent.putExtra("isChanged", contentSaved);
        // This is the editor text even when it was not saved; the list reads it only when
        // isChanged is true.
        intent.putExtra("noteContent", mynotedetail_content.getText().toString());
        setResult(2, intent);
        finish();
    }

    //保存笔记
    private void saveNote() {
        MobclickAgent.onEvent(this, "savenote");
        // saveNote is reached from the save button and from the dialog, and both paths stop here
        // when the text is empty.
        if (mynotedetail_content.getText().toString().isEmpty()) {
            ToastUtils.showShortToast(MyApp.getContext(),"请输入笔记内容");
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("noteId", noteDetail.getNoteId());
            map.put("noteContent", mynotedetail_content.getText().toString());
            // The request is asynchronous, so the screen stays open until one of the callbacks
            // runs.
            ApiClient.getSignedParams(ApiUrls.EDIT_NOTE_URL, map, new ApiCallback() {
                @Override
                public void onResponse(String response) {
                    // Clearing the flag before returnToList means a later back() would not prompt
                    // again for content that is already saved.
                    contentChanged = false;
                    contentSaved = true;
                    ToastUtils.showShortToast(MyApp.getContext(), "保存成功");
                    returnToList();
                }

                @Override
                public void onFail(String errorInfo) {
                    // On failure the screen and the edits stay, and contentChanged stays true, so
                    // leaving later still offers to save.
                    ToastUtils.showShortToast(MyApp.getContext(), errorInfo);
                }

                @Override
                public void onError(Request request, Exception e) {
                    // Errors are only logged and the user sees no message.
                    LogUtils.log("editNoteError=" + e.getMessage());
                }
            });
        }
    }
}
