package com.cjj;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.feng.xuehuiwang.utils.CaptchaManager;
import com.example.feng.xuehuiwang.utils.DateUtils;
import com.example.feng.xuehuiwang.utils.ServiceScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

import network.NetworkUtil;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScratchHelperCTest {

    int refreshes, loads;

    private MaterialRefreshLayout build(Activity a, int items) {
        MaterialRefreshLayout l = new MaterialRefreshLayout(a);
        ListView lv = new ListView(a);
        List<String> data = new ArrayList<>();
        for (int i = 0; i < items; i++) data.add("row " + i);
        lv.setAdapter(new ArrayAdapter<>(a, android.R.layout.simple_list_item_1, data));
        l.addView(lv);
        l.onFinishInflate();
        a.setContentView(l);
        l.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        l.layout(0, 0, 480, 800);
        l.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override public void onRefresh(MaterialRefreshLayout m) { refreshes++; }
            @Override public void onRefreshLoadMore(MaterialRefreshLayout m) { loads++; }
        });
        return l;
    }

    private void drag(View v, float from, float to) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, from, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 200, from + (to - from) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 200, to, 0));
    }

    @Test
    public void pullDownRefreshes_pullUpLoadsMore() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialRefreshLayout l = build(a, 3);
        drag(l, 100, 150);
        assertEquals("short pull", 0, refreshes);
        drag(l, 100, 600);
        assertEquals(1, refreshes);
        drag(l, 100, 600);
        assertEquals("busy while refreshing", 1, refreshes);
        l.finishRefresh();
        drag(l, 600, 100);
        assertEquals("load more off", 0, loads);
        l.setLoadMore(true);
        drag(l, 600, 100);
        assertEquals(1, loads);
        l.finishRefreshLoadMore();
        drag(l, 100, 600);
        assertEquals(2, refreshes);
    }

    @Test
    public void captchaAndDates() {
        CaptchaManager c = CaptchaManager.getInstance();
        assertNotNull(c.getCaptchaBitmap());
        assertEquals(4, c.getCaptchaCode().length());
        assertEquals("01:35", DateUtils.formatSeconds(95));
        assertEquals("2小时30分钟", DateUtils.formatDurationMinutes(150));
        assertEquals("周日", DateUtils.weekdayName(7));
        assertFalse(DateUtils.isFastClick());
        assertTrue(DateUtils.isFastClick());
    }

    @Test
    public void networkAndScheduler() {
        Context ctx = RuntimeEnvironment.getApplication();
        assertTrue(NetworkUtil.isNetworkAvailable(ctx));
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(NetworkUtil.isNetworkAvailable(ctx));
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager sam = shadowOf(am);
        ServiceScheduler.startRepeatingService(ctx, 120, android.app.Service.class, "x.Y");
        assertEquals(1, sam.getScheduledAlarms().size());
        assertEquals(120000L, sam.getNextScheduledAlarm().interval);
        ServiceScheduler.cancelService(ctx, android.app.Service.class, "x.Y");
        assertEquals(0, sam.getScheduledAlarms().size());
    }
}
