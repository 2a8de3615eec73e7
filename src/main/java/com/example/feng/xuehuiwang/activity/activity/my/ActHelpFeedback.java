/*
 * Shows a help and feedback screen: after binding the views it sets the title, and a single click
 * handler routes four views. The feedback button logs an analytics event and opens ActAddFeedBack,
 * and the back icon finishes the activity. The two text entries each log a "tel" event and open a
 * confirm dialog for a fixed number.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.myview.AllAlertDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 帮助与反馈
 * */

public class ActHelpFeedback extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_addfeedback)
    Button btn_addfeedback;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.baoming)
    TextView baoming;
    @BindView(R.id.showhou)
    TextView showhou;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_help_feedback);
        ButterKnife.bind(this);
        // initData runs after bind because it writes to titlename.
        initData();
    }

    private void initData() {
        titlename.setText("帮助与反馈");
    }

    @OnClick({R.id.btn_addfeedback, R.id.iv_back,R.id.baoming,R.id.showhou})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_addfeedback:
                MobclickAgent.onEvent(this, "opinion");
                startActivity(new Intent(this, ActAddFeedBack.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.baoming:
                MobclickAgent.onEvent(this, "tel");
                // Both phone entries log the same event name, so analytics cannot tell the two
                // apart.
                showCallDialog("4000000001");//报名电话
                break;
            case R.id.showhou:
                MobclickAgent.onEvent(this, "tel");
                showCallDialog("4000000002");
                break;
        }
    }

    /**
     * phone is final because the positive-button listener captures it and reads it only when
     * tapped.
     */
    private void showCallDialog(final String phone){
        AllAlertDialog builder = new AllAlertDialog(this)
                .builder()
                .setTitle(phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_CALL dials directly and needs CALL_PHONE. The permission is
                        // checked at tap time; if it is not granted, the tap starts nothing, and
                        // no permission request is made here.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        //判断是否有权限
                        if (ActivityCompat.checkSelfPermission(ActHelpFeedback.this, Manifest.permission.CALL_PHONE)
                                == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        }
                    }
                });
        builder.show();
    }
}
