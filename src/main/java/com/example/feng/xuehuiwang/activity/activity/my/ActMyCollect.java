/*
 * Shows the signed-in student's collected courses as a paged list with pull-to-refresh and
 * load-more, and opens a course detail screen when a row is tapped. loadData sends a signed
 * request for one page, or shows the network icon when the device is offline. A response goes to
 * renderData, which picks how to update the adapter from loadMode. The refresh listener and the
 * network icon set loadMode and currentPage before calling loadData, so those two fields must be
 * set first. When the device is offline or the request fails, finishLoading undoes a load-more
 * page step and stops the spinner.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import network.ApiCallback;
import network.ApiClient;
import network.NetworkUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.activity.activity.home.ActCourseDeatial;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.model.MyCollectData;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import okhttp3.Request;

import app.adapter2.MyCollectAdapter;

public class ActMyCollect extends BaseActivity {
    /**
     * Values for loadMode: NORMAL builds a fresh adapter, REFRESH replaces the items in the
     * existing one, and LOAD_MORE appends to it.
     */
    private final int STATE_NORMAL = 0;
    private final int STATE_REFRESH = 1;
    private final int STATE_LOAD_MORE = 2;
    /**
     * Last parsed response; the refresh branch of renderData also reads it.
     */
    MyCollectData collectData;
    private MyCollectAdapter adapter;
    /**
     * currentPage is 1-based and is advanced before a load-more request is sent. pageCount comes
     * from the last response and caps how far load-more may go.
     */
    private int currentPage = 1;
    private int pageCount = 1;
    private int loadMode = STATE_NORMAL;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.my_collect_lv)
    ListView myCollectLv;
    @BindView(R.id.mrl_one_fragment)
    MaterialRefreshLayout mrlOneFragment;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.iv_net)
    ImageView ivNet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_my_collect);
        ButterKnife.bind(this);
        titlename.setText("我的收藏");
        mrlOneFragment.setLoadMore(true);
        mrlOneFragment.setMaterialRefreshListener(new CollectRefreshListener());
        iv_nodata.setImageResource(R.drawable.my_bg_content);
        loadData(1);
    }

    //获取接口数据
    private void loadData(int pageNum) {
        // The network icon is hidden first, so a retry that succeeds leaves it hidden; only the
        // offline branch shows it again.
        ivNet.setVisibility(View.GONE);
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ivNet.setVisibility(View.VISIBLE);
            // Going offline on a first load or refresh empties the list, so stale rows do not stay
            // under the network icon. Going offline during load-more keeps the pages already
            // shown.
            if (adapter != null && loadMode != STATE_LOAD_MORE) {
                adapter.clearItems();
            }
            // No request is sent, so stop a running spinner here.
            finishLoading();
        } else {
            // The page size is fixed at 20 and sent as a string, while pageNum is the int passed
            // in. stuId comes from the app-wide MyApp.userId.
            HashMap<String, Object> params = new HashMap<>();
            params.put("stuId", MyApp.userId);
            params.put("pageNum", pageNum);
            params.put("pageSize", "20");
            ApiClient.getSignedParams(ApiUrls.QUERY_COLLECT_URL, params, new ApiCallback() {
                @Override
                public void onResponse(String response) {
                    LogUtils.logWithTag("v3collectQueryCollect", response);
                    collectData = JsonUtils.fromJson(response, MyCollectData.class);
                    // With one page or none, load-more is switched off right away, so the layout
                    // offers no further page; only onCreate turns it on.
                    pageCount = collectData.getData().getPageCount();
                    if (pageCount <= 1) {
                        mrlOneFragment.setLoadMore(false);
                    }
                    // renderData stops the refresh or load-more spinner for its own mode, so
                    // finishLoading is not called on success.
                    renderData(collectData);

                }

                @Override
                public void onFail(String message) {
                    ToastUtils.showShortToast(MyApp.getContext(), message);
                    // Failure and error both go through finishLoading, so a failed load-more rolls
                    // currentPage back and the same page can be asked for again.
                    finishLoading();
                }

                @Override
                public void onError(Request request, Exception e) {
                    finishLoading();
                }
            });
        }
    }

    /**
     * Ends whichever gesture is running when no data will be rendered. For load-more it also steps
     * currentPage back, since onRefreshLoadMore raised it before the request: page 2 becomes 3,
     * the request fails, and currentPage returns to 2. The isShown check stops the pull-refresh
     * only when the layout is on screen.
     */
    private void finishLoading() {
        if (loadMode == STATE_LOAD_MORE) {
            currentPage--;
            mrlOneFragment.finishRefreshLoadMore();
        } else if (mrlOneFragment.isShown()) {
            mrlOneFragment.finishRefresh();
        }
    }


    //显示数据

    private void renderData(final MyCollectData data) {
        // An empty first page shows the placeholder image and leaves the adapter untouched. An
        // empty later page falls to the else branch and appends nothing.
        if (currentPage == 1 && data.getData().getCurrentDataList().size() == 0) {
            iv_nodata.setVisibility(View.VISIBLE);
            if (mrlOneFragment.isShown()) {
                mrlOneFragment.finishRefresh();
            }
        } else {
            iv_nodata.setVisibility(View.GONE);
            switch (loadMode) {
                case STATE_NORMAL:
                    // NORMAL covers the first load and the network-icon retry, and it replaces the
                    // adapter outright.
                    adapter = new MyCollectAdapter(this, data.getData().getCurrentDataList());
                    myCollectLv.setAdapter(adapter);
                    break;
                case STATE_REFRESH:
                    // A refresh can arrive before any adapter exists, for example when the first
                    // load was offline or empty, so it builds one in that case. Otherwise it
                    // clears and refills the same adapter instance.
                    if (adapter == null) {
                        adapter = new MyCollectAdapter(this, data.getData().getCurrentDataList());
                        myCollectLv.setAdapter(adapter);
                    } else {
                        adapter.clearItems();
                        adapter.prepend(collectData.getData().getCurrentDataList());
                    }
                    if (mrlOneFragment.isShown()) {
                        mrlOneFragment.finishRefresh();
                    }
                    break;
                case STATE_LOAD_MORE:
                    // Inserting at the current size appends the new page after every row already
                    // shown.
                    adapter.insertAll(adapter.getDataSize(), data.getData().getCurrentDataList());
                    mrlOneFragment.finishRefreshLoadMore();
                    break;
            }
            // The listener is replaced on every render. The clicked position is looked up in the
            // list's adapter, which holds every page shown.
            myCollectLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MobclickAgent.onEvent(ActMyCollect.this, "coursecard");
                    Intent intent = new Intent(ActMyCollect.this, ActCourseDeatial.class);
                    // The cast expects the adapter's items to be CurrentDataListBean; only
                    // courseId is passed to the detail screen.
                    intent.putExtra("courseId", ((MyCollectData.DataBean.CurrentDataListBean) parent.getItemAtPosition(position)).getCourseId());
                    startActivity(intent);
                }
            });

        }


    }

    /**
     * The binding class wires this one method to both iv_back and iv_net, and the view id tells
     * them apart.
     */
    @OnClick({R.id.iv_back, R.id.iv_net})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_net:
                // Retry resets to page 1 in NORMAL mode, so a fresh adapter replaces the old one.
                loadMode = STATE_NORMAL;
                currentPage = 1;
                loadData(1);
                break;
        }
    }

    private class CollectRefreshListener extends MaterialRefreshListener {

        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // Refresh always restarts from page 1, and the new response updates pageCount.
            loadMode = STATE_REFRESH;
            currentPage = 1;
            loadData(currentPage);
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {

            LogUtils.logWithTag("TAG", "totalpage==" + pageCount);
            // Example: with pageCount 3 and currentPage 3, no request is sent; the spinner is
            // stopped and a "no more data" toast shows.
            if (currentPage < pageCount) {
                currentPage++;
                loadMode = STATE_LOAD_MORE;
                loadData(currentPage);
            } else {
                mrlOneFragment.finishRefreshLoadMore();
                ToastUtils.showShortToast(MyApp.getContext(), "没有更多数据了");
            }
        }

    }

}
