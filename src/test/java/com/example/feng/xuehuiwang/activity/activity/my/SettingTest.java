/*
 * Checks the settings screen against preferences, the app's login state and the cache directory.
 * The first test drives each row: the update flag shows the new-version mark, the second switch
 * writes the mobile-network preference, and three rows open their screens. Rating toasts when no
 * market is found, and logging out clears MyApp.userId and closes the screen. The second test
 * writes 3 KB into the cache and checks how it is measured and cleared.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.TestSupport;
import com.example.feng.xuehuiwang.activity.activity.login.ActModifyPhone;
import com.example.feng.xuehuiwang.activity.activity.login.ActModifyPwd;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The settings screen, and the cache it clears. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest extends MyTestBase {

    @Test
    public void settingsShowAndOpenTheirScreens() {
        TestSupport.logIn("1001");
        Context app = RuntimeEnvironment.getApplication();
        // The flag is set before the screen starts, so the mark is visible right after start.
        PreferenceHelper.putBoolean(app, PrefKeys.updateFlagKey, true);
        ActSetting setting = start(ActSetting.class, new Intent());
        assertEquals("138****0001", text(setting, R.id.setting_phonenum));
        assertEquals(View.VISIBLE, setting.findViewById(R.id.newversion).getVisibility());

        // Clicking the second switch allows downloads over the mobile network and shows a toast.
        click(setting, R.id.setting_switch_2);
        assertTrue(PreferenceHelper.getBoolean(app, PrefKeys.allowDown4GKey));
        assertEquals("可在移动网络下载", toast());

        click(setting, R.id.setting_chgpwd);
        // next takes each started intent off the queue in turn, so each assert sees the screen
        // opened by the click just before it.
        assertEquals(ActModifyPwd.class.getName(), next(setting));
        click(setting, R.id.setting_changephonenum);
        assertEquals(ActModifyPhone.class.getName(), next(setting));
        click(setting, R.id.tv_aboutus);
        assertEquals(ActAboutUs.class.getName(), next(setting));
        // The about screen is built separately to read its version text.
        ActAboutUs about = start(ActAboutUs.class, new Intent());
        assertEquals("版本 1.0", text(about, R.id.tv_version));

        click(setting, R.id.tv_gotoscore);
        assertEquals("未检测到应用市场", toast());

        click(setting, R.id.setting_out);
        // Logging out leaves MyApp.userId null and finishes the screen.
        assertNull(MyApp.userId);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void cacheIsMeasuredAndCleared() throws Exception {
        TestSupport.logIn("1001");
        Context app = RuntimeEnvironment.getApplication();
        File cached = new File(app.getCacheDir(), "image_cache.bin");
        // 3 × 1024 bytes shows as 3.00KB, so a KB here is 1024 bytes, shown with two decimals.
        Files.write(cached.toPath(), new byte[3 * 1024]);
        ActSetting setting = start(ActSetting.class, new Intent());
        assertEquals("3.00KB", text(setting, R.id.tv_cache_size));
        click(setting, R.id.setting_del_cache);
        // Confirming deletes the cached file. The emptied size is then shown as 0K, a different
        // format from the measured size.
        clickInDialog(R.id.btn_pos);
        assertFalse(cached.exists());
        assertEquals("0K", text(setting, R.id.tv_cache_size));
        assertEquals("清除完成", toast());
    }
}
