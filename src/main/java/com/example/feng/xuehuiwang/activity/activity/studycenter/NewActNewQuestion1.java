/*
 * Builds the screen where a student writes a new question about a course, or a follow-up to an
 * existing one, attaches images or files, and submits everything in one upload. onCreate decides
 * the mode from the "CourseQANewVo" intent extra: with it, the course is fixed; without it,
 * loadCourses fetches the student's courses for the course popup. The course and type popups fill
 * courseId and qaType, and the album picker and the system file chooser both append to
 * selectedFiles. submitQuestion checks file sizes and posts the fields and files together.
 * selectedFiles is shared with the grid adapter, so every change to it is followed by updateFiles.
 */
package com.example.feng.xuehuiwang.activity.activity.studycenter;

import network.ApiCallback;
import network.ApiClient;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.model.CourseQANewVo;
import com.example.feng.xuehuiwang.model.StudentCourse;
import com.example.feng.xuehuiwang.myview.CusGridView;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.FileUtils;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import app.adapter2.FeedbackImageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class NewActNewQuestion1 extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.et_Question_content)
    EditText etQuestionContent;
    @BindView(R.id.tv_chosecourse)
    TextView tv_chosecourse;
    @BindView(R.id.tv_questype)
    TextView tv_questype;
    @BindView(R.id.ll_chosecourse)
    LinearLayout ll_chosecourse;
    @BindView(R.id.ll_questype)
    LinearLayout ll_questype;
    @BindView(R.id.mgv_addpic)
    CusGridView mgv_addpic;
    /**
     * Stays null until the loadCourses response is parsed, so the course popup checks it for null
     * or empty before opening.
     */
    private List<StudentCourse> courseList;
    /**
     * Set either from the parent question in onCreate or from a pick in the course popup;
     * submitting requires it to be non-empty.
     */
    String courseId;
    /**
     * One-based position in the questype string array; the default 1 matches the first entry even
     * if the type popup is never opened.
     */
    private int qaType = 1;
    /**
     * Non-null only when the activity was started with the "CourseQANewVo" extra; it marks a
     * follow-up, fixes the course and supplies parentQaId on submit.
     */
    private CourseQANewVo parentQa;
    /**
     * The same list instance is handed to the adapter, appended to by both pickers, trimmed by the
     * delete listener and uploaded by submitQuestion.
     */
    private ArrayList<File> selectedFiles;
    private FeedbackImageAdapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_new_question);
        ButterKnife.bind(this);
        titlename.setText("新问题");
        confirm.setVisibility(View.VISIBLE);
        confirm.setText("提交");
        parentQa = (CourseQANewVo) getIntent().getSerializableExtra("CourseQANewVo");
        LogUtils.logWithTag("TAG", "courseQANewVo=" + parentQa);
        // A follow-up reuses the parent's course, and the label shows its name with the type alias
        // in brackets.
        if (parentQa != null) {
            courseId = parentQa.getCourseId();
            tv_chosecourse.setText(parentQa.getCourseName() + "(" + parentQa.getCourseTypeAlias() + ")");
        }
        // Courses are only fetched when there is no parent question, because in follow-up mode the
        // course cannot change.
        if (parentQa == null) {
            loadCourses();
        }
        // The list must exist before the adapter is built, since the adapter is given this same
        // instance.
        selectedFiles = new ArrayList<>();
        imageAdapter = new FeedbackImageAdapter(this, selectedFiles);
        mgv_addpic.setAdapter(imageAdapter);
        mgv_addpic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on the position just past the last file opens the attachment choice;
                // with two files, position 2 does, while taps on positions 0 and 1 do nothing
                // here.
                if (position == selectedFiles.size()) {
                    MobclickAgent.onEvent(NewActNewQuestion1.this, "image");
                    showAttachTypeDialog();
                }
            }
        });
        imageAdapter.setOnDeleteListener(new FeedbackImageAdapter.DeleteListener() {
            @Override
            public void onDelete(int position) {
                // Removes by the position the adapter reports, then refreshes the grid so
                // positions match the list again.
                selectedFiles.remove(position);
                imageAdapter.updateFiles(selectedFiles);
            }
        });
    }

    /**
     * Asks the server for the student's courses and stores the "studentCourseList" part of the
     * reply as courseList; nothing is shown to the user here.
     */
    private void loadCourses() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("stuId", MyApp.userId);
        ApiClient.getSignedParams(ApiUrls.COURSE_BY_STU_URL, params, new ApiCallback() {
            @Override
            public void onResponse(String Response) {
                LogUtils.logWithTag("TAG", "getCourseByStuIdOnResponse=" + Response);
                String jsonString = JsonUtils.getJsonString(Response, "studentCourseList");
                courseList = (List<StudentCourse>) JsonUtils.fromJsonList(jsonString, new TypeToken<List<StudentCourse>>() {
                }.getType());


            }

            // Failures are only logged, so courseList keeps its old value and choosing a course
            // shows the "no course" toast.
            @Override
            public void onFail(String Msg) {
                LogUtils.logWithTag("TAG", "getCourseByStuIdOnResponse=" + Msg);

            }

            @Override
            public void onError(Request Request, Exception e) {
                LogUtils.logWithTag("TAG", "getCourseByStuIdOnResponse=" + e.getMessage());
            }
        });
    }

    /**
     * The dismisskeyboard view is routed here but has no case, so tapping it does nothing in this
     * method.
     */
    @OnClick({R.id.iv_back, R.id.ll_chosecourse, R.id.ll_questype,
            R.id.confirm, R.id.dismisskeyboard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.confirm:
                // Content is checked before the course, so an empty text box is reported first;
                // only the exact empty string is rejected, so spaces alone pass.
                if (etQuestionContent.getText().toString().equals("")) {
                    ToastUtils.showShortToast(MyApp.getContext(), "内容不能为空");
                } else if (courseId == null || courseId.isEmpty()) {
                    ToastUtils.showShortToast(MyApp.getContext(), "请选择课程");
                } else {
                    submitQuestion();
                }

                break;
            case R.id.ll_chosecourse:
                // In follow-up mode the course is locked to the parent's course and the popup is
                // never shown.
                if (parentQa != null) {
                    ToastUtils.showShortToast(MyApp.getContext(), "追问课程不可改变");
                } else {
                    if (courseList == null || courseList.size() == 0) {
                        ToastUtils.showShortToast(MyApp.getContext(), "暂无可提问课程");
                        return;
                    }
                    showPopup(1);
                }

                break;
            case R.id.ll_questype:
                showPopup(2);
                break;

        }
    }

    /**
     * 提交问题
     */
    private void submitQuestion() {
        // Collects the text fields, checks attachment sizes, and only then shows the loading
        // dialog and uploads the form with the files.
        HashMap<String, Object> params = new HashMap<>();
        params.put("stuId", MyApp.userId);
        params.put("courseId", courseId);
        params.put("qaType", qaType);
        params.put("quesContent", etQuestionContent.getText().toString());
        // isParent is 0 for a new question and 1 for a follow-up, which also carries the parent's
        // qaId.
        if (parentQa == null) {
            params.put("isParent", 0);
        } else {
            params.put("isParent", 1);
            params.put("parentQaId", parentQa.getQaId());
        }
        // A file over 2 MB (2,097,152 bytes) ends the whole submit unless FileUtils.getFileType
        // gives 5 for it; a 3 MB file of another type shows the toast and nothing is sent.
        for (int i = 0; i < selectedFiles.size(); i++) {
            LogUtils.logWithTag("TAG", "image_files;i=" + i + "---path=" + selectedFiles.get(i).getPath());
            try {
                long fileSizeLong = FileUtils.getFileSizeBytes(selectedFiles.get(i));
                if (FileUtils.getFileType(selectedFiles.get(i).getPath()) != 5 && fileSizeLong > (1024 * 1024 * 2)) {
                    LogUtils.logWithTag("TAG", "fileSizeLong" + fileSizeLong);
                    ToastUtils.showShortToast(MyApp.getContext(), "文件大小不能超过2M,请重新选择");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Shown only after every check passes; each of the three callbacks dismisses it.
        showLoadingDialog("正在提交");

        ApiClient.uploadFiles(ApiUrls.SAVE_NEW_QA_URL, params, selectedFiles, new ApiCallback() {
            @Override
            public void onResponse(String Response) {
                LogUtils.logWithTag("TAG", "saveNewQAInfoOnResponse==" + Response);
                dismissLoadingDialog();
                ToastUtils.showShortToast(MyApp.getContext(), "问题已提交，请耐心等待");
                // Tells the caller a question was saved before closing the screen.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String Msg) {
                dismissLoadingDialog();
                ToastUtils.showShortToast(MyApp.getContext(), Msg);
            }

            @Override
            public void onError(Request Request, Exception e) {
                dismissLoadingDialog();
                ToastUtils.showShortToast(MyApp.getContext(), "提交失败，请重新提交");
                LogUtils.logWithTag("TAG", "saveNewQAInfoQuestiononError==" + e.getMessage());
            }
        });
    }

    /**
     * Opens a drop-down list as wide as the course row: 1 lists courses and sets courseId, 2 lists
     * question types and sets qaType.
     */
    private void showPopup(int i) {
        int width = ll_chosecourse.getMeasuredWidth();
        View view = LayoutInflater.from(NewActNewQuestion1.this)
                .inflate(R.layout.pop_select_list, null, false);
        ListView pop_lv = (ListView) view.findViewById(R.id.pop_lv);
        final PopupWindow popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // The background drawable together with outside touch lets a tap outside the list close
        // the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        if (i == 1) {
            popupWindow.showAsDropDown(ll_chosecourse);
            pop_lv.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    // Guards against a null list, so the popup is simply empty instead of failing.
                    return courseList == null ? 0 : courseList.size();
                }

                @Override
                public Object getItem(int i) {
                    return null;
                }

                @Override
                public long getItemId(int i) {
                    return 0;
                }

                @Override
                public View getView(int i, View view, ViewGroup viewGroup) {
                    TextView tv = (TextView) LayoutInflater.from(NewActNewQuestion1.this)
                            .inflate(R.layout.pop_select_item, viewGroup, false);
                    tv.setText(courseList.get(i).getCourseName() + " (" + courseList.get(i).getTypeAlias() + ")");


                    return tv;
                }


            });
            pop_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The label and courseId come from the same list entry, so the shown course
                    // always matches what is submitted.
                    tv_chosecourse.setText(courseList.get(i).getCourseName() + "(" + courseList.get(i).getTypeAlias() + ")");
                    courseId = courseList.get(i).getCourseId();
                    popupWindow.dismiss();
                }
            });

        } else if (i == 2) {
            popupWindow.showAsDropDown(ll_questype);
            final String[] questionTypes = getResources().getStringArray(R.array.questype);
            pop_lv.setAdapter(new ArrayAdapter<String>(NewActNewQuestion1.this, R.layout.pop_select_item, questionTypes));
            pop_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    tv_questype.setText(questionTypes[i]);
                    // Converts the zero-based row to the one-based type, for example the third
                    // entry gives qaType 3.
                    qaType = i + 1;
                    popupWindow.dismiss();
                }
            });
        }

    }


    /**
     * Offers images through the album picker or any file through the system chooser.
     */
    private void showAttachTypeDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("请选择类型");
        String[] items = {"图片", "文件"};

        dialog.setNegativeButton("取消", null);

        dialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        pickImages();
                        break;
                    case 1:
                        // Any MIME type that can be opened is allowed; request code 5 is the one
                        // onActivityResult handles.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("*/*");//无类型限制
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        try {
                            NewActNewQuestion1.this
                                    .startActivityForResult(
                                            Intent.createChooser(intent, "请选择一个要上传的文件"),
                                            5);
                        } catch (ActivityNotFoundException ex) {
                            showToast(getApplicationContext(), "请安装文件管理器");
                        }
                        break;
                }
            }
        });
        dialog.create().show();

    }

    /**
     * Opens the album library in multi-select mode with camera, two columns and at most five
     * picks; results arrive through the onResult action, not onActivityResult.
     */
    private void pickImages() {
        Album.image(this)
                .multipleChoice()
                .requestCode(200)
                .camera(true)
                .columnCount(2)
                .selectCount(5)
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
                        addPickedFiles(requestCode, result);
                    }

                    // Appends picks until the list holds five files; with three already chosen and
                    // four picked, only the first two are added.
                    public void addPickedFiles(int requestCode, ArrayList<AlbumFile> result) {
                        for (int i = 0; i < result.size(); i++) {
                            LogUtils.logWithTag("TAG", "result;i=" + i + "--path=" + result.get(i).getPath());
                            File file = new File(result.get(i).getPath());
                            if (selectedFiles.size() >= 5) {
                                break;
                            }
                            selectedFiles.add(file);
                        }
                        // One refresh after the loop covers all added files.
                        imageAdapter.updateFiles(selectedFiles);
                    }

                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, String result) {
                    }
                })
                .start();
    }

    /**
     * Handles only successful results with request code 5, turning the chosen content URI into a
     * local file path and adding that file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 5:
                    if (data == null) {
                        ToastUtils.showShortToast(MyApp.getContext(), "请重新上传");
                        return;
                    } else {
                        Uri uri = data.getData();
                        if (uri == null) {
                            ToastUtils.showShortToast(MyApp.getContext(), "请重新上传");
                            return;
                        }
                        // Reads the DATA column to get a file path for the URI; if no cursor comes
                        // back, the URI's own path is used instead.
                        Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                        File file;
                        if (cursor != null) {
                            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            // Both a missing DATA column and an empty result count as a missing
                            // file.
                            if (columnIndex == -1 || !cursor.moveToFirst()) {
                                ToastUtils.showShortToast(MyApp.getContext(), "文件不存在,请重新上传");
                                return;
                            }
                            String text1 = cursor.getString(columnIndex);
                            if (text1 == null || text1.isEmpty()) {
                                ToastUtils.showShortToast(MyApp.getContext(), "文件不存在,请重新上传");
                                return;
                            }
                            file = new File(text1);
                        } else {
                            String path = uri.getPath();
                            if (path == null || path.isEmpty()) {
                                ToastUtils.showShortToast(MyApp.getContext(), "文件不存在,请重新上传");
                                return;
                            }
                            file = new File(path);
                        }

                        // A path that does not exist on disk is rejected, so only readable local
                        // files reach the upload list.
                        if (!file.exists()) {
                            ToastUtils.showShortToast(MyApp.getContext(), "请重新上传");
                            return;
                        } else {
                            selectedFiles.add(file);
                            imageAdapter.updateFiles(selectedFiles);
                        }
                    }
                    break;

            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
