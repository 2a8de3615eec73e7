/*
 * Shows one notification passed as the Serializable extra "msgDetail": its title, content and
 * formatted creation time. When the screen is destroyed, it reports that message as read to the
 * look-change endpoint. The extra must be present, because both onCreate and onDestroy dereference
 * msg.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import network.ApiCallback;
import network.ApiClient;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.model.StuNotifyInfoVo;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.DateUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ActMyMsgDetail extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.my_msgdetail_title)
    TextView my_msgdetail_title;
    @BindView(R.id.my_msgdetail_time)
    TextView my_msgdetail_time;
    @BindView(R.id.my_msgdetail_content)
    TextView my_msgdetail_content;
    private StuNotifyInfoVo msg;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_msg_detail);
        ButterKnife.bind(this);
        titlename.setText("消息详情");
        // Set by ActMyMsg's item click; this screen has no other source for msg.
        msg = (StuNotifyInfoVo) getIntent().getSerializableExtra("msgDetail");
        my_msgdetail_title.setText(msg.getTitle());
        my_msgdetail_content.setText(msg.getContent());
        my_msgdetail_time.setText(DateUtils.formatTime(msg.getCreateTime(), DateUtils.CN_DATE_TIME_FORMAT));
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The read report is sent on every destroy, whether or not the message was already read.
        // Its outcome is only logged.
        markAsRead(msg.getNotifyId());
    }

    /**
     * Sends nothing when no user id is set. type 0 marks the single message named by notifyId.
     */
    private void markAsRead(final String notifyId) {
        Map<String, Object> params = new HashMap<>();
        if (MyApp.userId != null) {
            params.put("stuId", MyApp.userId);
            params.put("notifyId", notifyId);
            params.put("type", 0);
            ApiClient.getSignedParams(ApiUrls.LOOK_CHANGE_URL, params, new ApiCallback() {
                @Override public void onResponse(String response) {
                    LogUtils.logWithTag("TAG", "lookChange=" + response);
                }

                @Override public void onFail(String errorMsg) {
                    LogUtils.logWithTag("TAG", "onFailmsg=" + errorMsg);
                }

                @Override public void onError(Request request, Exception errorMsg) {
                    LogUtils.logWithTag("TAG", "v3deleteSiteMailOnError=" + errorMsg.getMessage());
                }
            });
        }
    }

    @OnClick({ R.id.iv_back }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
