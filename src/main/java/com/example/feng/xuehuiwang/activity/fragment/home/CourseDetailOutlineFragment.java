/*
 * Shows a course's lesson outline as two lists, live sessions and recorded videos, fetched with
 * one signed request. createContentView finds the two lists and the empty image, reads the course
 * id from the arguments and calls loadOutline. The callback parses the response and gives each
 * non-null list its own adapter, or shows the empty image when both lists are empty or missing.
 */
package com.example.feng.xuehuiwang.activity.fragment.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseFragmentNoTrace;
import com.example.feng.xuehuiwang.model.BuyGetCourseData;
import com.example.feng.xuehuiwang.myview.CusListView;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import app.adapter2.CourseLiveAdapter;
import app.adapter2.CatalogGroupAdapter;
import network.ApiCallback;
import network.ApiClient;

/**
 * 课程详情页面，课时大纲页
 */

public class CourseDetailOutlineFragment extends BaseFragmentNoTrace {

    private View view;
    private String courseId; //课程编号
    /**
     * Both lists are filled once per view; this fragment has no refresh or paging.
     */
    private CusListView liveList, videoList;  //<直播集合>和<视频集合>
    private  ImageView iv_nodata ;

    //在创建View时把课程ID传过来
    @Override
    public View createContentView() {
        view = LayoutInflater.from(context).inflate(R.layout.course_detail_out_layout, null);
        liveList = (CusListView) view.findViewById(R.id.cdo_lv);
        videoList = (CusListView) view.findViewById(R.id.cdo_lv2);
        iv_nodata = (ImageView) view.findViewById(R.id.iv_nodata);
        iv_nodata.setImageResource(R.drawable.my_bg_content);
        courseId = getArguments().getString(PrefKeys.courseIdKey);
        loadOutline();
        return view;
    }

    private void loadOutline() {
        Map<String, Object> params = new HashMap<>();
        // A user without a user id still sends stuId, as an empty string.
        if (MyApp.userId != null) {
            params.put("stuId",MyApp.userId);
        }else {
            params.put("stuId","");
        }
        params.put("courseId", courseId);
        ApiClient.getSignedParams(ApiUrls.BUY_COURSE_URL, params, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.logWithTag("TAG","课程大纲response==" + response);
                BuyGetCourseData data = JsonUtils.fromJson(response, BuyGetCourseData.class);
                // All view updates are skipped when context is null.
                if (context != null) {
                    // True when at least one list is non-null and non-empty; for example, 0 videos
                    // and 3 live sessions still shows the lists. Each adapter is then set whenever
                    // its list is non-null, even if that list is empty.
                    if ((data.getVideo().getData() != null) && data.getVideo().getData().size() != 0 || (data.getLive().getData() != null) && (data.getLive().getData().size() != 0)) {
                        // The live adapter also receives the response's getNowDate() value and the
                        // course id.
                        if (data.getLive().getData() != null)
                        liveList.setAdapter(new CourseLiveAdapter(context, data.getLive().getData(),data.getNowDate(),courseId));
                        if (data.getVideo().getData() != null)
                        videoList.setAdapter(new CatalogGroupAdapter(context, data.getVideo().getData(),courseId));
                    } else {
                        //显示图片
                  iv_nodata.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Failures only toast or log; the empty image stays hidden and nothing is retried.
            @Override
            public void onFail(String msg) {
                ToastUtils.showShortToast(MyApp.getContext(),msg);
            }
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.log("课程大纲OnError==" + e.getMessage());
            }
        });
    }
}
