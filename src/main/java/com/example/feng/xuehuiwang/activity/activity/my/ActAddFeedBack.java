/*
 * Collects a feedback report and uploads it. Two drop-down popups set the type and subject
 * indexes, and a watcher keeps the character counter in step with the text. The picture grid
 * shares the pictures list with the album picker and the delete callback; each change is pushed to
 * the adapter with notifyDataSetChanged(pictures). The commit button needs a type and non-blank
 * text, and then submitFeedback sends the fields and the chosen files in one upload and closes the
 * screen on success.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import network.ApiCallback;
import network.ApiClient;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.myview.CusGridView;
import com.example.feng.xuehuiwang.myview.EditTextWithDel;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import app.adapter2.ImageGridAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 意见反馈: feedback type and subject (1-based indexes of R.array.feedback_type and
 * feedback_content), text of at most MAX_LENGTH characters, up to five pictures from the album,
 * phone and QQ or e-mail; sent in one upload to FEEDBACK_URL.
 */
public class ActAddFeedBack extends BaseActivity {
    /**
     * Only the counter text uses it; for example, 37 typed characters show 37/200.
     */
    private static final int MAX_LENGTH = 200;
    ImageView iv_back;
    TextView titlename;
    LinearLayout ll_backtype;
    LinearLayout ll_backcontent;
    TextView tv_backtype;
    TextView tv_backcontent;
    EditTextWithDel et_que_content;
    TextView tv_xianzhi;
    CusGridView mgv_addpic;
    EditTextWithDel et_phonenum;
    EditTextWithDel et_qqoremail;
    Button btn_feedback_commit;

    /**
     * 1-based index into feedback_type. 0 means nothing is chosen yet and blocks the commit.
     */
    private int backType;
    /**
     * 1-based index into feedback_content. 0 when nothing is chosen, and it is sent as 0 in that
     * case.
     */
    private int backContent;
    /**
     * The one list that the grid, the picker and the delete callback all change, kept to at most
     * five entries.
     */
    private List<AlbumFile> pictures = new ArrayList<>();
    private ImageGridAdapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_feedback);
        ButterKnife.bind(this);
        titlename.setText("意见反馈");
        tv_xianzhi.setText("0/" + MAX_LENGTH);
        et_que_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_xianzhi.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        imageAdapter = new ImageGridAdapter(this);
        // Passes the empty list, so the grid starts with only the add cell.
        imageAdapter.notifyDataSetChanged(pictures);
        mgv_addpic.setAdapter(imageAdapter);
        mgv_addpic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the add cell, one past the last picture, opens the album.
                if (position == pictures.size()) {
                    pickImages();
                }
            }
        });
        imageAdapter.setOnDeleteListener(new ImageGridAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                // Removes by grid position, which matches the list index because the pictures come
                // first and the add cell last.
                pictures.remove(position);
                imageAdapter.notifyDataSetChanged(pictures);
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_backtype:
                showPopup(ll_backtype, tv_backtype, R.array.feedback_type);
                break;
            case R.id.ll_backcontent:
                showPopup(ll_backcontent, tv_backcontent, R.array.feedback_content);
                break;
            case R.id.btn_feedback_commit:
                // Only the type and the text are required. Subject, pictures, phone and QQ or
                // e-mail may all be empty.
                if (backType == 0) {
                    ToastUtils.showShortToast(MyApp.getContext(), "请选择反馈类型");
                } else if (et_que_content.getText().toString().trim().isEmpty()) {
                    ToastUtils.showShortToast(MyApp.getContext(), "内容不能为空");
                } else {
                    submitFeedback();
                }
                break;
            case R.id.dismisskeyboard:
                // A tap on the dismisskeyboard view hides the soft keyboard using that view's
                // window token.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
        }
    }

    private void showPopup(final View anchor, final TextView label, int arrayId) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_select_list, null, false);
        ListView pop_lv = (ListView) view.findViewById(R.id.pop_lv);
        // The popup is as wide as its anchor row. This reads the anchor's measured width, so the
        // row has to be laid out first.
        final PopupWindow popupWindow = new PopupWindow(view, anchor.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // The background drawable, together with focus and outside touch, lets a tap outside the
        // popup or the back key close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        final String[] items = getResources().getStringArray(arrayId);
        pop_lv.setAdapter(new ArrayAdapter<String>(this, R.layout.pop_select_item, items));
        pop_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                label.setText(items[i]);
                label.setTextColor(getResources().getColor(R.color.colormaintext));
                // The anchor decides which field the pick belongs to. List position 0 becomes 1,
                // so 0 stays reserved for nothing chosen.
                if (anchor == ll_backtype) {
                    backType = i + 1;
                } else {
                    backContent = i + 1;
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.showAsDropDown(anchor);
    }

    private void pickImages() {
        Album.image(this)
                .multipleChoice()
                .requestCode(200)
                .camera(true)
                .columnCount(2)
                .selectCount(5 - pictures.size())
                .widget(
                        Widget.newDarkBuilder(this)
                                .title("选择图片")
                                .statusBarColor(Color.parseColor("#34394b"))
                                .toolBarColor(Color.parseColor("#34394b"))
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        for (AlbumFile albumFile : result) {
                            // Also stops at five in case the result holds more than were asked
                            // for.
                            if (pictures.size() >= 5) {
                                break;
                            }
                            pictures.add(albumFile);
                        }
                        imageAdapter.notifyDataSetChanged(pictures);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, String result) {
                    }
                })
                .start();
    }

    private void submitFeedback() {
        Map<String, Object> params = new HashMap<>();
        // The help screen opens without a login, so stuId goes only with a logged-in user.
        if (MyApp.userId != null) {
            params.put("stuId", MyApp.userId);
        }
        params.put("backType", backType);
        params.put("backContent", backContent);
        // Text, phone and QQ or e-mail are sent untrimmed, exactly as typed.
        params.put("content", et_que_content.getText().toString());
        params.put("phone", et_phonenum.getText().toString());
        params.put("qqOrEmail", et_qqoremail.getText().toString());
        List<File> files = new ArrayList<>();
        for (AlbumFile albumFile : pictures) {
            // Each picture is sent from the local path the album returned.
            files.add(new File(albumFile.getPath()));
        }
        showLoadingDialog("正在提交");
        ApiClient.uploadFiles(ApiUrls.FEEDBACK_URL, params, files, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.logWithTag("TAG", "feedbackResponse=" + response);
                dismissLoadingDialog();
                ToastUtils.showShortToast(MyApp.getContext(), "提交成功");
                // Only success closes the screen. Fail and error keep it open with its input, so
                // the report can be sent again.
                finish();
            }

            @Override
            public void onFail(String msg) {
                dismissLoadingDialog();
                ToastUtils.showShortToast(MyApp.getContext(), msg);
            }

            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
                ToastUtils.showShortToast(MyApp.getContext(), "提交失败，请重新提交");
                LogUtils.logWithTag("TAG", "feedbackError=" + e.getMessage());
            }
        });
    }
}
