/*
 * Lets a student write a question, or a follow-up when a CourseQANewVo arrives in the intent,
 * choose its course and type, add attachments, and upload everything. onCreate takes the course
 * from the passed object or starts loading the student's courses, then sets up the picture grid,
 * whose cell after the last picture opens the attachment chooser. Attachments come back through
 * onActivityResult: gallery and camera pictures go through a crop request (code 4) before they are
 * added, while other files are added directly with a fixed icon. imageBitmaps and imageFiles are
 * parallel lists that every add and delete changes at the same index. submitQuestion sends the
 * text, courseId, qaType and imageFiles in one ApiClient.uploadFiles call.
 */
package com.example.feng.xuehuiwang.activity.activity.studycenter;

import network.ApiCallback;
import network.ApiClient;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import app.adapter2.FeedbackImageAdapter2;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.model.CourseQANewVo;
import com.example.feng.xuehuiwang.model.StudentCourse;
import com.example.feng.xuehuiwang.myview.CusGridView;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.FileUtils;
import com.example.feng.xuehuiwang.utils.ImageUtils;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 编辑新问题Activity
 */
public class ActNewQuestion extends BaseActivity {
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.ll_chosecourse)
    LinearLayout ll_chosecourse;
    @BindView(R.id.ll_questype)
    LinearLayout ll_questype;
    @BindView(R.id.tv_chosecourse)
    TextView tv_chosecourse;
    @BindView(R.id.tv_questype)
    TextView tv_questype;
    @BindView(R.id.et_Question_content)
    EditText etQuestionContent;
    @BindView(R.id.mgv_addpic)
    CusGridView mgv_addpic;

    /**
     * Non-null means follow-up mode: the course is fixed, no course list is loaded, and submission
     * sends isParent 1 with this object's qaId as parentQaId.
     */
    private CourseQANewVo courseQaVo;

    /**
     * Filled asynchronously by loadCourses. Until a successful response arrives it stays null, and
     * tapping the course picker shows "暂无可提问课程".
     */
    private List<StudentCourse> courseList; //课程列表

    /**
     * Set either from courseQaVo or from the picked popup row; submission is refused while it is
     * null or empty.
     */
    String courseId;
    /**
     * A 1-based index into R.array.questype. It starts at 1 in onCreate, and choosing popup row 0
     * also gives 1.
     */
    private int qaType ;

    //选择提问的照片
    protected ArrayList<Bitmap> imageBitmaps;
    private FeedbackImageAdapter2 imageAdapter;
    private ArrayList<File> imageFiles;
    /**
     * Name of the crop output. It is set before a crop starts and read again when request 4
     * returns, so nothing may change it in between.
     */
    private String resultPhotoName;//裁剪后的文件名
    /**
     * Set when the camera is chosen and read again in request 2 to find the photo to crop.
     */
    private String cameraPhotoName;//拍照后的文件名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_new_question);
        ButterKnife.bind(this);

        qaType = 1;
        titlename.setText("新问题");
        confirm.setVisibility(View.VISIBLE);
        confirm.setText("提交");
        courseQaVo = (CourseQANewVo)getIntent().getSerializableExtra("CourseQANewVo");
        LogUtils.logWithTag("TAG","courseQANewVo="+courseQaVo);
        // Exactly one of these two branches runs: the course comes either from the passed object
        // or from loadCourses.
        if (courseQaVo!=null) {
            courseId=courseQaVo.getCourseId();
            tv_chosecourse.setText(courseQaVo.getCourseName()+"("+courseQaVo.getCourseTypeAlias()+")");
            
        }
        if (courseQaVo==null) {
            loadCourses();
        }
        imageBitmaps=new ArrayList<Bitmap>();
        imageFiles = new ArrayList<File>();
        imageAdapter = new FeedbackImageAdapter2(this, imageBitmaps);
        mgv_addpic.setAdapter(imageAdapter);
        mgv_addpic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) { //点击添加图片
                // Only the cell after the last picture opens the chooser. Example: with two
                // pictures, positions 0 and 1 are pictures and position 2 adds another.
                if (position == imageBitmaps.size()) {//点击的是末尾的添加项
                    MobclickAgent.onEvent(ActNewQuestion.this, "image");
                    showImageChooser();
                }
            }
        });
        imageAdapter.setDeleteListener(new FeedbackImageAdapter2.OnDeleteListener() {//设置删除接口
            @Override
            public void onDelete(int position) { //处理删除图片事件
                // Removing the same position from both lists keeps each thumbnail paired with the
                // file that will be uploaded.
                imageBitmaps.remove(position);
                imageFiles.remove(position);
                imageAdapter.notifyDataSetChanged();
            }
        });

    }
    //加载课程
    private void loadCourses() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("stuId", MyApp.userId);

        // On success, courseList is parsed from the response's "studentCourseList" field. Failures
        // and errors are only logged, so courseList stays as it was.
        ApiClient.getSignedParams(ApiUrls.COURSE_BY_STU_URL, params, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.logWithTag("TAG", "getCourseByStuIdOnResponse="+response);
                String courseListJson = JsonUtils.getJsonString(response, "studentCourseList");
                courseList = (List<StudentCourse>) JsonUtils.fromJsonList(courseListJson, new TypeToken<List<StudentCourse>>() {
                }.getType());

            }

            @Override
            public void onFail(String response) {
                LogUtils.logWithTag("TAG", "getCourseByStuIdOnResponse="+response);
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logWithTag("TAG", "getCourseByStuIdOnResponse="+e.getMessage());
            }
        });
    }


    @OnClick({R.id.iv_back,R.id.confirm,R.id.ll_questype,R.id.ll_chosecourse,R.id.mgv_addpic})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back: //返回
                this.finish();
                break;
            case R.id.ll_chosecourse: //选择课程
                // Follow-up mode is checked first, so a fixed course refuses the change even when
                // courses are loaded.
                if (courseQaVo!=null) {
                    ToastUtils.showShortToast(MyApp.getContext(), "追问课程不可改变");
                }else if (courseList==null||courseList.size()==0) {
                    ToastUtils.showShortToast(MyApp.getContext(), "暂无可提问课程");
                }
                else {
                     showSelectPopup(1);
                }
                break;
            case R.id.ll_questype:
                 showSelectPopup(2);
                break;
            case R.id.confirm: //提交
                // Only text that is exactly empty is rejected here; text made of spaces passes on
                // to the course check.
                if (etQuestionContent.getText().toString().equals("")) {
                    ToastUtils.showShortToast(MyApp.getContext(), "内容不能为空");
                }else if (courseId==null||courseId.isEmpty()) {
                    ToastUtils.showShortToast(MyApp.getContext(), "请选择课程");
                }else {
                    submitQuestion();
                }
            break;
        default:
            break;
        }
    }

    //提交提问
    private void submitQuestion() {

        showLoading("正在提交");


        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("stuId", MyApp.userId);
        params.put("courseId", courseId);
        params.put("qaType", qaType);
        params.put("quesContent", etQuestionContent.getText().toString());
        // isParent 0 marks a new question. isParent 1 marks a follow-up and adds parentQaId from
        // the passed object.
        if (courseQaVo==null) {
            params.put("isParent",0);
        }else {
            params.put("isParent",1);
            params.put("parentQaId",courseQaVo.getQaId());
        }
        // imageFiles go along with the fields in one upload call, in the order they were added.
        ApiClient.uploadFiles(ApiUrls.SAVE_NEW_QA_URL, params, imageFiles, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.logWithTag("TAG","saveNewQAInfoOnResponse=="+response);

                hideLoading();
                ToastUtils.showShortToast(MyApp.getContext(),"问题已提交，请耐心等待");
                // RESULT_OK tells the screen that started this one that a question was saved,
                // before this screen closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String response) {
                hideLoading();
                // The failure text from the server is shown to the user exactly as received.
                ToastUtils.showShortToast(MyApp.getContext(),response);

            }

            @Override
            public void onError(Request request, Exception e) {
                hideLoading();
                ToastUtils.showShortToast(MyApp.getContext(),"提交失败，请重新提交");
                LogUtils.logWithTag("TAG","saveNewQAInfoQuestiononError=="+e.getMessage());
            }
        });
    }

    //选择课程和提问类型显示的pop
    private void showSelectPopup(int flag) {
        // Both popups use the course row's measured width, which is 0 if the row has not yet been
        // laid out.
        int oWidthInt = ll_chosecourse.getMeasuredWidth(); //获取显示宽度
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_select_list, null, false); //将布局转换为View类型
        ListView popLv = (ListView) popView.findViewById(R.id.pop_lv);

        final PopupWindow popupWindow = new PopupWindow(popView, oWidthInt, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A background drawable set together with outside-touchable lets a tap outside the popup
        // close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        if (flag==1) {
            popupWindow.showAsDropDown(ll_chosecourse); //以ll_chosecourse为参考，显示下拉列表


            popLv.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    // getItem and getItemId carry no data; the click handler indexes courseList by
                    // position instead.
                    return courseList == null ? 0 : courseList.size(); //只要知道总共子项是多少
                }

                @Override
                public Object getItem(int position) { //每一个子项是谁
                    return null;
                }

                @Override
                public long getItemId(int position) { //每一个子项的索引
                    return 0;
                }

                //把每一个条目对应的view类型自己创建
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // A new row view is inflated on each call, and convertView is not reused.
                    TextView textView = (TextView) LayoutInflater.from(ActNewQuestion.this).inflate(R.layout.pop_select_item, parent, false);
                    textView.setText(courseList.get(position).getCourseName()+" "+"(" + courseList.get(position).getTypeAlias()+")");
                    return textView;
                }
            });

            popLv.setOnItemClickListener(new AdapterView.OnItemClickListener() { //设置item的监听
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The label and courseId both come from the same position, so the text
                            // shown always matches the id that is sent.
                            tv_chosecourse.setText(courseList.get(position).getCourseName()+"("+courseList.get(position).getTypeAlias()+")");
                            courseId = courseList.get(position).getCourseId();//得到选中课程的id
                            popupWindow.dismiss(); //移除POP
                }
            });
        }else if (flag==2) {
            popupWindow.showAsDropDown(ll_questype); //以ll_questype为参考，显示下拉列表
            final String[] quesTypes=getResources().getStringArray(R.array.questype);
            popLv.setAdapter(new ArrayAdapter(this,R.layout.pop_select_item,quesTypes));
            popLv.setOnItemClickListener(new AdapterView.OnItemClickListener() { //设置item的监听
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    tv_questype.setText(quesTypes[position]);
                    // Example: tapping the third type (position 2) sets qaType to 3.
                    qaType = position+1;
                    popupWindow.dismiss();
                }
            });
        }

    }

    //选择图像的对话框
    private void showImageChooser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ActNewQuestion.this);
        builder.setTitle("选择照片");
        // The choice index selects the request: 0 opens the gallery (code 1), 1 opens the camera
        // (code 2), 2 opens a file picker (code 5).
        final String[] chooseStrings = new String[]{"选择本地照片", "拍照", "文件"};
        builder.setNegativeButton("取消", null);
        builder.setItems(chooseStrings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:  //选择本地照片
                        Intent intentSelect = new Intent(Intent.ACTION_PICK, null);
                        intentSelect.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intentSelect, 1);
                        break;
                    case 1:  //拍照
                        // The current time in milliseconds names the photo file, which lives in
                        // FileUtils' category 2 folder.
                        cameraPhotoName = String.valueOf(System.currentTimeMillis());//获取照片的名称
                        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // With EXTRA_OUTPUT the camera writes the photo to this file, so request 2
                        // rebuilds the path from cameraPhotoName instead of reading the returned
                        // intent.
                        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(
                                FileUtils.getAppCategoryFile(
                                        ActNewQuestion.this,
                                        2,
                                        cameraPhotoName + ".jpg")
                        ));

                        startActivityForResult(intentCamera, 2);
                        break;
                    case 2: //选择文件
                    {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("*/*");//设置类型
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        // ActivityNotFoundException is caught here; a toast then asks the user to
                        // install a file manager.
                        try {
                            startActivityForResult(Intent.createChooser(intent, "请选择一个要上传的文件"), 5);
                        } catch (ActivityNotFoundException ex) {
                            showToast(getApplicationContext(), "请安装文件管理器");
                        }
                        break;

                    }
                    default:
                        break;

                }
            }
        });
        builder.create().show();
    }

    //选择完返回的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancel, is ignored, including the super call.
        if (resultCode == RESULT_OK){
            switch (requestCode) {

                case 1:  //相册返回

                    // 裁剪选中的图片
                    resultPhotoName = String.valueOf(System.currentTimeMillis());
                    if (data != null) {
                        ImageUtils.cropImage(this, data.getData(),
                                resultPhotoName + ".jpg", 4);
                    } else {
                        return;
                    }


                    break;

                case 2://相机拍照后返回

                    resultPhotoName = String.valueOf(System.currentTimeMillis());
                    // 裁剪拍摄的图片
                    ImageUtils.cropImage(this, Uri.fromFile(FileUtils.getAppCategoryFile(
                                    ActNewQuestion.this,
                                    2,
                                    cameraPhotoName + ".jpg")), resultPhotoName + ".jpg",
                            4);
                    break;


                case 4://裁剪后的图片

                    if(data==null){
                        ToastUtils.showShortToast(MyApp.getContext(),"上传失败，请重新上传");
                        return;
                    }
                    // The cropped file is found again by rebuilding its path from resultPhotoName.
                    // Nothing is added if the returned intent is null or the file does not exist.
                    File crFile = FileUtils.getAppCategoryFile( this, 2, resultPhotoName + ".jpg");
                    if (!crFile.exists()) {
                        ToastUtils.showShortToast(MyApp.getContext(),"上传失败，请重新上传");
                        return;
                    }
                        // The decoded picture and its file are appended together, so their indexes
                        // stay paired.
                        imageBitmaps.add(BitmapFactory.decodeFile(crFile.getAbsolutePath()));
                        imageFiles.add(crFile);
                    imageAdapter.setBitmaps(imageBitmaps);
                    break;
                case 5:


                    Uri uri = data.getData();
                    if (uri == null) {
                        ToastUtils.showShortToast(MyApp.getContext(),"剪裁失败，请重新上传");
                        return;
                    }
                    // Asks the content provider for the MediaStore DATA column to get a filesystem
                    // path. A missing column or an empty cursor gives a toast and nothing is
                    // added.
                    Cursor cursor = managedQuery(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
                    File fileSelect = null;
                    if (cursor != null) {
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        String path = null;
                        if (columnIndex != -1 && cursor.moveToFirst()) {
                            path = cursor.getString(columnIndex);
                        }
                        if (path == null) {
                            ToastUtils.showShortToast(MyApp.getContext(),"上传失败，请重新上传");
                            return;
                        }
                        fileSelect = new File(path);
                    } else {
                        String path = uri.getPath();
                        fileSelect = new File(path);
                    }

                    //把文件添加到显示和上传文件列表中
                    imageFiles.add(fileSelect);
                    // The file may not be a picture, so a fixed icon from resources is shown in
                    // the grid while the real file goes into the upload list.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.my_ic_all);
                    imageBitmaps.add(bitmap);
                    imageAdapter.setBitmaps(imageBitmaps);
                    break;


                default:
                    break;
            }
            // Reached only for RESULT_OK results that are not cut short by an early return in a
            // case above.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
