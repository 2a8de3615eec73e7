/*
 * Lists the signed-in student's orders that match fixed filters, with pull-to-refresh and
 * load-more, and shows the total amount the server reports. loadData builds the signed request and
 * shows a progress dialog. The response sets the total and pageCount, then renderData updates the
 * adapter according to loadMode. The refresh listener and the network icon set loadMode and
 * currentPage before each load. When nothing arrives, finishLoading rolls back a load-more page
 * step.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import network.ApiCallback;
import network.ApiClient;
import network.NetworkUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.model.MyOrderData;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import app.adapter2.MyOrderAdapter;

public class ActMyCount extends BaseActivity {
    private final int STATE_NORMAL = 0;
    private final int STATE_REFRESH = 1;
    private final int STATE_LOAD_MORE = 2;
    private int currentPage = 1;
    private int pageCount = 1;
    /**
     * loadMode chooses how renderData changes the adapter: NORMAL makes a new one, REFRESH refills
     * the existing one, and LOAD_MORE appends.
     */
    private int loadMode = STATE_NORMAL;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.my_count_lv)
    ListView myCountLv;
    @BindView(R.id.my_count_tv_price)
    TextView myCountTvPrice;
    @BindView(R.id.mrl_one_fragment)
    MaterialRefreshLayout mrlOneFragment;
    /**
     * The field is an ImageView despite its name, and it shows the empty-list placeholder.
     */
    @BindView(R.id.iv_nodata)
    ImageView tvData;
    @BindView(R.id.iv_net)
    ImageView ivNet;
    /**
     * Holds the total amount row, which is hidden when the first page is empty.
     */
    @BindView(R.id.rl_allpay)
    RelativeLayout rl_allpay;
    private MyOrderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_my_count);
        ButterKnife.bind(this);
        titlename.setText("我的账户");
        mrlOneFragment.setLoadMore(true);
        mrlOneFragment.setMaterialRefreshListener(new CountRefreshListener());
        loadData(1);
    }

    private void loadData(int page) {
        ivNet.setVisibility(View.GONE);
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ivNet.setVisibility(View.VISIBLE);
            // Going offline during a first load or refresh empties the list; during load-more the
            // pages already shown stay.
            if (adapter != null && loadMode != STATE_LOAD_MORE) {
                adapter.clearItems();
            }
            finishLoading();
        } else {
            // onResponse, onFail and onError each call dismissProgress first, so the dialog closes
            // whichever way the request ends.
            showDefaultProgress();
            Map<String, Object> params = new HashMap<>();
            params.put("stuId", MyApp.userId);
            params.put("pageSize", "20");
            params.put("pageNum", page);
            // The order filters are sent as fixed values, and orderTimeAgo is sent empty.
            params.put("orderTimeAgo", "");
            params.put("orderStatus", "2");
            params.put("orderPayment", "0");
            ApiClient.getSignedParams(ApiUrls.MY_ORDER_URL, params, new ApiCallback() {
                @Override
                public void onResponse(String response) {
                    LogUtils.logWithTag("myCountResponse", response);
                    dismissProgress();
                    MyOrderData data = JsonUtils.fromJson(response, MyOrderData.class);
                    // The total comes from the top level of the response, not the page data, and
                    // is shown with a ￥ prefix.
                    myCountTvPrice.setText("￥" + data.getSumAmount());
                    // Unlike the collection screen, load-more is not switched off here when
                    // pageCount is 1; the page check in onRefreshLoadMore stops it instead.
                    pageCount = data.getData().getPageCount();
                    renderData(data);
                }

                @Override
                public void onFail(String message) {
                    dismissProgress();
                    ToastUtils.showShortToast(MyApp.getContext(), message);
                    finishLoading();
                }

                @Override
                public void onError(Request request, Exception e) {
                    dismissProgress();
                    finishLoading();
                }
            });
        }
    }


    /**
     * For load-more, currentPage was raised before the request, so it is stepped back here: page 1
     * becomes 2, the request fails, and the page returns to 1, so the next pull asks for page 2
     * again.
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
    private void renderData(MyOrderData data) {
        // Both views are reset to the list state first, so an earlier empty state is undone once
        // data arrives.
        rl_allpay.setVisibility(View.VISIBLE);
        tvData.setVisibility(View.GONE);
        // Only an empty first page counts as empty. An empty later page appends nothing and keeps
        // the list.
        if (currentPage == 1 && data.getData().getCurrentDataList().size() == 0) {
            tvData.setVisibility(View.VISIBLE);
            rl_allpay.setVisibility(View.GONE);
            if (mrlOneFragment.isShown()) {
                mrlOneFragment.finishRefresh();
            }
        } else {
            switch (loadMode) {
                case STATE_NORMAL:
                    adapter = new MyOrderAdapter(this, data.getData().getCurrentDataList());
                    myCountLv.setAdapter(adapter);
                    break;
                case STATE_REFRESH:
                    // The adapter is still null when the first load was offline or returned
                    // nothing, so a refresh builds it then.
                    if (adapter == null) {
                        adapter = new MyOrderAdapter(this, data.getData().getCurrentDataList());
                        myCountLv.setAdapter(adapter);
                    } else {
                        adapter.clearItems();
                        adapter.prepend(data.getData().getCurrentDataList());
                    }
                    if (mrlOneFragment.isShown()) {
                        mrlOneFragment.finishRefresh();
                    }
                    break;
                case STATE_LOAD_MORE:
                    // insertAll at getDataSize appends the new page after all rows already shown.
                    adapter.insertAll(adapter.getDataSize(), data.getData().getCurrentDataList());
                    mrlOneFragment.finishRefreshLoadMore();
                    break;
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_net})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_net:
                // The network icon retry starts over from page 1 with a new adapter.
                loadMode = STATE_NORMAL;
                currentPage = 1;
                loadData(1);
                break;
        }
    }

    private class CountRefreshListener extends MaterialRefreshListener {

        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            loadMode = STATE_REFRESH;
            currentPage = 1;
            loadData(currentPage);
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {

            LogUtils.logWithTag("TAG", "totalpage==" + pageCount);
            // Example: pageCount is 1 after the first load and currentPage is 1, so the check
            // fails, no request is sent, and the toast reports no more data.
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
