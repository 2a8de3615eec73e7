/*
 * Chooses between a timed splash and a first-run guide, based on the boolean stored under
 * PrefKeys.firstOpenKey. On the splash path, a Timer posts message 1 to the UI handler after 2 s,
 * and the handler stops the timer and opens MainActivity1. On the guide path, four full-screen
 * images are paged, and the enter button is enabled only while the pager sits on the last page.
 * Pressing the button stores the flag as true, so every later launch takes the splash path.
 * Alongside either path, syncServerTime fetches the server clock and starts TimerService once a
 * timestamp arrives.
 */
package com.example.feng.xuehuiwang;

import network.ApiCallback;
import network.ApiClient;
import network.NetworkUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.example.feng.xuehuiwang.activity.MainActivity1;
import com.example.feng.xuehuiwang.base.BaseActivityNoTrace;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.CommonUtils;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.PreferenceHelper;
import com.example.feng.xuehuiwang.utils.ServiceScheduler;
import com.example.feng.xuehuiwang.utils.TimerService;
import com.example.feng.xuehuiwang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

public class ActWelcome extends BaseActivityNoTrace implements View.OnClickListener {
    private ImageView welcomeImage;
    int[] guideResIds = {R.drawable.guide_pic1, R.drawable.guide_pic2, R.drawable.guide_pic3,R.drawable.guide_pic4};
    ArrayList<ImageView> guideImages;
    private ViewPager welcomePager;
    private Button enterButton;
    private Boolean showAdSplash;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Runs on the main thread, so the Timer thread never calls goToMain directly; it only posts
     * message 1 here. Cancelling and nulling both timer fields stops further ticks and leaves
     * onDestroy nothing to cancel.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (timerTask != null) {
                        timerTask.cancel();
                        timerTask = null;
                    }
                    goToMain();
                    break;
            }
        }
    };

    /**
     * Requests the timestamp endpoint and stores its "time" field in CommonUtils.elapsedSeconds
     * before starting TimerService, so the service starts only after a value is set. A missing or
     * empty field leaves both the field and the service untouched, and onFail does nothing at all.
     */
    public void syncServerTime() {
        ApiClient.getPlain(ApiUrls.TIMESTAMP_URL, new ApiCallback() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onResponse(String response) {
                LogUtils.log("getTimeStampresponse=" + response);
                String time = JsonUtils.getJsonString(response, "time");
                if (time != null && !time.isEmpty()) {
                    // parseLong accepts only a decimal long here, so the field must hold plain
                    // digits.
                    CommonUtils.elapsedSeconds = Long.parseLong(time);
                    ServiceScheduler.startService(ActWelcome.this, 1, TimerService.class, TimerService.class.getName());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.log("e.getMessage()=" + e.getMessage());
                // Errors are always logged, but the user sees a toast only when no network is
                // available at all.
                if (!NetworkUtil.isNetworkAvailable(ActWelcome.this)) {
                    ToastUtils.showShortToast(ActWelcome.this.getApplicationContext(), "请检查网络连接");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_act_welcome);
        welcomeImage = (ImageView) findViewById(R.id.iv_welcome);
        welcomePager = (ViewPager) findViewById(R.id.vp_welcome);
        enterButton = (Button) findViewById(R.id.in);
        enterButton.setOnClickListener(this);
        // Starts disabled; only the guide pager's scroll listener enables it.
        enterButton.setEnabled(false);

        // With no network this only shows a toast, and the splash or guide flow continues
        // regardless.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showShortToast(MyApp.getContext(), "请检查网络连接");
        } else {
            syncServerTime();
        }

        showAdSplash = PreferenceHelper.getBoolean(this, PrefKeys.firstOpenKey);
        if (showAdSplash) {
            welcomePager.setVisibility(View.GONE);
            // Tapping the splash image retries the server-time sync, for example after an offline
            // launch.
            welcomeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    syncServerTime();
                }
            });
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                    LogUtils.log("timertask==");
                }
            };
            // The first tick fires after 2000 ms, and the handler cancels the timer on that first
            // message, so the 2000 ms period normally never produces a second tick.
            timer.schedule(timerTask, 2000, 2000);
        } else {
            // Each guide page is its own ImageView created once, and the adapter below adds and
            // removes these same instances instead of inflating new ones.
            welcomeImage.setVisibility(View.GONE);
            guideImages = new ArrayList<ImageView>();
            for (int i = 0; i < guideResIds.length; i++) {
                ImageView imageView = new ImageView(this);
                imageView.setImageResource(guideResIds[i]);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                guideImages.add(imageView);
            }
            welcomePager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return guideImages.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view==object;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView(guideImages.get(position));
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    container.addView(guideImages.get(position));
                    return guideImages.get(position);
                }
            });
            welcomePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // position is the page at the left edge of the view, so on page 3 of 0..3 the
                    // button is enabled; while dragging from page 2 toward 3, position stays 2 and
                    // it stays disabled until the last page settles.
                    if (position == guideResIds.length - 1) {
                        enterButton.setEnabled(true);
                    } else {
                        enterButton.setEnabled(false);
                    }
                }
                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending first tick, for example when the user leaves before 2 s,
        // so message 1 is not posted and MainActivity1 is not opened after this screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.in:
                // Writing true here is what sends later launches down the splash path instead of
                // the guide.
                PreferenceHelper.putBoolean(this, PrefKeys.firstOpenKey, true);
                goToMain();
                break;
        }
    }

    private void goToMain() {
        Intent intent = new Intent(this, MainActivity1.class);
        startActivity(intent);
        finish();
    }
}
