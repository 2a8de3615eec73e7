/*
 * A service that checks on a worker thread whether the current login session is still valid. Each
 * start launches a PollingThread that calls checkLoginStatus. If no token is stored, it cancels
 * scheduled polling. If the user id or the network is missing, it does nothing. Otherwise it sends
 * a signed GET with stuId and token, and a "result" of "0" logs the user out, cancels polling and
 * opens MainActivity1 with the logged-in extra set to false.
 */
package com.example.feng.xuehuiwang.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.activity.MainActivity1;

import java.util.HashMap;
import java.util.Map;

import network.ApiCallback;
import network.ApiClient;
import network.NetworkUtil;
import okhttp3.Request;

public class PollingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
    }


    @Override
    public void onStart(Intent intent, int startId) {
        // Every start request starts a new thread, so overlapping requests can run checks in
        // parallel.
        new PollingThread().start();
    }


    class PollingThread extends Thread {
        @Override
        public void run() {
            LogUtils.logWithTag("TAG", "Polling..");
            checkLoginStatus();
        }
    }

    private void checkLoginStatus() {

        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("stuId", MyApp.userId);
        String token = PreferenceHelper.getString(this,PrefKeys.TOKEN);
        // An empty token means no session, so scheduled polling is cancelled, not just skipped.
        // getString returns "" rather than null for a missing key.
        if(token.isEmpty())
        {
            ServiceScheduler.cancelService(this, PollingService.class, "com.example.feng.xuehuiwang.utils.PollingService");
            return;
        }
        requestParams.put("token",token);
        // Unlike the empty-token case, these returns leave the schedule in place so a later poll
        // can try again.
        if(MyApp.userId==null||!NetworkUtil.isNetworkAvailable(this))
            return;

        ApiClient.getSignedParams(ApiUrls.CHECK_ONLINE_URL, requestParams, new ApiCallback() {
            @Override
            public void onResponse(String response) {

                LogUtils.logWithTag("TAG", "response" + response);

                String jsonstr = JsonUtils.getJsonString(response, "result");
                // Any other result value, and any fail or error, leaves the session untouched.
                if ("0".equals(jsonstr)) {
                    LogUtils.logWithTag("TAG", "被踢下去了");

                    ToastUtils.showShortToast(MyApp.getContext(), "您的账号在其他端登录");
                    LogoutUtils.logout(PollingService.this);

                    ServiceScheduler.cancelService(PollingService.this, PollingService.class, "com.example.feng.xuehuiwang.utils.PollingService");

                    Intent intent = new Intent(PollingService.this, MainActivity1.class);
                    intent.putExtra(PrefKeys.loggedInKey, false);
                    // NEW_TASK is required because the activity is started from a Service context,
                    // which has no task of its own.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PollingService.this.startActivity(intent);
                }
            }

            @Override
            public void onFail(String errorMsg) {


            }

            @Override
            public void onError(Request request, Exception e) {

                LogUtils.logWithTag("TAG", "e.getmessage" + e.getMessage());

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtils.logWithTag("TAG", "Service:onDestroy");
    }

}
