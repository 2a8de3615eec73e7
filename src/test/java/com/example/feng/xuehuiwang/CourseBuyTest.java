/*
 * Tests the course detail screen, ordering and WeChat pay under Robolectric against the
 * TestSupport server. detail() opens ActCourseDeatial by courseId and tab() selects a detail tab
 * and returns its fragment's view; lessons() and action() read the outline rows. orders() and the
 * server's request log check what reached the server. A new purchase reaches ActCourseBuy with
 * buyType 1 and a course bean, while payOrder rebuilds it with buyType 2 from an order row.
 * wechatAnswers fakes WeChat's reply by calling WXPayEntryActivity.onResp directly.
 */
package com.example.feng.xuehuiwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.cjj.MaterialRefreshLayout;
import com.example.feng.xuehuiwang.activity.activity.buy.ActCourseBuy;
import com.example.feng.xuehuiwang.activity.activity.home.ActCourseDeatial;
import com.example.feng.xuehuiwang.activity.activity.login.ActLogin;
import com.example.feng.xuehuiwang.model.FristCouseDetailData;
import com.example.feng.xuehuiwang.model.MyOrderData;
import com.example.feng.xuehuiwang.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** The course detail with its tabs, buying, WeChat's pay result. */
@RunWith(RobolectricTestRunner.class)
public class CourseBuyTest {

    /**
     * MyApp.userId is cleared so that every login-gated action starts logged out; a test calls
     * TestSupport.logIn when it needs a user.
     */
    @Before
    public void setUp() {
        TestSupport.server();
        MyApp.userId = null;
    }

    /**
     * Runs the work the click posted on the main looper, then settles, so toasts, dialogs and
     * started activities can be read right away.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.settle();
    }

    /** ActCourseDeatial as a course card opens it. */
    private static ActCourseDeatial detail(String courseId) {
        // Only courseId is passed, and the header, tabs and buy button are filled in from that id
        // before settle returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActCourseDeatial.class);
        intent.putExtra("courseId", courseId);
        ActCourseDeatial detail = Robolectric.buildActivity(ActCourseDeatial.class, intent).setup().get();
        TestSupport.settle();
        return detail;
    }

    /** The view of the detail tab shown after choosing it. */
    private static View tab(ActCourseDeatial detail, int position) {
        ((XTabLayout) detail.findViewById(R.id.course_detail_tab)).getTabAt(position).select();
        // Takes the fragment at the chosen position from the FragmentPagerAdapter and returns its
        // view; callers' finds throw if that view is null.
        TestSupport.settle();
        ViewPager pager = (ViewPager) detail.findViewById(R.id.course_detail_vp);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** The lesson rows of the outline's first group in the given list. */
    private static ViewGroup lessons(View outline, int listId) {
        // Row 0 of the given outline list is the first group, and its nested out_line_lv_lv holds
        // one row per lesson. The tests below use both cdo_lv and cdo_lv2.
        ListView groups = (ListView) outline.findViewById(listId);
        return (ViewGroup) groups.getChildAt(0).findViewById(R.id.out_line_lv_lv);
    }

    /**
     * Returns the text of a lesson row's action field. It is empty when the lesson offers nothing;
     * otherwise it is a label such as 回放, 免费视频 or 试听.
     */
    private static String action(ViewGroup lessons, int row) {
        return ((TextView) lessons.getChildAt(row).findViewById(R.id.out_line_lv_item_tv2)).getText().toString();
    }

    /**
     * Returns the rows of the server's orders table whose stuId matches; tests compare its size
     * before and after paying.
     */
    private static List<JsonObject> orders(String stuId) {
        return TestSupport.server().where("orders", "stuId", stuId);
    }

    /**
     * Course 101's header shows the price and the old price with ￥ and one decimal; the old price
     * is struck through, which is tested as a paint-flag bit. The header also shows 23 comments.
     * The comments tab lists 20, one load-more brings in the 3 left for 23, and another pull only
     * toasts the end.
     */
    @Test
    public void detailShowsHeaderIntroOutlineAndComments() {
        ActCourseDeatial detail = detail("101");
        assertEquals("人力资源管理师三级精讲班", ((TextView) detail.findViewById(R.id.course_detail_tvName)).getText().toString());
        assertEquals("￥680.0", ((TextView) detail.findViewById(R.id.course_detail_tvPrice)).getText().toString());
        TextView old = (TextView) detail.findViewById(R.id.course_detail_tcOldPrice);
        assertEquals("￥980.0", old.getText().toString());
        assertTrue((old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("23个评价", ((TextView) detail.findViewById(R.id.course_detail_ratingBarCount)).getText().toString());
        View intro = tab(detail, 0);
        assertEquals(View.VISIBLE, intro.findViewById(R.id.web_intro_detail).getVisibility());

        View outline = tab(detail, 1);
        assertEquals(2, ((ListView) outline.findViewById(R.id.cdo_lv)).getAdapter().getCount());
        ViewGroup lessons = lessons(outline, R.id.cdo_lv);
        assertEquals("", action(lessons, 0));
        assertEquals("回放", action(lessons, 1));

        View comments = tab(detail, 2);
        ListView list = (ListView) comments.findViewById(R.id.cdi_lv1);
        assertEquals(20, list.getAdapter().getCount());
        ChooseCourseTest.pull((MaterialRefreshLayout) comments.findViewById(R.id.cdi_mrl), true);
        assertEquals(23, list.getAdapter().getCount());
        ChooseCourseTest.pull((MaterialRefreshLayout) comments.findViewById(R.id.cdi_mrl), true);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    // the outline's replays: login first; several replays are offered as 回看1, 回看2
    @Test
    public void replaysNeedLoginAndAreNumberedFromOne() {
        // Lesson row 2 holds replays. Logged out, clicking it only toasts 请先登录; after logIn it
        // opens a dialog listing 回看1 and 回看2, numbered from 1.
        ActCourseDeatial detail = detail("101");
        ViewGroup lessons = lessons(tab(detail, 1), R.id.cdo_lv);
        click(lessons.getChildAt(2).findViewById(R.id.out_line_lv_item_tv2));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        TestSupport.logIn("1001");
        click(lessons.getChildAt(2).findViewById(R.id.out_line_lv_item_tv2));
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ListView replays = (ListView) picker.findViewById(R.id.message_lv);
        assertEquals("回看1", ((TextView) replays.getAdapter().getView(0, null, replays)).getText().toString());
        assertEquals("回看2", ((TextView) replays.getAdapter().getView(1, null, replays)).getText().toString());
        picker.dismiss();

        // Row 0 has no action, so comparing the request log size before and after its click proves
        // that no request was sent.
        int requests = TestSupport.server().log.size();
        click(lessons.getChildAt(0).findViewById(R.id.out_line_lv_item_tv2));
        assertEquals(requests, TestSupport.server().log.size());
    }

    // the video catalogue: free videos and previews; a lesson without either does nothing
    @Test
    public void catalogueOffersFreeVideosAndPreviews() {
        // Course 102 uses the second outline list, cdo_lv2: row 0 has no action, row 1 a free
        // video and row 2 a preview. Clicking row 0 starts nothing, while row 1 starts ActLogin
        // because no one is logged in.
        ActCourseDeatial detail = detail("102");
        ViewGroup lessons = lessons(tab(detail, 1), R.id.cdo_lv2);
        assertEquals("", action(lessons, 0));
        assertEquals("免费视频", action(lessons, 1));
        assertEquals("试听", action(lessons, 2));
        click(lessons.getChildAt(0).findViewById(R.id.out_line_lv_item_tv2));
        assertNull(shadowOf(detail).getNextStartedActivity());
        click(lessons.getChildAt(1).findViewById(R.id.out_line_lv_item_tv2));
        assertEquals(ActLogin.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Gives the ConnectivityManager shadow a connected Wi-Fi NetworkInfo as its active network, or
     * null when offline.
     */
    private static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    // rule: buying needs a login, the network and the loaded course
    @Test
    public void buyWhileLoggedOutOfflineOrNotLoadedDoesNotBuy() {
        // The course is opened offline, so the iv_net picture shows. The buy button then runs its
        // checks in order: with no user it opens ActLogin, and with a user but no network it
        // toasts 请检查网络连接状况. Back online, the course that was opened offline is still refused, and
        // no activity starts.
        setOnline(false);
        ActCourseDeatial detail = detail("101");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_net).getVisibility());
        click(detail.findViewById(R.id.course_detail_buyNow));
        assertEquals(ActLogin.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        TestSupport.logIn("1001");
        click(detail.findViewById(R.id.course_detail_buyNow));
        assertEquals("请检查网络连接状况", ShadowToast.getTextOfLatestToast());
        setOnline(true);
        click(detail.findViewById(R.id.course_detail_buyNow));
        assertEquals("该订单暂时不能购买", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void buyCreatesAnUnpaidOrderAndAsksWeChatToPay() {
        // Logged in before opening, the buy button starts ActCourseBuy showing the course's name
        // and price. Paying with an empty name only toasts 请输入姓名. With a name and mobile, exactly
        // one new order appears for 1001, with courseId 101, orderStatus 1, amount 680.0 and the
        // entered name. WeChat pay cannot be opened here, so a toast says so and the buy screen
        // stays open.
        TestSupport.logIn("1001");
        ActCourseDeatial detail = detail("101");
        click(detail.findViewById(R.id.course_detail_buyNow));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActCourseBuy.class.getName(), intent.getComponent().getClassName());
        ActCourseBuy buy = Robolectric.buildActivity(ActCourseBuy.class, intent).setup().get();
        assertEquals("人力资源管理师三级精讲班", ((TextView) buy.findViewById(R.id.buy_tv_name)).getText().toString());
        assertEquals("￥680.0", ((TextView) buy.findViewById(R.id.buy_tv_price)).getText().toString());
        int before = orders("1001").size();
        click(buy.findViewById(R.id.buy_tv_pay));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        ((TextView) buy.findViewById(R.id.buy_et_name)).setText("王明");
        ((TextView) buy.findViewById(R.id.buy_et_mobile)).setText("13800000001");
        click(buy.findViewById(R.id.buy_tv_pay));
        List<JsonObject> orders = orders("1001");
        assertEquals(before + 1, orders.size());
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("101", ApiServer.s(order, "courseId"));
        assertEquals(1, order.get("orderStatus").getAsInt());
        assertEquals(680.0, order.get("orderAmount").getAsDouble(), 0);
        assertEquals("王明", ApiServer.s(order, "orderUserName"));
        assertEquals("无法打开微信支付，请确认已安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(buy.isFinishing());
    }

    /** ActCourseBuy as ActMyorder opens it for an unpaid order. */
    private static ActCourseBuy payOrder(JsonObject order) {
        // Gson maps the server's order JSON onto the order-list bean, so the screen gets the same
        // fields an order picked from the list would carry. This screen uses buyType 2 for an
        // existing order and 1 for a new purchase.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActCourseBuy.class);
        intent.putExtra("course", new Gson().fromJson(order, MyOrderData.DataBean.CurrentDataListBean.class));
        intent.putExtra("buyType", 2);
        return Robolectric.buildActivity(ActCourseBuy.class, intent).setup().get();
    }

    private static JsonObject unpaidOrder(String stuId, String courseId) {
        // Creates the order the way a new purchase does: log in, build the course bean from the
        // server's courses row, use buyType 1, fill in name and mobile, then pay. The student's
        // last order is returned as the one just made.
        TestSupport.logIn(stuId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActCourseBuy.class);
        intent.putExtra("course", new Gson().fromJson(TestSupport.server().find("courses", "courseId", courseId),
                FristCouseDetailData.CourseBean.class));
        intent.putExtra("buyType", 1);
        ActCourseBuy buy = Robolectric.buildActivity(ActCourseBuy.class, intent).setup().get();
        ((TextView) buy.findViewById(R.id.buy_et_name)).setText("李华");
        ((TextView) buy.findViewById(R.id.buy_et_mobile)).setText("13800000002");
        click(buy.findViewById(R.id.buy_tv_pay));
        List<JsonObject> orders = orders(stuId);
        return orders.get(orders.size() - 1);
    }

    // rule: paying an order again keeps the one order, still unpaid
    @Test
    public void payingAnUnpaidOrderCreatesNoOtherOrder() {
        // Reopening the order for course 105 fills the form from the order and disables the name
        // field. Paying adds no order; the last request is order/wxPay carrying that orderId, and
        // the order keeps orderStatus 1.
        JsonObject order = unpaidOrder("1002", "105");
        int count = orders("1002").size();
        ActCourseBuy buy = payOrder(order);
        assertEquals("初级会计实务", ((TextView) buy.findViewById(R.id.buy_tv_name)).getText().toString());
        assertEquals("李华", ((TextView) buy.findViewById(R.id.buy_et_name)).getText().toString());
        assertFalse(buy.findViewById(R.id.buy_et_name).isEnabled());
        click(buy.findViewById(R.id.buy_tv_pay));
        assertEquals(count, orders("1002").size());
        String last = TestSupport.server().log.get(TestSupport.server().log.size() - 1);
        assertTrue(last, last.contains("order/wxPay") && last.contains("orderId=" + ApiServer.s(order, "orderId")));
        assertEquals(1, order.get("orderStatus").getAsInt());
    }

    /** WeChat's answer to a pay request, as WXPayEntryActivity gets it. */
    private static void wechatAnswers(int errCode) {
        // Only create() is run before onResp is called directly with the given errCode. The entry
        // screen must finish, and idling the main looper lets the result it posts reach
        // ActCourseBuy before the caller asserts.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void payResultBroadcastReachesTheBuyScreen() {
        // errCode -2 toasts 支付已取消 and leaves the buy screen open.
        JsonObject order = unpaidOrder("1002", "107");
        ActCourseBuy buy = payOrder(order);
        wechatAnswers(-2);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(buy.isFinishing());

        // Before errCode 0 arrives, the order JSON gets orderStatus 2, orderPayment 2 and a pay
        // time from the server clock. The success answer then toasts 支付成功 and finishes the buy
        // screen.
        order.addProperty("orderStatus", 2);
        order.addProperty("orderPayment", 2);
        order.addProperty("orderPayTime", TestSupport.server().nowMillis());
        wechatAnswers(0);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(buy.isFinishing());
    }
}
