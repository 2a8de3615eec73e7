/*
 * Shows the account page: a header with nickname, avatar and join date, a message icon, and a set
 * of entries that open other screens. createContentView binds the views, registers this fragment
 * with SessionManager for logout and message events, and sets the message icon from a stored
 * unseen count. onDestroy removes both listeners and clears pending handler messages. Login state
 * is read from MyApp.userId. When it is null, most entries open the login screen instead and the
 * header shows a logged-out look; otherwise user info is parsed from stored JSON and shown.
 * Message events go through a Handler, so icon changes run on that handler's thread.
 */
package com.example.feng.xuehuiwang.activity.fragment;

import events.LogoutListener;
import events.MessageListener;
import events.SessionManager;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.activity.activity.login.ActLogin;
import com.example.feng.xuehuiwang.activity.activity.my.ActDownloadType;
import com.example.feng.xuehuiwang.activity.activity.my.ActEdit1;
import com.example.feng.xuehuiwang.activity.activity.my.ActHeaderMaster;
import com.example.feng.xuehuiwang.activity.activity.my.ActHelpFeedback;
import com.example.feng.xuehuiwang.activity.activity.my.ActMyCollect;
import com.example.feng.xuehuiwang.activity.activity.my.ActMyCount;
import com.example.feng.xuehuiwang.activity.activity.my.ActMyMsg;
import com.example.feng.xuehuiwang.activity.activity.my.ActMyServe;
import com.example.feng.xuehuiwang.activity.activity.my.ActMyorder;
import com.example.feng.xuehuiwang.activity.activity.my.ActQuestion;
import com.example.feng.xuehuiwang.activity.activity.my.ActSetting;
import com.example.feng.xuehuiwang.activity.activity.my.NewActMyData;
import com.example.feng.xuehuiwang.activity.activity.my.NewActMyNote;
import com.example.feng.xuehuiwang.base.BaseFragment;
import com.example.feng.xuehuiwang.model.UserInfo;
import com.example.feng.xuehuiwang.myview.GlideCircleTransform;
import com.example.feng.xuehuiwang.utils.DateUtils;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.PreferenceHelper;
import com.kyleduo.switchbutton.SwitchButton;
import com.umeng.analytics.MobclickAgent;

import tiku.activity.ActTKMain;

/**
 * 个人中心：显示个人信息及各功能入口
 */
public class MyFragment extends BaseFragment implements LogoutListener, MessageListener, View.OnClickListener {

    @BindView(R.id.iv_message)
    ImageView iv_message;
    @BindView(R.id.my_joinus)
    TextView my_joinus;
    @BindView(R.id.my_name)
    TextView my_name;
    @BindView(R.id.my_avator)
    ImageView thirdIvIcon;
    @BindView(R.id.my_mart)
    TextView my_mart;
    @BindView(R.id.my_collect)
    TextView my_collect;
    @BindView(R.id.my_note)
    TextView my_note;
    @BindView(R.id.my_answer)
    TextView my_answer;
    @BindView(R.id.my_order)
    TextView thirdTitleTv6;
    @BindView(R.id.third_rl02)
    TextView thirdRl02;
    @BindView(R.id.third_rl03)
    TextView thirdRl03;
    @BindView(R.id.tv_help_feedback)
    RelativeLayout tv_help_feedback;
    @BindView(R.id.my_download)
    TextView my_download;
    @BindView(R.id.tv_setting)
    TextView tv_setting;
    @BindView(R.id.switch_course_openorno)
    SwitchButton switchCourseOpenorno;
    @BindView(R.id.my_tiku)
    TextView my_tiku;
    @BindView(R.id.my_top)
    LinearLayout my_top;

    /**
     * Shared by every click branch; each branch overwrites it before starting an activity.
     */
    private Intent intent;
    private View view;
    /**
     * Holds the user info last parsed from preferences. onResume and onSessionValid refresh it.
     */
    private UserInfo userInfo;

    /**
     * A message with what 1 sets the red message icon and what 2 sets the plain one; other values
     * are ignored. The Handler is built when the fragment is constructed, so it runs work on the
     * looper of that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //有新消息
                case 1:
                    iv_message.setImageResource(R.drawable.ic_message_red);
                    break;

                //没有消息
                case 2:
                    iv_message.setImageResource(R.drawable.ic_message);
                    break;
            }
        }
    };

    @Override
    public View createContentView() {
        view = LayoutInflater.from(context).inflate(R.layout.fragment_my, null);
        // Binding comes before listener registration and the icon update below, because both of
        // those can touch iv_message.
        ButterKnife.bind(this, view);
        SessionManager.getInstance().addLogoutListener(this);
        SessionManager.getInstance().addMessageListener(this);
        // For example, a stored count of 3 shows the red icon, while 0 or a negative count shows
        // the plain one.
        int noLookCount = PreferenceHelper.getInt(MyApp.getContext(),PrefKeys.noLookCountKey);
        if (noLookCount>0){
            iv_message.setImageResource(R.drawable.ic_message_red);
        }else{
            iv_message.setImageResource(R.drawable.ic_message);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * One handler serves all fourteen ids. The binding class forwards each view's click here.
     */
    @OnClick({R.id.iv_message, R.id.my_top, R.id.my_headmaster, R.id.my_mart, R.id.my_download, R.id.my_tiku, R.id.my_collect, R.id.my_note, R.id.my_answer, R.id.my_order, R.id.third_rl02, R.id.third_rl03,R.id.tv_help_feedback,  R.id.tv_setting})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each case that checks login treats a null MyApp.userId as logged out and calls
            // goToLogin instead of opening the target screen.
            case R.id.iv_message:
                MobclickAgent.onEvent(context, "news");
                //判断是否登录
                if (MyApp.userId == null) {
                    goToLogin();
                } else {
                    intent = new Intent(mAppContext, ActMyMsg.class);
                    startActivity(intent);
                }
                break;

            //点击头部
            case R.id.my_top:
                MobclickAgent.onEvent(context, "avatar");
                //判断是否登录
                if (MyApp.userId == null) {
                    goToLogin();
                } else {
                    intent = new Intent(mAppContext, ActEdit1.class);
                    startActivity(intent);
                }
                break;

            //点击资料
            case R.id.my_mart:
                MobclickAgent.onEvent(context, "data_icon");
                //判断是否登录
                if (MyApp.userId == null)
                    goToLogin();
                else {
                    intent = new Intent(mAppContext, NewActMyData.class);
                    startActivity(intent);
                }
                break;

           //我的下载.
            case R.id.my_download:
                //判断是否登录
                if (MyApp.userId == null)
                    goToLogin();
                else {
                    intent = new Intent(mAppContext, ActDownloadType.class);
                    startActivity(intent);
                }
                break;

            //题库
            case R.id.my_tiku:
                //判断是否登录
                if (MyApp.userId == null) {
                    goToLogin();
                } else {
                    intent = new Intent(mAppContext, ActTKMain.class);
                    startActivity(intent);
                }
                break;


            //点击收藏
            case R.id.my_collect:
                MobclickAgent.onEvent(context, "collection");

                //判断是否登录
                if (MyApp.userId == null)
                    goToLogin();
                else {
                    intent = new Intent(mAppContext, ActMyCollect.class);
                    startActivity(intent);
                }
                break;

            //点击笔记
            case R.id.my_note:
                MobclickAgent.onEvent(context, "notes_icon");

                //判断是否登录
                if (MyApp.userId == null) {
                    goToLogin();
                } else {
                    intent = new Intent(mAppContext, NewActMyNote.class);
                    startActivity(intent);
                }
                break;

            //点击问答
            case R.id.my_answer:
                //判断是否登录
                if (MyApp.userId == null)
                    goToLogin();
                else {
                    intent = new Intent(mAppContext, ActQuestion.class);
                    startActivity(intent);
                }
                break;

            //点击订单
            case R.id.my_order:
                MobclickAgent.onEvent(context, "order");
                //判断是否登录
                if (MyApp.userId == null)
                    goToLogin();
                else {
                    intent = new Intent(mAppContext, ActMyorder.class);
                    startActivity(intent);
                }
                break;

            //点击我的服务
            case R.id.third_rl02:
                //判断是否登录
                if (MyApp.userId == null)
                    goToLogin();
                else {
                    intent = new Intent(mAppContext, ActMyServe.class);
                    startActivity(intent);
                }
                break;

            //点击账户
            case R.id.third_rl03:
                //判断是否登录
                if (MyApp.userId == null)
                    goToLogin();
                else {
                    intent = new Intent(mAppContext, ActMyCount.class);
                    startActivity(intent);
                }
                break;

            //点击帮助与反馈
            case R.id.tv_help_feedback:
                // Help and feedback is the only entry that opens without a login check.
                MobclickAgent.onEvent(context, "help");
                intent = new Intent(mAppContext, ActHelpFeedback.class);
                startActivity(intent);
                break;

            //点击设置
            case R.id.tv_setting:
                MobclickAgent.onEvent(context, "setup");
                //判断是否登录
                if (MyApp.userId == null)
                    goToLogin();
                else {
                    intent = new Intent(mAppContext, ActSetting.class);
                    startActivity(intent);
                }
                break;

            //联系班主任
            case R.id.my_headmaster:
                MobclickAgent.onEvent(context, "headteacher");
                //判断是否登录
                if (MyApp.userId == null)
                    goToLogin();
                else {
                    intent = new Intent(mAppContext, ActHeaderMaster.class);
                    startActivity(intent);
                }
                break;
        }
    }

    //去登录页面
    private void goToLogin() {
        // Uses the fragment's context, whereas the target screens are started with an intent built
        // on mAppContext.
        intent = new Intent(context, ActLogin.class);
        startActivity(intent);
    }

    //退出登录后重置界面
    @Override
    public void logout() {
        // Returns the header to the logged-out look: placeholder name text, the default avatar
        // drawable as placeholder and error image, and the join date hidden.
        my_name.setText("点击登录");
        Glide.with(mAppContext).load("").transform(new GlideCircleTransform(mAppContext)).placeholder(R.drawable.pho_all).error(R.drawable.pho_all).into(thirdIvIcon);
        //隐藏加入时间
        my_joinus.setVisibility(View.GONE);
    }

    /**
     * Mirrors logout. It shows the join date again, then reads the stored user JSON and fills in
     * nickname, circular avatar and formatted registration date.
     */
    @Override
    public void onSessionValid() {
        //显示加入时间
        my_joinus.setVisibility(View.VISIBLE);
        //读取用户信息
        userInfo = JsonUtils.fromJson(PreferenceHelper.getString(mAppContext,PrefKeys.userInfoKey), UserInfo.class);
        //昵称
        my_name.setText(userInfo.getStuNickName());
        //头像
        Glide.with(mAppContext).load(userInfo.getStuLogoUrl()).transform(new GlideCircleTransform(mAppContext)).placeholder(R.drawable.pho_all).error(R.drawable.pho_all).into(thirdIvIcon);
        //加入时间
        my_joinus.setText(DateUtils.formatDate(userInfo.getStuRegtime()) + "加入星桥课堂");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.log("myFagment_ondestory");
        // Pairs with the two registrations in createContentView. Clearing the handler afterwards
        // drops any icon update still queued.
        SessionManager.getInstance().removeLogoutListener(this);
        SessionManager.getInstance().removeMessageListener(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        // Runs each time the page comes back into view, so changes made in other screens appear in
        // the header.
        super.onResume();
        //动态设置个人头像,只有登陆才可以
        if (MyApp.userId != null) {
            userInfo = JsonUtils.fromJson(PreferenceHelper.getString(mAppContext,PrefKeys.userInfoKey), UserInfo.class);
            my_name.setText(userInfo.getStuNickName());
            Glide.with(mAppContext).load(userInfo.getStuLogoUrl()).transform(new GlideCircleTransform(mAppContext)).placeholder(R.drawable.pho_all).error(R.drawable.pho_all).into(thirdIvIcon);
            my_joinus.setText(DateUtils.formatDate(userInfo.getStuRegtime()) + "加入星桥课堂");
        } else {
            my_name.setText("点击登录");
        }


        //显示用户信息
        if (MyApp.userId != null) {
            // When logged in, this branch also makes the join date visible. When logged out, it
            // resets name, avatar and join date the same way logout does.
            my_joinus.setVisibility(View.VISIBLE);
            //读取用户信息
            userInfo = JsonUtils.fromJson(PreferenceHelper.getString(mAppContext,PrefKeys.userInfoKey), UserInfo.class);
            //昵称
            my_name.setText(userInfo.getStuNickName());
            //头像
            Glide.with(mAppContext).load(userInfo.getStuLogoUrl()).transform(new GlideCircleTransform(mAppContext)).placeholder(R.drawable.pho_all).error(R.drawable.pho_all).into(thirdIvIcon);
            //加入时间
            my_joinus.setText(DateUtils.formatDate(userInfo.getStuRegtime()) + "加入星桥课堂");
        } else {
            my_name.setText("点击登录");
            Glide.with(mAppContext).load("").transform(new GlideCircleTransform(mAppContext)).placeholder(R.drawable.pho_all).error(R.drawable.pho_all).into(thirdIvIcon);
            my_joinus.setVisibility(View.GONE);
        }
    }

    // 没有新消息
    @Override
    public void onMessageHidden() {
        // what 2 selects the plain icon in mHandler. Posting the message, rather than setting the
        // image here, moves the change onto the handler's thread.
        Message msg = new Message();
        msg.what = 2;
        mHandler.sendMessage(msg);
    }

    // 有新消息
    @Override
    public void onMessageShown() {
        // what 1 selects the red icon. The change is posted to mHandler in the same way as in
        // onMessageHidden.
        Message msg = new Message();
        msg.what = 1;
        mHandler.sendMessage(msg);
    }

}
