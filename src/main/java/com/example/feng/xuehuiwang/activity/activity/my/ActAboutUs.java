/*
 * Shows the 关于我们 title, a back button that finishes the screen, and the installed version name
 * read from the package manager.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;

/**
 * 关于我们: the app's name and version.
 */
public class ActAboutUs extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about_us);
        ((TextView) findViewById(R.id.titlename)).setText("关于我们");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView version = (TextView) findViewById(R.id.tv_version);
        // Looks up this app's own package. If the lookup fails, the stack trace is printed and the
        // version text keeps whatever the layout set.
        try {
            version.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
