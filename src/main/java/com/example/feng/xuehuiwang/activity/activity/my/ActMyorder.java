/*
 * Shows the signed-in student's orders as a paged list with pull-to-refresh and load-more.
 * onResume, the retry image and the refresh listener each set refreshState and currentPage, then
 * call loadOrders, whose success callback hands the parsed page to showOrders. showOrders reads
 * refreshState to choose between building a new adapter, clearing and refilling it, or appending
 * to it. endPendingRequest steps back the page of a failed load-more and stops the layout's
 * spinner. Tapping an order reopens the purchase screen for status 1 or shows a toast for statuses
 * 2 to 6.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import app.adapter2.OrderAdapter;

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
import com.example.feng.xuehuiwang.activity.activity.buy.ActCourseBuy;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.model.MyOrderData;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.ToastUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ActMyorder extends BaseActivity {


    @BindView(R.id.my_order_lv)
    ListView myOrderLv;
    @BindView(R.id.mrl_one_fragment)
    MaterialRefreshLayout mrlOneFragment;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.iv_net)
    ImageView ivNet;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.titlename)
    TextView titlename;
    /**
     * Page last requested, starting at 1; load-more raises it before sending the request, and
     * endPendingRequest lowers it again if that request does not succeed.
     */
    private int currentPage = 1;
    /**
     * Page count from the latest response; onRefreshLoadMore stops asking for pages once
     * currentPage reaches it.
     */
    private int totalPage = 1;
    /**
     * Null until the first non-empty page is shown, which is why the clearing paths check it
     * before use.
     */
    private OrderAdapter orderAdapter;
    /**
     * Kind of load in flight; showOrders and endPendingRequest branch on it to decide how rows
     * change and which spinner to close.
     */
    private final int STATE_NORMAL = 0;
    private final int STATE_REFRESH = 1;
    private final int STATE_LOAD_MORE = 2;
    private int refreshState = STATE_NORMAL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_myorder);
        ButterKnife.bind(this);
        iv_nodata.setImageResource(R.drawable.my_bg_content);
        titlename.setText("我的订单");
        // Load-more starts enabled; a response reporting one page or fewer switches it off.
        mrlOneFragment.setLoadMore(true);
        // No load starts here; onResume, which always follows onCreate, fetches page 1.
        mrlOneFragment.setMaterialRefreshListener(new OrderRefreshListener());
    }

    /**
     * Fetches one page. Without a network, it shows the retry image, empties any existing list
     * unless loading more, and ends a running refresh or load-more instead of sending a request.
     */
    private void loadOrders(int pageNum) {
        ivNet.setVisibility(View.GONE);
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ivNet.setVisibility(View.VISIBLE);
            if ( orderAdapter != null && refreshState != STATE_LOAD_MORE){
                orderAdapter.clearData();
            }
            endPendingRequest();
        }else {
            showLoading("正在加载");
            Map<String, Object> params = new HashMap<>();
            params.put("stuId", MyApp.userId);
            // Each request asks for 20 rows of the given page; orderStatus and orderPayment "0"
            // and an empty orderTimeAgo are sent on every call.
            params.put("pageSize", "20");
            params.put("pageNum", pageNum);
            params.put("orderTimeAgo", "");
            params.put("orderStatus", "0");
            params.put("orderPayment","0");
            // The signed request goes to MY_ORDER_URL; exactly one of the three callbacks below
            // reports its outcome.
            ApiClient.getSignedParams(ApiUrls.MY_ORDER_URL, params, new ApiCallback() {
                @Override
                public void onResponse(String response) {
                    hideLoading();
                    LogUtils.log("orderResponse==" + response);
                    final MyOrderData orderData = JsonUtils.fromJson(response, MyOrderData.class);
                    // Example: pageCount 3 leaves load-more on so pages 2 and 3 can still be
                    // pulled; pageCount 1 turns it off.
                    totalPage = orderData.getData().getPageCount();
                    if (totalPage <= 1){
                        mrlOneFragment.setLoadMore(false);
                    }
                    // showOrders also ends the refresh or load-more spinner on this success path.
                    showOrders(orderData);

                }

                @Override
                public void onFail(String msg) {
                    hideLoading();
                    // Ends the spinner and, for a load-more, returns currentPage to the last page
                    // that loaded.
                    endPendingRequest();
                    ToastUtils.showShortToast(MyApp.getContext(), msg);
                }

                @Override
                public void onError(Request request, Exception e) {
                    LogUtils.logWithTag("TAG", "e.getmessage==" + e.getMessage());
                    hideLoading();
                    endPendingRequest();
                }
            });

        }
    }

    /**
     * For load-more it also steps currentPage back: after a failed request for page 3 it returns
     * to 2, so the next pull asks for page 3 again. Otherwise the pull-to-refresh spinner is ended
     * only while the layout is shown.
     */
    private void endPendingRequest() {
        if (refreshState == STATE_LOAD_MORE) {
            currentPage--;
            mrlOneFragment.finishRefreshLoadMore();
        } else if (mrlOneFragment.isShown()) {
            mrlOneFragment.finishRefresh();
        }
    }

    private void showOrders(final MyOrderData orderData) {
        // An empty first page means no orders at all: the placeholder image shows and old rows are
        // removed. An empty later page falls through to the else branch and appends nothing.
        if ((currentPage == 1 && orderData.getData().getCurrentDataList().size() == 0)){
            iv_nodata.setVisibility(View.VISIBLE);
            if ( orderAdapter != null){
                orderAdapter.clearData();
            }
            if (mrlOneFragment.isShown()) {
                mrlOneFragment.finishRefresh();
            }
        }else {
            iv_nodata.setVisibility(View.GONE);
            switch (refreshState){
                // A normal load (onResume or the retry image) always replaces the adapter with a
                // fresh one holding page 1.
                case STATE_NORMAL:
                    orderAdapter = new OrderAdapter(this,orderData.getData().getCurrentDataList());
                    myOrderLv.setAdapter(orderAdapter);
                    break;
                // A refresh reuses the adapter when one exists, clearing it and then inserting
                // page 1 so the list object stays attached.
                case STATE_REFRESH:
                    if ( orderAdapter == null){
                        orderAdapter = new OrderAdapter(this,orderData.getData().getCurrentDataList());
                        myOrderLv.setAdapter(orderAdapter);
                    }else {
                        orderAdapter.clearData();
                        orderAdapter.prependData(orderData.getData().getCurrentDataList());
                    }
                    if (mrlOneFragment.isShown()) {
                        mrlOneFragment.finishRefresh();
                    }
                    break;
                case STATE_LOAD_MORE:
                    // The new page is inserted at getDataSize(), after every row already held.
                    orderAdapter.insertData(orderAdapter.getDataSize(),orderData.getData().getCurrentDataList());
                    mrlOneFragment.finishRefreshLoadMore();
                    break;
            }
            // The tapped position is looked up in the list's adapter, which holds every page shown.
            myOrderLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    int orderStatus = ((MyOrderData.DataBean.CurrentDataListBean) parent.getItemAtPosition(position)).getOrderStatus();
                    LogUtils.log("orderStatus=="+orderStatus);
                    // Status 1 opens ActCourseBuy with the tapped order as the course extra and
                    // buy type 2; statuses 2 to 6 only show a toast, and any other value does
                    // nothing.
                    if ( orderStatus== 1){
                        Intent intent = new Intent(ActMyorder.this,ActCourseBuy.class);
                        intent.putExtra(PrefKeys.courseKey, (Serializable) parent.getItemAtPosition(position));
                        intent.putExtra(PrefKeys.buyTypeKey,2);
                        startActivity(intent);
                    }else if (orderStatus == 2){
                        ToastUtils.showShortToast(MyApp.getContext(),"该订单已支付");
                    }else if ( orderStatus == 3){
                        ToastUtils.showShortToast(MyApp.getContext(),"订单异常，需要手动退款(支付宝)");
                    }else if ( orderStatus == 4){
                        ToastUtils.showShortToast(MyApp.getContext(),"退款中");
                    }else if (orderStatus == 5){
                        ToastUtils.showShortToast(MyApp.getContext(),"退款完成");
                    }else if ( orderStatus == 6){
                        ToastUtils.showShortToast(MyApp.getContext(),"已关闭");
                    }
                }
            });
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_net})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_net:
                // Tapping the retry image restarts from page 1 as a normal load.
                refreshState = STATE_NORMAL;
                currentPage = 1;
                loadOrders(1);
                break;
        }
    }

    /**
     * Translates pull gestures into loads: a pull down reloads page 1 in refresh mode, a pull up
     * requests the next page while one remains.
     */
    private class OrderRefreshListener extends MaterialRefreshListener{
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            refreshState = STATE_REFRESH;
            currentPage = 1;
            loadOrders(currentPage);
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            LogUtils.logWithTag("TAG","totalpage=="+totalPage);
            // Example: with totalPage 3 and currentPage 3 no request goes out; the spinner closes
            // and a no-more-data toast shows.
            if ( currentPage < totalPage){
                currentPage ++;
                refreshState = STATE_LOAD_MORE;
                loadOrders(currentPage);
            }else {
                mrlOneFragment.finishRefreshLoadMore();
                ToastUtils.showShortToast(MyApp.getContext(),"没有更多数据了");
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the list is rebuilt from page 1 each time and
        // pages added by load-more are dropped.
        refreshState = STATE_NORMAL;
        currentPage = 1;
        loadOrders(1);
    }
}
