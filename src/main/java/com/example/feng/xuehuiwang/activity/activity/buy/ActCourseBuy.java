/*
 * Confirms and pays a course order. onCreate reads buyType and the extra into either course or
 * order, fills the summary and, for an existing order, the locked buyer fields, then registers
 * with WeChat and for the FINISHORDER broadcast. The pay button first checks login and network. It
 * then either pays the known orderId, or validates name and mobile and calls createOrder, whose
 * reply sets orderId and chains into requestPay. requestPay turns the server's pay parameters into
 * a PayReq for WeChat, and the receiver reports the outcome, closing the screen only on success.
 */
package com.example.feng.xuehuiwang.activity.activity.buy;

import network.ApiCallback;
import network.ApiClient;
import network.NetworkUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.model.FristCouseDetailData;
import com.example.feng.xuehuiwang.model.MyOrderData;
import com.example.feng.xuehuiwang.model.OrderBean;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.example.feng.xuehuiwang.utils.WxConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 确认订单：buyType 1 buys the course of the detail screen (extra "course" = CourseBean) and first
 * creates an unpaid order; buyType 2 pays an unpaid order of ActMyorder (extra "course" = its order
 * item). Payment goes through WeChat; WXPayEntryActivity's "FINISHORDER" broadcast brings the result.
 */
public class ActCourseBuy extends BaseActivity implements View.OnClickListener {

    private EditText etName, etMobile, etArea, etAddress;
    private RadioGroup rgSex;
    /**
     * Read once in onCreate. Only 2 selects the existing-order path, so any other value, including
     * the default 1 when the extra is missing, takes the new-course path.
     */
    private int buyType;
    private FristCouseDetailData.CourseBean course;    //buyType 1
    private MyOrderData.DataBean.CurrentDataListBean order;    //buyType 2
    /**
     * The order being paid: the created one (buyType 1) or the one passed in (buyType 2). Once set,
     * a second tap on pay asks WeChat again for the same order instead of creating another.
     */
    private String orderId;
    /**
     * Registered with the app id in onCreate; requestPay sends its PayReq through it.
     */
    private IWXAPI wxApi;

    /** 微信支付结果：WeiPay 1成功 2取消 3失败 */
    private final BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives 0, which matches none of the cases, so no message is shown.
            int result = intent.getIntExtra(PrefKeys.weiPayKey, 0);
            LogUtils.logWithTag("TAG", "weiPay==" + result);
            if (result == 1) {
                ToastUtils.showShortToast(MyApp.getContext(), "支付成功");
                // Only success closes the screen. Cancel and failure leave it open with orderId
                // kept, so the user can tap pay again.
                finish();
            } else if (result == 2) {
                ToastUtils.showShortToast(MyApp.getContext(), "支付已取消");
            } else if (result == 3) {
                ToastUtils.showShortToast(MyApp.getContext(), "支付失败");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_course_buy);
        ((TextView) findViewById(R.id.titlename)).setText("确认订单");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.buy_tv_pay).setOnClickListener(this);
        etName = (EditText) findViewById(R.id.buy_et_name);
        etMobile = (EditText) findViewById(R.id.buy_et_mobile);
        etArea = (EditText) findViewById(R.id.buy_et_area);
        etAddress = (EditText) findViewById(R.id.buy_et_address);
        rgSex = (RadioGroup) findViewById(R.id.buy_rg_sex);

        buyType = getIntent().getIntExtra(PrefKeys.buyTypeKey, 1);
        String name, logoUrl;
        double price;
        if (buyType == 2) {
            order = (MyOrderData.DataBean.CurrentDataListBean) getIntent().getSerializableExtra(PrefKeys.courseKey);
            // Setting orderId here makes a pay tap go straight to requestPay, skipping the form
            // checks and createOrder.
            orderId = order.getOrderId();
            name = order.getOrderName();
            logoUrl = order.getCourseLogoUrl();
            price = order.getOrderAmount();
            showBuyer(order);
        } else {
            course = (FristCouseDetailData.CourseBean) getIntent().getSerializableExtra(PrefKeys.courseKey);
            name = course.getCourseName();
            logoUrl = course.getCourseLogoUrl();
            // A new purchase shows the course's discount price as both the price and the amount
            // due.
            price = course.getCourseDiscountPrice();
        }
        ((TextView) findViewById(R.id.buy_tv_name)).setText(name);
        ((TextView) findViewById(R.id.buy_tv_price)).setText("￥" + price);
        ((TextView) findViewById(R.id.buy_tv_amount)).setText("实付：￥" + price);
        // Loads with the application context, so the request is not tied to this activity. A
        // failed load shows ic_default.
        Glide.with(MyApp.getContext())
                .load(logoUrl)
                .transform(new CenterCrop(MyApp.getContext()))
                .error(R.mipmap.ic_default)
                .into((ImageView) findViewById(R.id.buy_iv_logo));

        wxApi = WXAPIFactory.createWXAPI(this, WxConfig.APP_ID);
        // Registers the app with WeChat before any pay request can be sent.
        wxApi.registerApp(WxConfig.APP_ID);
        // Stays registered until onDestroy, so the pay result arrives even while WeChat's screen
        // is on top.
        registerReceiver(payReceiver, new IntentFilter("FINISHORDER"));
    }

    /** An existing order keeps the buyer's details it was made with. */
    private void showBuyer(MyOrderData.DataBean.CurrentDataListBean order) {
        etName.setText(order.getOrderUserName());
        etMobile.setText(order.getOrderUserMobile());
        etArea.setText(order.getOrderExamArea());
        etAddress.setText(order.getOrderUserAddress());
        // Any sex other than 女, including null, checks the man button.
        rgSex.check("女".equals(order.getOrderUserSex()) ? R.id.buy_rb_woman : R.id.buy_rb_man);
        // Locks the buyer fields, since the order already holds them and the pay tap never reads
        // them.
        for (View v : new View[]{etName, etMobile, etArea, etAddress, findViewById(R.id.buy_rb_man), findViewById(R.id.buy_rb_woman)}) {
            v.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.buy_tv_pay:
                // The checks run in order and stop at the first that fails. A known orderId skips
                // the name and mobile checks, so a retry after a cancelled payment pays the same
                // order instead of creating another.
                if (!isLoggedIn()) {
                    gotoLogin(this);
                } else if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtils.showShortToast(MyApp.getContext(), "请检查网络连接状况");
                } else if (orderId != null) {
                    requestPay();
                } else if (etName.getText().toString().trim().isEmpty()) {
                    ToastUtils.showShortToast(MyApp.getContext(), "请输入姓名");
                } else if (etMobile.getText().toString().trim().isEmpty()) {
                    ToastUtils.showShortToast(MyApp.getContext(), "请输入手机号");
                } else {
                    createOrder();
                }
                break;
        }
    }

    /** 下单：the server keeps the order unpaid (status 1) until WeChat's payment is confirmed. */
    private void createOrder() {
        showLoading("正在下单");
        Map<String, Object> params = new HashMap<>();
        params.put("stuId", MyApp.userId);
        // createOrder reads course, which only the path where buyType is not 2 fills.
        params.put("courseId", course.getCourseId());
        params.put("orderUserName", etName.getText().toString().trim());
        params.put("orderUserMobile", etMobile.getText().toString().trim());
        // Sends the checked button's label, such as 女, as the sex. The group must have a button
        // checked for the lookup to find a view.
        params.put("orderUserSex", ((RadioButton) findViewById(rgSex.getCheckedRadioButtonId())).getText().toString());
        params.put("orderExamArea", etArea.getText().toString().trim());
        params.put("orderUserAddress", etAddress.getText().toString().trim());
        ApiClient.getSignedParams(ApiUrls.CREATE_ORDER_URL, params, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.logWithTag("TAG", "createOrder==" + response);
                dismissProgress();
                // The reply's data object holds the new order. Its id is kept so that a later tap
                // pays this order rather than creating another.
                JsonObject reply = new JsonParser().parse(response).getAsJsonObject();
                OrderBean orderBean = new Gson().fromJson(reply.get("data"), OrderBean.class);
                orderId = orderBean.getOrderId();
                // Chains straight into payment, so one tap both creates and pays the order.
                requestPay();
            }

            @Override
            public void onFail(String message) {
                dismissProgress();
                ToastUtils.showShortToast(MyApp.getContext(), message);
            }

            @Override
            public void onError(Request request, Exception e) {
                dismissProgress();
                LogUtils.log("createOrderError=" + e.getMessage());
            }
        });
    }

    /** Fetches the order's WeChat pay parameters and hands them to WeChat. */
    private void requestPay() {
        // The dialog opened here is closed in each of the three callbacks.
        showLoading("正在支付");
        Map<String, Object> params = new HashMap<>();
        params.put("stuId", MyApp.userId);
        params.put("orderId", orderId);
        ApiClient.getSignedParams(ApiUrls.WX_PAY_URL, params, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.logWithTag("TAG", "wxPay==" + response);
                dismissProgress();
                // The pay fields come in the data object under lowercase keys and are copied as
                // strings into the PayReq. appId is set locally from WxConfig instead of being
                // read from the reply.
                JsonObject pay = new JsonParser().parse(response).getAsJsonObject().getAsJsonObject("data");
                PayReq req = new PayReq();
                req.appId = WxConfig.APP_ID;
                req.partnerId = pay.get("partnerid").getAsString();
                req.prepayId = pay.get("prepayid").getAsString();
                req.packageValue = pay.get("package").getAsString();
                req.nonceStr = pay.get("noncestr").getAsString();
                req.timeStamp = pay.get("timestamp").getAsString();
                req.sign = pay.get("sign").getAsString();
                // false when WeChat is missing or refuses the request: the order stays unpaid
                if (!wxApi.sendReq(req)) {
                    ToastUtils.showShortToast(MyApp.getContext(), "无法打开微信支付，请确认已安装微信");
                }
            }

            @Override
            public void onFail(String message) {
                dismissProgress();
                ToastUtils.showShortToast(MyApp.getContext(), message);
            }

            @Override
            public void onError(Request request, Exception e) {
                dismissProgress();
                LogUtils.log("wxPayError=" + e.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver in onCreate.
        unregisterReceiver(payReceiver);
        super.onDestroy();
    }
}
