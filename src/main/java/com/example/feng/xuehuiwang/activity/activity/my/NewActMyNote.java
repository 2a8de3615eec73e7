/*
 * Shows the signed-in student's course notes, grouped by course, in a list with pull-to-refresh
 * and images for the no-network and no-data cases. onCreate binds the views and calls loadNotes.
 * loadNotes checks connectivity and requests the list for MyApp.userId; on success it parses the
 * data field into courseNotes and calls showNotes. The shared state field records whether a load
 * came from a pull-to-refresh, and showNotes uses it to choose between building a new adapter and
 * clearing and refilling the existing one. Tapping a course group opens ActMyNoteList for that
 * course, and tapping the network image retries the load.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import network.ApiCallback;
import network.ApiClient;
import network.NetworkUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter2.CourseNoteGroupAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.model.CourseNoteFirstVo;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.example.feng.xuehuiwang.utils.WrapContentLinearLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 我的笔记
 */

@SuppressWarnings("ConstantConditions")
public class NewActMyNote extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.mynote_mrl)
    MaterialRefreshLayout mynote_mrl;
    @BindView(R.id.mynote_rcy)
    RecyclerView mynote_rcy;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.iv_net)
    ImageView iv_net;

    /**
     * Load modes. The refresh listener sets STATE_REFRESH, and only the no-network and failure
     * paths set it back to STATE_NORMAL. After a successful refresh it stays STATE_REFRESH, so
     * later loads reuse the adapter. STATE_LOAD_MORE is never assigned in this class.
     */
    private final int STATE_NORMAL = 0;// 正常状态
    private final int STATE_REFRESH = 1;// 下拉刷新
    private final int STATE_LOAD_MORE = 2;// 拉至尾部加载更多
    private int state = STATE_NORMAL;

    private CourseNoteGroupAdapter adapter;
    /**
     * The last parsed list. The item click listener indexes into it by adapter position, so it
     * must hold what the adapter shows.
     */
    private List<CourseNoteFirstVo> courseNotes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_act_my_note);
        ButterKnife.bind(this);

        titlename.setText("我的笔记");

        //下拉刷新
        mynote_mrl.setLoadMore(false);
        // Load-more is switched off above, so only onRefresh of this listener does anything.
        mynote_mrl.setMaterialRefreshListener(new RefreshListener());

        // Only the first load shows the loading dialog; each result path calls hideLoading, so
        // calling it again on refresh loads is harmless.
        showLoading("正在加载");
        loadNotes();
    }

    /**
     * 获取课程笔记列表
     */
    private void loadNotes() {
        // Resets to the list view first, so a retry from the no-network image shows the list again
        // once the network is back.
        iv_net.setVisibility(View.GONE);
        mynote_rcy.setVisibility(View.VISIBLE);

        if (!NetworkUtil.isNetworkAvailable(this)) {
            hideLoading();
            iv_net.setVisibility(View.VISIBLE);
            mynote_rcy.setVisibility(View.GONE);
            // Stops the refresh indicator only while the layout is on screen, and resets state so
            // the next load builds a fresh adapter.
            if (mynote_mrl.isShown()) {
                mynote_mrl.finishRefresh();
                state = STATE_NORMAL;
            }
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("stuId", MyApp.userId);
        ApiClient.getSignedParams(ApiUrls.LIST_NOTE_URL, params, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.log("noteResponse=" + response);
                hideLoading();
                // The notes sit under the "data" key. If parsing yields null or an empty list,
                // showNotes switches to the no-data image.
                String data = JsonUtils.getJsonString(response, "data");
                courseNotes = (List<CourseNoteFirstVo>) JsonUtils.fromJsonList(data,
                        new TypeToken<List<CourseNoteFirstVo>>() {
                        }.getType());
                showNotes(); //数据请求成功----开始展示数据
            }

            @Override
            public void onFail(String message) {
                hideLoading();
                ToastUtils.showShortToast(MyApp.getContext(), message);
                // A failed request keeps whatever list is already shown and only ends the refresh.
                // The error path below does the same without a toast.
                if (mynote_mrl.isShown()) {
                    mynote_mrl.finishRefresh();
                    state = STATE_NORMAL;
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                hideLoading();
                if (mynote_mrl.isShown()) {
                    mynote_mrl.finishRefresh();
                    state = STATE_NORMAL;
                }
            }
        });
    }

    /**
     * 展示课程笔记列表
     */
    private void showNotes() {
        iv_nodata.setVisibility(View.GONE);
        mynote_rcy.setVisibility(View.VISIBLE);
        //没获取到数据
        if (courseNotes == null || courseNotes.size() == 0) {
            iv_nodata.setVisibility(View.VISIBLE);
            mynote_rcy.setVisibility(View.GONE);
            if (mynote_mrl.isShown()) {
                mynote_mrl.finishRefresh();
            }
            return;
        }

        mynote_rcy.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // STATE_NORMAL always replaces the adapter. STATE_REFRESH keeps the existing adapter,
        // clears it and adds the new notes, and builds one only if none exists yet. Any other
        // state leaves adapter as it is.
        switch (state) {
            case STATE_NORMAL:
                adapter = new CourseNoteGroupAdapter(this, courseNotes);
                mynote_rcy.setAdapter(adapter);
                break;
            case STATE_REFRESH:
                if (adapter == null) {
                    adapter = new CourseNoteGroupAdapter(this, courseNotes);
                    mynote_rcy.setAdapter(adapter);
                } else {
                    adapter.clear();
                    adapter.addNotes(courseNotes);
                }

                if (mynote_mrl.isShown()) {
                    mynote_mrl.finishRefresh();
                }

                break;
            default:
                break;
        }

        // The listener is attached again after every load. For example, tapping the third group
        // sends the course id of courseNotes.get(2) as the "courseId" extra.
        adapter.setOnItemClickListener(new CourseNoteGroupAdapter.GroupClickListener() {
            @Override
            public void onItemClick(int position) {
                MobclickAgent.onEvent(NewActMyNote.this, "notecourse");
                Intent intent = new Intent(NewActMyNote.this, ActMyNoteList.class);
                intent.putExtra("courseId", courseNotes.get(position).getCourseId());
                startActivity(intent);
            }
        });

    }

    /**
     * Both images route here: back closes the screen and the network image reloads in the current
     * state.
     */
    @OnClick({R.id.iv_back, R.id.iv_net})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_net:
                loadNotes();
                break;
            default:
                break;
        }
    }

    private class RefreshListener extends MaterialRefreshListener {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // Marks this load as a refresh before it starts, so showNotes reuses the adapter and
            // ends the indicator.
            state = STATE_REFRESH;
            loadNotes();
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        }
    }


}
