/*
 * Drives the account screens end to end under Robolectric against the ApiServer from
 * TestSupport.server(): each test builds the real activity, types into its fields and taps its
 * buttons, lets replies arrive with TestSupport.settle(), then checks toasts, stored preferences,
 * server records and started activities. setUp and tearDown clear MyApp.userId so one test's login
 * never carries into the next, and tests that change a seeded student restore the field in
 * finally, because other tests in this class log in with the seeded values.
 */
package com.example.feng.xuehuiwang;

import static com.example.feng.xuehuiwang.StartFixtures.click;
import static com.example.feng.xuehuiwang.StartFixtures.prefs;
import static com.example.feng.xuehuiwang.StartFixtures.scheduled;
import static com.example.feng.xuehuiwang.StartFixtures.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.feng.xuehuiwang.activity.activity.login.ActForgetpwd;
import com.example.feng.xuehuiwang.activity.activity.login.ActLogin;
import com.example.feng.xuehuiwang.activity.activity.login.ActModifyPhone;
import com.example.feng.xuehuiwang.activity.activity.login.ActModifyPwd;
import com.example.feng.xuehuiwang.activity.activity.login.ActRegist;
import com.example.feng.xuehuiwang.activity.activity.my.ActSetting;
import com.example.feng.xuehuiwang.utils.CaptchaManager;
import com.example.feng.xuehuiwang.utils.PollingService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.message.PushAgent;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import events.LogoutListener;
import events.SessionManager;

/** Accounts: log in, register, reset and change the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // Tests read MyApp.userId as the sign of a successful login, so it starts cleared.
        MyApp.userId = null;
    }

    @After
    public void tearDown() {
        MyApp.userId = null;
    }

    @Test
    public void loginStoresSessionAndFinishes() {
        // One-element array, because the anonymous listener can only write through a final
        // variable it captures.
        final boolean[] told = new boolean[1];
        LogoutListener listener = new LogoutListener() {
            @Override
            public void onSessionValid() {
                told[0] = true;
            }

            @Override
            public void logout() {
            }
        };
        // Removed again in finally, so the listener never outlives this test even when an
        // assertion fails.
        SessionManager.getInstance().addLogoutListener(listener);
        try (ActivityController<ActLogin> controller = Robolectric.buildActivity(ActLogin.class).setup()) {
            ActLogin login = controller.get();
            logIn(login, "13800000001", "123456");

            assertEquals("1001", MyApp.userId);
            assertEquals("1001", prefs().getString("uid", ""));
            List<JsonObject> logins = server.where("logins", "stuId", "1001");
            // The newest login record for the student is the one this login wrote, and its token
            // must match the stored token.
            JsonObject latest = logins.get(logins.size() - 1);
            assertEquals(ApiServer.s(latest, "token"), prefs().getString("token", ""));
            // The login record must carry device info, and the matching flag must be set in
            // preferences.
            assertFalse(ApiServer.s(latest, "deviceInfo").isEmpty());
            JsonObject info = new JsonParser().parse(prefs().getString("userinfo", "")).getAsJsonObject();
            assertEquals("小明", info.get("stuNickName").getAsString());
            assertTrue(prefs().getBoolean("deviceInfo", false));
            // A successful login also schedules PollingService.
            assertNotNull(scheduled(PollingService.class));
            assertTrue(told[0]);
            // The push agent's alias under "stu_id" must be the logged-in user's id.
            assertEquals("1001", PushAgent.getInstance(login).getAlias("stu_id"));
            assertTrue(login.isFinishing());
        } finally {
            SessionManager.getInstance().removeLogoutListener(listener);
        }
    }

    @Test
    public void loginChecksItsFields() {
        try (ActivityController<ActLogin> controller = Robolectric.buildActivity(ActLogin.class).setup()) {
            ActLogin login = controller.get();
            EditText phone = login.findViewById(R.id.login_et_phone);
            EditText password = login.findViewById(R.id.login_et_password);
            // The button starts disabled.
            assertFalse(login.findViewById(R.id.btn_login).isEnabled());
            // Baseline for the final check that none of the refused attempts reaches the server.
            int before = server.log.size();

            type(login, R.id.login_et_password, "123456");
            // Pressing Enter in the password field runs the same checks, and an empty phone is
            // reported first.
            enter(password);
            assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

            type(login, R.id.login_et_phone, "12345");
            login.findViewById(R.id.btn_login).performClick();
            // A short phone makes the field shake, seen as an animation set on it.
            assertNotNull(phone.getAnimation()); // shaken
            // Runs the tasks queued on the main looper before the next step.
            shadowOf(Looper.getMainLooper()).idle();

            type(login, R.id.login_et_phone, "13800000001");
            type(login, R.id.login_et_password, "");
            enter(password);
            assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

            // Each tap on the eye icon toggles between showing and hiding the password.
            click(login, R.id.iv_pwd_visible);
            assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
            click(login, R.id.iv_pwd_visible);
            assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

            ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network the login must stop before sending anything.
            shadowOf(cm).setActiveNetworkInfo(null);
            type(login, R.id.login_et_password, "123456");
            click(login, R.id.btn_login);
            assertEquals("请检查网络连接状况", ShadowToast.getTextOfLatestToast());
            // The count is unchanged, so no refused attempt made a request.
            assertEquals(before, server.log.size());
        }
    }

    @Test
    public void captchaRequiredAfterThreeRefusals() {
        try (ActivityController<ActLogin> controller = Robolectric.buildActivity(ActLogin.class).setup()) {
            ActLogin login = controller.get();
            // Each refused login is checked while the captcha row is still hidden; after the third
            // it appears.
            for (int i = 0; i < 3; i++) {
                assertEquals(View.GONE, login.findViewById(R.id.rl_imagecode).getVisibility());
                logIn(login, "13800000001", "wrong" + i);
                assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
            }
            assertEquals(View.VISIBLE, login.findViewById(R.id.rl_imagecode).getVisibility());

            int before = server.log.size();
            logIn(login, "13800000001", "123456");
            assertEquals("请输入图形验证码", ShadowToast.getTextOfLatestToast());
            // A missing captcha stops the login with no dialog showing.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            type(login, R.id.et_imagecode, "####");
            logIn(login, "13800000001", "123456");
            assertEquals("图形验证码输入错误", ShadowToast.getTextOfLatestToast());
            // Neither captcha failure reached the server or logged anyone in.
            assertEquals(before, server.log.size());
            assertNull(MyApp.userId);

            // The current code is read from CaptchaManager, so this attempt passes the captcha.
            type(login, R.id.et_imagecode, CaptchaManager.getInstance().getCaptchaCode());
            logIn(login, "13800000001", "123456");
            assertEquals("1001", MyApp.userId);
        }
    }

    @Test
    public void registerWithSmsCodeThenLogIn() {
        try (ActivityController<ActLogin> loginController = Robolectric.buildActivity(ActLogin.class).setup()) {
            ActLogin login = loginController.get();
            click(login, R.id.tv_regist);
            // The registration screen is built from the intent the login screen started, so its
            // extras arrive as in the app.
            Intent intent = shadowOf(login).getNextStartedActivity();
            try (ActivityController<ActRegist> controller = Robolectric.buildActivity(ActRegist.class, intent).setup()) {
                ActRegist regist = controller.get();
                type(regist, R.id.regist_username, "小王");
                type(regist, R.id.regist_phone, "13900000011");
                JsonObject sms = requestCode(regist, R.id.regist_getcode, "13900000011");
                // The code comes from the server's newest smsCodes record for this phone, as
                // returned by requestCode.
                type(regist, R.id.regist_etcode, ApiServer.s(sms, "code"));
                type(regist, R.id.regist_etpwd, "abc123");
                click(regist, R.id.regist_confirm);
                TestSupport.settle();
                assertEquals("用户名注册成功", ShadowToast.getTextOfLatestToast());
                // A successful registration closes the screen.
                assertTrue(regist.isFinishing());
            }
            logIn(login, "13900000011", "abc123");
            // Logging in with the new account must give the stuId the server assigned to that
            // phone.
            assertEquals(ApiServer.s(server.find("students", "stuMobileNumber", "13900000011"), "stuId"), MyApp.userId);
        }
    }

    @Test
    public void wrongSmsCodeRefused() {
        try (ActivityController<ActForgetpwd> controller = Robolectric.buildActivity(ActForgetpwd.class).setup()) {
            ActForgetpwd forget = controller.get();
            type(forget, R.id.et_phone, "13800000001");
            String code = ApiServer.s(requestCode(forget, R.id.tv_getcode, "13800000001"), "code");
            // Drops the first digit and appends one that differs from it, so the result always
            // differs from the real code; e.g. 1234 becomes 2349 and 9234 becomes 2340.
            type(forget, R.id.et_code, code.substring(1) + (code.charAt(0) == '9' ? '0' : '9'));
            type(forget, R.id.et_newpwd, "newpass2");
            click(forget, R.id.btn_forgetpwd_confirm);
            TestSupport.settle();
            assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
            assertFalse(forget.isFinishing());
            // The refused reset leaves the seeded password unchanged.
            assertEquals("123456", ApiServer.s(server.find("students", "stuId", "1001"), "passwd"));
        }
    }

    @Test
    public void forgottenPasswordReset() {
        // Fetched first so finally can restore the seeded password, which changePhoneFromSettings
        // also uses.
        JsonObject student = server.find("students", "stuId", "1002");
        try (ActivityController<ActLogin> loginController = Robolectric.buildActivity(ActLogin.class).setup()) {
            ActLogin login = loginController.get();
            click(login, R.id.tv_forgetpwd);
            Intent intent = shadowOf(login).getNextStartedActivity();
            try (ActivityController<ActForgetpwd> controller = Robolectric.buildActivity(ActForgetpwd.class, intent).setup()) {
                ActForgetpwd forget = controller.get();
                type(forget, R.id.et_phone, "13800000002");
                JsonObject sms = requestCode(forget, R.id.tv_getcode, "13800000002");
                type(forget, R.id.et_code, ApiServer.s(sms, "code"));
                type(forget, R.id.et_newpwd, "newpass1");
                click(forget, R.id.btn_forgetpwd_confirm);
                TestSupport.settle();
                assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
                assertTrue(forget.isFinishing());
            }
            // The old password must now be refused.
            logIn(login, "13800000002", "654321");
            assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
            logIn(login, "13800000002", "newpass1");
            assertEquals("1002", MyApp.userId);
        } finally {
            // Restored even when an assertion fails, so later tests still find the seeded
            // password.
            student.addProperty("passwd", "654321");
        }
    }

    @Test
    public void changePassword() {
        JsonObject student = server.find("students", "stuId", "1001");
        // Logs in directly through TestSupport instead of through the login screen.
        TestSupport.logIn("1001");
        try (ActivityController<ActModifyPwd> controller = Robolectric.buildActivity(ActModifyPwd.class).setup()) {
            ActModifyPwd modify = controller.get();
            type(modify, R.id.et_oldpwd, "123456");
            type(modify, R.id.et_newpwd, "123457");
            click(modify, R.id.btn_modifypwd_confirm);
            TestSupport.settle();
            // The expected text includes a trailing space and must match exactly.
            assertEquals("修改成功 ", ShadowToast.getTextOfLatestToast());
            assertTrue(modify.isFinishing());
            assertEquals("123457", ApiServer.s(student, "passwd"));
        } finally {
            // Restores the seeded password that loginStoresSessionAndFinishes and the other login
            // tests use.
            student.addProperty("passwd", "123456");
        }
    }

    @Test
    public void changePhoneFromSettings() {
        JsonObject student = server.find("students", "stuId", "1002");
        TestSupport.logIn("1002");
        try (ActivityController<ActSetting> settingController = Robolectric.buildActivity(ActSetting.class).setup()) {
            ActSetting setting = settingController.get();
            TextView shown = setting.findViewById(R.id.setting_phonenum);
            // The stored phone is shown masked, keeping its first three and last four digits.
            assertEquals("138****0002", shown.getText().toString());
            click(setting, R.id.setting_changephonenum);
            ShadowActivity.IntentForResult request = shadowOf(setting).getNextStartedActivityForResult();
            // The settings screen must start the change-phone screen for a result with request
            // code 15.
            assertEquals(15, request.requestCode);
            try (ActivityController<ActModifyPhone> controller = Robolectric.buildActivity(ActModifyPhone.class, request.intent).setup()) {
                ActModifyPhone modify = controller.get();
                type(modify, R.id.modifyphome_newphone, "13900000013");
                JsonObject sms = requestCode(modify, R.id.tv_getcode, "13900000013");
                type(modify, R.id.et_code, ApiServer.s(sms, "code"));
                type(modify, R.id.modifyphome_pwd, "654321");
                click(modify, R.id.btn_modifyphone_confirm);
                TestSupport.settle();
                assertEquals("修改手机号码成功", ShadowToast.getTextOfLatestToast());
                assertTrue(modify.isFinishing());
                // Robolectric does not deliver the result by itself, so it is handed to the
                // settings screen here.
                shadowOf(setting).receiveResult(request.intent, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
            }
            // The settings screen must show the new number masked and have written it into the
            // cached userinfo and the server record.
            assertEquals("139****0013", shown.getText().toString());
            JsonObject info = new JsonParser().parse(prefs().getString("userinfo", "")).getAsJsonObject();
            assertEquals("13900000013", info.get("stuMobileNumber").getAsString());
            assertEquals("13900000013", ApiServer.s(student, "stuMobileNumber"));
        } finally {
            // Restores the seeded phone, which forgottenPasswordReset logs in with.
            student.addProperty("stuMobileNumber", "13800000002");
        }
    }

    /** Types the phone and password and taps the login button, then lets the reply arrive. */
    private static void logIn(ActLogin login, String phone, String password) {
        type(login, R.id.login_et_phone, phone);
        type(login, R.id.login_et_password, password);
        click(login, R.id.btn_login);
        // settle lets the reply arrive and the screen react before the caller asserts.
        TestSupport.settle();
    }

    /** Taps "获取验证码"; the countdown starts and the server has sent the code it returns. */
    private JsonObject requestCode(android.app.Activity activity, int button, String phone) {
        click(activity, button);
        TestSupport.settle();
        TextView getCode = activity.findViewById(button);
        // A disabled button showing the resend text means the countdown has started.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().startsWith("重新发送"));
        List<JsonObject> codes = server.where("smsCodes", "mobileNum", phone);
        // The newest code for the phone is the one this tap requested.
        return codes.get(codes.size() - 1);
    }

    private static void enter(View field) {
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }
}
