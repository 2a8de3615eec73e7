/*
 * Shows a course's catalog and drives the host activity's start or continue study button.
 * createContentView reads courseId from the arguments, finds the RecyclerView and requests the
 * course detail. The parsed response fills courseData and recentCatalog, and setupCourseList then
 * updates the button and builds a fresh adapter. Both the button listener and list clicks open the
 * player through startVideoActivity with request code 14. When that code comes back,
 * onActivityResult reloads the detail, so the button text and the list follow what was watched.
 * The code casts context to NewActCourseMyDetail, so the fragment must be hosted by that activity.
 */
package com.example.feng.xuehuiwang.activity.fragment.studycenter;

import network.ApiCallback;
import network.ApiClient;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.adapter2.CatalogAdapter2;
import welbefen.activity.SpeedIjkMediaPlayActivity;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.activity.activity.studycenter.NewActCourseMyDetail;
import com.example.feng.xuehuiwang.base.BaseFragment;
import com.example.feng.xuehuiwang.model.CourseCatalog;
import com.example.feng.xuehuiwang.model.MyDianboCourseData;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.example.feng.xuehuiwang.utils.WrapContentLinearLayoutManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class Videofragment extends BaseFragment {
    ViewGroup rootView;
    /**
     * Position of the first child with a video, found by the search in updateStudyButton; -1 means
     * nothing has been found, and the listener reads these fields when it is clicked, not when it
     * is set.
     */
    int firstPlayableParentIndex = -1;
    int firstPlayableChildIndex = -1;
    private RecyclerView recyclerView;
    private CatalogAdapter2 courseAdapter;
    private MyDianboCourseData courseData;
    private String courseId;
    private CourseCatalog selectedCatalog;
    private int selectedChildIndex;
    /**
     * Last studied catalog taken from the server response; null selects the start-study branch of
     * updateStudyButton.
     */
    private CourseCatalog recentCatalog;

    @Override
    public View createContentView() {
        rootView = (ViewGroup) View.inflate(context, R.layout.video_fragment, null);
        // The fragment must be created with an arguments Bundle; the courseId in it is sent with
        // every detail request and passed on to the player.
        courseId = getArguments().getString("courseId");
        // init must run before the request, because the response handler's setupCourseList uses
        // recyclerView.
        init();
        loadCourseDetail();

        return rootView;
    }
    private void updateStudyButton() {
        if (recentCatalog == null) {
            ((NewActCourseMyDetail) context).goOnStudyButton.setText("开始学习");
            ((NewActCourseMyDetail) context).backUnitNameView.setText("");

            // 遍历所有章节查找第一个可播放视频
            search:
            for (int i = 0; i < courseData.getCourseCatalogList().size(); i++) {
                for (int j = 0; j < courseData.getCourseCatalogList().get(i).getCatalogChildren().size(); j++) {
                    CourseCatalog child = courseData.getCourseCatalogList().get(i).getCatalogChildren().get(j);
                    if (child.getThirdVideoId() != null) {
                        firstPlayableParentIndex = i;
                        firstPlayableChildIndex = j;
                        break search;
                    }
                }
            }

            // When no video was found, no listener is set on the button and only a toast is shown.
            if (firstPlayableParentIndex != -1 && firstPlayableChildIndex != -1) {
                ((NewActCourseMyDetail) context).setContinueListener(new NewActCourseMyDetail.ContinueStudyListener() {
                    @Override
                    public void onContinueStudy() {
                        CourseCatalog firstVideo = courseData.getCourseCatalogList()
                                .get(firstPlayableParentIndex)
                                .getCatalogChildren()
                                .get(firstPlayableChildIndex);
                        startVideoActivity(firstPlayableParentIndex, firstVideo, 14);
                    }
                });
            } else {
                ToastUtils.showShortToast(MyApp.getContext(), "暂无可播放视频");
            }
        } else {
            ((NewActCourseMyDetail) context).goOnStudyButton.setText("继续学习");
            ((NewActCourseMyDetail) context).backUnitNameView.setText("上次学到：" + recentCatalog.getCatalogName());

            ((NewActCourseMyDetail) context).setContinueListener(new NewActCourseMyDetail.ContinueStudyListener() {
                @Override
                public void onContinueStudy() {
                    // recentCatalog carries only its parent's id, so the chapter index is found by
                    // matching catalogId in a linear scan. If no chapter matches, a toast is shown
                    // and the player is not started.
                    int parentIndex = -1;
                    // 根据recentCatalog的parentId找到父目录的位置
                    for (int i = 0; i < courseData.getCourseCatalogList().size(); i++) {
                        if (courseData.getCourseCatalogList().get(i).getCatalogId().equals(recentCatalog.getParentId())) {
                            parentIndex = i;
                            break;
                        }
                    }
                    if (parentIndex == -1) {
                        ToastUtils.showShortToast(MyApp.getContext(), "暂无可播放视频");
                        return;
                    }
                    // The chapter index is passed so the player receives that chapter's full child
                    // list, not only the recent item.
                    startVideoActivity(parentIndex, recentCatalog, 14);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 14 is the code used by every startVideoActivity call, and resultCode is not checked, so
        // any return from the player reloads the course.
        if (requestCode == 14) { // 确认请求码一致
            loadCourseDetail(); // 强制刷新
        }
    }

    // 请求课程详情
    private void loadCourseDetail() {
        // Each of the three callbacks dismisses this dialog, so it closes on success, failure and
        // error alike.
        showDefaultProgress();

        // 构建参数
        Map<String, Object> params = new HashMap<>();
        LogUtils.log("courseId=" + courseId); // 调试日志
        params.put("courseId", courseId);
        params.put("stuId", MyApp.userId);

        // 发起请求
        ApiClient.getSignedParams(ApiUrls.COURSE_DETAIL2_URL, params, new ApiCallback() {
            @Override
            public void onFail(String error) {
                dismissProgress();
                LogUtils.log("v3getCourse_courseDetailonFail=" + error);
                ToastUtils.showShortToast(MyApp.getContext(), error);
            }

            @Override
            public void onResponse(String response) {
                dismissProgress();
                LogUtils.log("v3getCourse_courseDetail=response" + response);
                courseData = JsonUtils.fromJson(response, MyDianboCourseData.class);
                // The recent catalog is read again on every load, so after returning from the
                // player the button can switch from start to continue.
                recentCatalog = courseData.getRecentCourseCatalog();
                setupCourseList();
            }

            @Override
            public void onError(Request request, Exception e) {
                dismissProgress();
                LogUtils.log("v3getCourse_courseDetailonError" + e.getMessage());
            }
        });
    }

    private void setupCourseList() {
        updateStudyButton();

        // Each load replaces the layout manager and the adapter, so the list is rebuilt from the
        // new courseData and not updated in place.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        // 初始化适配器
        courseAdapter = new CatalogAdapter2(context, courseData.getCourseCatalogList());
        recyclerView.setAdapter(courseAdapter);

        // 设置点击监听
        courseAdapter.setCatalogListener(new CatalogAdapter2.OnCatalogClickListener() {
            @Override
            public void onCatalogClick(int parentIndex, int childIndex, CourseCatalog catalog) {
                selectedChildIndex = childIndex;
                selectedCatalog = catalog;
                // Third types 1 and 2 open the same player; an item of any other type does nothing
                // on click.
                if (catalog.getThirdType() == 1) {
                    startVideoActivity(parentIndex, catalog, 14);
                } else if (catalog.getThirdType() == 2) {
                    startVideoActivity(parentIndex, catalog, 14);
                }
            }
        });
    }

    // 启动视频
    private void startVideoActivity(int parentIndex, CourseCatalog catalog, int requestCode) {
        // startActivityForResult on the fragment routes the result back to this fragment's
        // onActivityResult.
        Intent intent = new Intent(mAppContext, SpeedIjkMediaPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 100);
        // The chapter's whole child list goes to the player as "datas"; the cast needs the list's
        // runtime type to be Serializable, or it throws ClassCastException.
        bundle.putSerializable("datas", (Serializable) courseData.getCourseCatalogList().get(parentIndex).getCatalogChildren());
        bundle.putString("videoId", catalog.getThirdVideoId());
        bundle.putString("courseId", courseId);
        bundle.putString("titleName", catalog.getCatalogName());
        bundle.putSerializable("courseCatalog", catalog);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }


    private void init() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.video_expand_lv);
    }


}
