/*
 * Checks the order list and the account screen against the orders table. Unpaid orders are copies
 * of the seeded order o1 with a new id, status and time, and a finally block removes them so later
 * tests see only the seed. The first test shows that an unpaid order opens the purchase screen
 * with the order attached, while a paid one only toasts. The second fills the first page and pulls
 * to load the next. The third reads the paid total.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.example.feng.xuehuiwang.ChooseCourseTest;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.TestSupport;
import com.example.feng.xuehuiwang.activity.activity.buy.ActCourseBuy;
import com.example.feng.xuehuiwang.model.MyOrderData;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** My orders (an unpaid one goes to the purchase) and my account's paid orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends MyTestBase {

    /**
     * The adapter builds a fresh row view, so any position can be read even when it is not laid
     * out.
     */
    private static String cell(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidOrderOpensThePurchase() {
        // The copy keeps o1's other fields, so it lists under the same student. Status 1 with
        // orderPayTime removed is what shows as 待付款.
        JsonObject unpaid = row("orders", "orderId", "o1").deepCopy();
        unpaid.addProperty("orderId", "oUnpaid");
        unpaid.addProperty("courseId", "103");
        unpaid.addProperty("orderName", "教师资格证综合素质");
        unpaid.addProperty("orderAmount", 380.0);
        unpaid.addProperty("orderStatus", 1);
        // The newest time puts this order at position 0, which the asserts below expect.
        unpaid.addProperty("orderTime", server.nowMillis());
        unpaid.remove("orderPayTime");
        server.table("orders").add(unpaid);
        try {
            TestSupport.logIn("1001");
            ActMyorder orders = start(ActMyorder.class, new Intent());
            ListView list = orders.findViewById(R.id.my_order_lv);
            // The three seeded orders of student 1001 plus this one make 4.
            assertEquals(4, list.getAdapter().getCount());
            assertEquals("待付款", cell(list, 0, R.id.my_order_tv1));
            assertEquals("付款完成", cell(list, 1, R.id.my_order_tv1));
            // The view argument may be null; position 1 is a paid seeded order, which only toasts
            // and starts nothing.
            list.performItemClick(null, 1, 1);
            assertEquals("该订单已支付", toast());
            list.performItemClick(null, 0, 0);
            Intent buy = shadowOf(orders).getNextStartedActivity();
            assertEquals(ActCourseBuy.class.getName(), buy.getComponent().getClassName());
            // The purchase screen gets buy type 2 and the order bean itself as a serializable
            // extra.
            assertEquals(2, buy.getIntExtra(PrefKeys.buyTypeKey, 0));
            MyOrderData.DataBean.CurrentDataListBean order =
                    (MyOrderData.DataBean.CurrentDataListBean) buy.getSerializableExtra(PrefKeys.courseKey);
            assertEquals("教师资格证综合素质", order.getOrderName());
        } finally {
            server.table("orders").remove(unpaid);
        }
    }

    @Test
    public void rowOfTheSecondPageOpensThatOrder() {
        List<JsonObject> added = new ArrayList<>();
        // Twenty unpaid copies, each one millisecond older than the last, fill the first page and
        // stay ahead of the three seeded orders.
        for (int i = 0; i < 20; i++) {
            JsonObject unpaid = row("orders", "orderId", "o1").deepCopy();
            unpaid.addProperty("orderId", "oPage" + i);
            unpaid.addProperty("orderStatus", 1);
            unpaid.addProperty("orderTime", server.nowMillis() - i);
            unpaid.remove("orderPayTime");
            server.table("orders").add(unpaid);
            added.add(unpaid);
        }
        try {
            TestSupport.logIn("1001");
            ActMyorder orders = start(ActMyorder.class, new Intent());
            ListView list = orders.findViewById(R.id.my_order_lv);
            // Only 20 rows show at first, so the three seeded orders must come on the next page.
            assertEquals(20, list.getAdapter().getCount());
            // After the pull, the count is 20 + 3 = 23, which shows the new page is appended
            // rather than replacing the first.
            ChooseCourseTest.pull((MaterialRefreshLayout) orders.findViewById(R.id.mrl_one_fragment), true);
            assertEquals(23, list.getAdapter().getCount());
            // Position 22 is the last seeded, paid order. Its toast shows that appended rows map
            // to their own orders.
            list.performItemClick(null, 22, 22);
            assertEquals("该订单已支付", toast());
            // Position 0 is still the newest unpaid copy.
            list.performItemClick(null, 0, 0);
            assertEquals(ActCourseBuy.class.getName(), next(orders));
        } finally {
            for (JsonObject order : added) {
                server.table("orders").remove(order);
            }
        }
    }

    @Test
    public void accountListsPaidOrdersAndTheirSum() {
        TestSupport.logIn("1001");
        ActMyCount account = start(ActMyCount.class, new Intent());
        ListView list = account.findViewById(R.id.my_count_lv);
        // Only the three paid seeded orders are listed. ￥1670.0 is their sum, and the order in row
        // 1 shows as 免费.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("￥1670.0", text(account, R.id.my_count_tv_price));
        assertEquals("免费", cell(list, 1, R.id.count_lv_item_tv3));
    }
}
