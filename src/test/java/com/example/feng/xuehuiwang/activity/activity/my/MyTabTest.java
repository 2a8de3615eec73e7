/*
 * Opens MainActivity1's "my" tab logged out and logged in, and checks where each row leads.
 * openMyTab starts the main screen, runs its delayed startup tasks and requests, then selects the
 * tab. Logged out, a row such as the collections entry opens ActLogin while help and feedback
 * still opens directly. Logged in, the profile name, join date and unread message icon are shown,
 * and each row opens its own screen.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.TestSupport;
import com.example.feng.xuehuiwang.activity.MainActivity1;
import com.example.feng.xuehuiwang.activity.activity.login.ActLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** The 我的 tab of MainActivity1, logged out and logged in. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest extends MyTestBase {

    private MainActivity1 openMyTab() {
        MainActivity1 main = start(MainActivity1.class, new Intent());
        // Moves the looper's clock ten seconds ahead so any delayed tasks the main screen posted
        // at start run, then settle waits for the requests they started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        TestSupport.settle();
        click(main, R.id.rb_my);
        return main;
    }

    @Test
    public void loggedOutRowsOpenLogin() {
        // A null userId is what the tab treats as logged out.
        MyApp.userId = null;
        MainActivity1 main = openMyTab();
        assertEquals("点击登录", text(main, R.id.my_name));
        click(main, R.id.my_collect);
        assertEquals(ActLogin.class.getName(), next(main));
        click(main, R.id.tv_help_feedback);
        assertEquals(ActHelpFeedback.class.getName(), next(main));
    }

    @Test
    public void loggedInShowsProfileUnreadIconAndOpensRows() {
        // Marking one notice unread on the server makes the message icon switch to its red
        // version.
        row("notices", "notifyId", "n1").addProperty("notifyLookStatus", 0);
        TestSupport.logIn("1001");
        MainActivity1 main = openMyTab();
        assertEquals("小明", text(main, R.id.my_name));
        // The seed's join time is formatted in the default time zone, so the expected date matches
        // what the screen shows wherever the test runs.
        String joined = new SimpleDateFormat("yyyy-MM-dd").format(new Date(1546300800000L));
        assertEquals(joined + "加入星桥课堂", text(main, R.id.my_joinus));
        ImageView message = main.findViewById(R.id.iv_message);
        assertEquals(R.drawable.ic_message_red, shadowOf(message.getDrawable()).getCreatedFromResId());

        // rows and screens are parallel arrays: clicking rows[i] must start screens[i], for
        // example my_collect with ActMyCollect.
        int[] rows = {R.id.iv_message, R.id.my_top, R.id.my_collect, R.id.my_note, R.id.my_answer, R.id.my_order,
                R.id.third_rl02, R.id.third_rl03, R.id.tv_setting, R.id.my_headmaster, R.id.my_mart};
        Class<?>[] screens = {ActMyMsg.class, ActEdit1.class, ActMyCollect.class, NewActMyNote.class, ActQuestion.class,
                ActMyorder.class, ActMyServe.class, ActMyCount.class, ActSetting.class, ActHeaderMaster.class, NewActMyData.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals(screens[i].getName(), next(main));
        }
    }
}
