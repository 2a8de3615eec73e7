/*
 * Loads the signed-in student's course material list from the server and shows one row per course;
 * tapping a row opens ActMyData for that course. onCreate shows a loading dialog and calls
 * loadData, which checks the network, sends the student id through ApiClient and hands the parsed
 * list to showCourses. Pull-to-refresh sets state to STATE_REFRESH before calling loadData.
 * showCourses uses state to choose between building a new adapter and refilling the existing one.
 * Tapping the no-network image retries.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import network.NetworkUtil;
import network.ApiCallback;
import network.ApiClient;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.model.CourseMaterialFirstVo;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.example.feng.xuehuiwang.utils.WrapContentLinearLayoutManager;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import app.adapter2.MyNoteAdapter;

public class NewActMyData extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.mydata_mrl)
    MaterialRefreshLayout mynote_mrl;
    @BindView(R.id.mydata_rcy)
    RecyclerView mydata_rcy;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.iv_net)
    ImageView iv_net;
    private MyNoteAdapter adapter;
    /**
     * Replaced by each successful response; the item click listener reads it at click time, so
     * clicks use the latest load.
     */
    private List<CourseMaterialFirstVo> courseList;
    /**
     * state starts as STATE_NORMAL and only pull-to-refresh sets it to STATE_REFRESH; the offline
     * and error paths set it back to STATE_NORMAL.
     */
    private final int STATE_NORMAL = 0;
    private final int STATE_REFRESH = 1;
    private final int STATE_LOAD_MORE = 2;
    private int state = STATE_NORMAL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_act_my_data);
        ButterKnife.bind(this);
        titlename.setText("资料");
        // Only pull-to-refresh is enabled; the load-more callback in RefreshListener is empty.
        mynote_mrl.setLoadMore(false);
        mynote_mrl.setMaterialRefreshListener(new RefreshListener());
        showLoadingDialog("正在加载");
        loadData();
    }

    private void loadData() {
        // Resets to the list view before the network check.
        iv_net.setVisibility(View.GONE);
        mydata_rcy.setVisibility(View.VISIBLE);
        // Offline: hide the list, show the tap-to-retry image and end any refresh in progress.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            dismissLoadingDialog();
            iv_net.setVisibility(View.VISIBLE);
            mydata_rcy.setVisibility(View.GONE);
            if (mynote_mrl.isShown()) {
                mynote_mrl.finishRefresh();
                state = STATE_NORMAL;
            }
        } else {
            iv_net.setVisibility(View.GONE);
            if (!NetworkUtil.isNetworkAvailable(this)) {
                iv_net.setVisibility(View.VISIBLE);
                dismissLoadingDialog();
            } else {
                // The request carries only the student id, signed by ApiClient.getSignedParams.
                Map<String,Object> params=new HashMap<>();
                params.put("stuId",MyApp.userId);
                ApiClient.getSignedParams(ApiUrls.LIST_MATERIAL_URL, params, new ApiCallback() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.log("noteResponse=" + response);
                        dismissLoadingDialog();
                        // The course list sits under the data key of the response; showCourses
                        // treats a null or empty result as no data.
                        String data=JsonUtils.getJsonString(response,"data");
                        courseList= (List<CourseMaterialFirstVo>) JsonUtils.fromJsonList(data,new TypeToken<List<CourseMaterialFirstVo>>() {}.getType());
                        showCourses();
                    }

                    @Override
                    public void onFail(String msg) {
                        dismissLoadingDialog();
                        ToastUtils.showShortToast(MyApp.getContext(),msg);
                        if (mynote_mrl.isShown()) {
                            mynote_mrl.finishRefresh();
                            state = STATE_NORMAL;
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoadingDialog();
                        if (mynote_mrl.isShown()) {
                            mynote_mrl.finishRefresh();
                            state = STATE_NORMAL;
                        }
                    }
                });
            }
        }
    }

    private void showCourses() {
        iv_nodata.setVisibility(View.GONE);
        mydata_rcy.setVisibility(View.VISIBLE);
        // A nonempty list shows the courses; otherwise the no-data image replaces the list.
        if(courseList!=null&&courseList.size()!=0) {
            mydata_rcy.setLayoutManager(new WrapContentLinearLayoutManager(this));
            switch (state) {
                // The first load and retries from the no-network image build a new adapter.
                case STATE_NORMAL:
                    adapter=new MyNoteAdapter(this,courseList);
                    mydata_rcy.setAdapter(adapter);
                    break;
                // A refresh reuses the adapter when one exists, clearing it and adding the new
                // courses, then ends the refresh animation.
                case STATE_REFRESH:
                    if(adapter==null){
                        adapter=new MyNoteAdapter(this,courseList);
                        mydata_rcy.setAdapter(adapter);
                    }else{
                        adapter.clear();
                        adapter.addCourses(courseList);
                    }
                    if (mynote_mrl.isShown()) {
                        mynote_mrl.finishRefresh();
                    }
                    break;
            }
            // Attached after every load because the adapter may be new. A click passes courseId,
            // and typeAlias as courseName, to ActMyData.
            adapter.setOnItemClickListener(new MyNoteAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(NewActMyData.this, ActMyData.class);
                    intent.putExtra("courseId", courseList.get(position).getCourseId());
                    intent.putExtra("courseName", courseList.get(position).getTypeAlias());
                    startActivity(intent);
                }
            });
        }else{
            iv_nodata.setVisibility(View.VISIBLE);
            mydata_rcy.setVisibility(View.GONE);
            if (mynote_mrl.isShown()) {
                mynote_mrl.finishRefresh();
            }
        }
    }

    @OnClick({R.id.iv_back,R.id.iv_net})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // A retry keeps the current state and shows no loading dialog.
            case R.id.iv_net:
                loadData();
                break;
        }
    }

    /**
     * onRefresh marks the load as a refresh, so showCourses refills the existing adapter.
     */
    private class RefreshListener extends MaterialRefreshListener {
        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        }

        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            state = STATE_REFRESH;
            loadData();
        }
    }
}
