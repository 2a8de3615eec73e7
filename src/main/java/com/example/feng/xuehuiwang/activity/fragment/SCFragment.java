/*
 * Builds the study-center tab. When MyApp.userId is set it shows the profile stored in
 * preferences, then requests index data from the server: study time, leave, absence and record
 * counts, the course list and the live timetable. It fills two RecyclerViews from that data.
 * Without a user id it shows a not-logged-in panel, and without a network it shows a retry icon.
 * The field scData holds the last parsed response, which the attendance tiles read. The field
 * refreshState tells a pull-to-refresh apart from a normal load, which decides whether a progress
 * view appears and whether adapters are rebuilt or reused. Listeners and the broadcast receiver
 * are registered in createContentView and removed in onDestroy.
 */
package com.example.feng.xuehuiwang.activity.fragment;

import events.LogoutListener;
import events.MessageListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.activity.activity.login.ActLogin;
import com.example.feng.xuehuiwang.activity.activity.my.ActEdit1;
import com.example.feng.xuehuiwang.activity.activity.my.ActMyMsg;
import com.example.feng.xuehuiwang.activity.activity.studycenter.ActAttendanceRecord;
import com.example.feng.xuehuiwang.activity.activity.studycenter.NewActCourseMyDetail;
import com.example.feng.xuehuiwang.base.BaseFragment;
import com.example.feng.xuehuiwang.base.LiveCourseHelper;
import com.example.feng.xuehuiwang.model.AppStudentCourseVo;
import com.example.feng.xuehuiwang.model.AppStudentTimeTableVo;
import com.example.feng.xuehuiwang.model.ScData;
import com.example.feng.xuehuiwang.model.UserInfo;
import com.example.feng.xuehuiwang.myview.CusRecycleView;
import com.example.feng.xuehuiwang.myview.GlideCircleTransform;
import com.example.feng.xuehuiwang.myview.GradationScrollView;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.DateUtils;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.PreferenceHelper;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.example.feng.xuehuiwang.utils.WrapContentLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import scan.qr_codescan.MipcaActivityCapture;

import app.adapter2.LiveTimetableAdapter;
import app.adapter2.MyCourseAdapter;
import events.SessionManager;
import network.ApiCallback;
import network.ApiClient;
import network.NetworkUtil;

/**
 * This fragment is itself the click listener for every view wired in initViews, the scroll
 * listener for the scroll view, and the SessionManager logout and message listener.
 */
public class SCFragment extends BaseFragment implements LogoutListener, MessageListener, View.OnClickListener, GradationScrollView.ScrollViewListener {
    private ImageView iv_net;

    /**
     * Holds the last index response parsed in requestIndexData and stays null until the first
     * success. A failed request leaves the previous value in place, so the attendance tiles keep
     * using the older course list.
     */
    private ScData scData;
    /**
     * Registered in createContentView; onDestroy unregisters it only when it was created.
     */
    private NetworkReceiver networkReceiver;


    private MaterialRefreshLayout refreshLayout;
    private GradationScrollView scrollView;
    private LinearLayout myCourseLayout;
    private View view;
    private TextView titleNameText;
    private TextView nameText;
    private TextView studyTimeText;
    private ImageView avatarImage;
    private ImageView sexImage;

    private LinearLayout topScrollLayout;  //可滑动的头部布局
    private LinearLayout titleLayout;

    private LinearLayout leaveLayout;
    private TextView leaveCountText;
    private LinearLayout absentLayout;
    private TextView absentCountText;
    private LinearLayout recordLayout;
    private TextView recordCountText;

    private ImageView iv_message;
    private LinearLayout liveCourseLayout;
    private LinearLayout userInfoLayout;
    private CusRecycleView myCourseRecycler;
    private CusRecycleView liveRecycler;
    private LinearLayout noLoginLayout;
    private LinearLayout loginLayout;
    private ImageView scanImage;

    private ImageView noCourseImage;
    private Button chooseCourseButton;
    private LinearLayout topLayout;
    private final int STATE_NORMAL = 0;
    private final int STATE_REFRESH = 1;
    /**
     * Set to STATE_REFRESH by a pull-to-refresh and reset to STATE_NORMAL only in showNoLogin and
     * showNoNetwork. After a successful refresh it keeps STATE_REFRESH, so later loads also skip
     * the default progress view and reuse the adapters.
     */
    private int refreshState = STATE_NORMAL;

    /**
     * Pixel distance over which the title bar fades in, equal to the header height minus the title
     * height, for example 600 - 150 = 450. It stays 0 until the first layout pass.
     */
    private int scrollRange;
    private MyCourseAdapter myCourseAdapter;
    private LiveTimetableAdapter liveAdapter;


    @Override
    public View createContentView() {
        // Inflated with a null root, so the layout's own root parameters are used as they stand
        // and no parent is attached here.
        view = LayoutInflater.from(context).inflate(R.layout.fragment_sc, null, false);
        // Both registrations are undone in onDestroy, so SessionManager stops calling back into a
        // destroyed fragment.
        SessionManager.getInstance().addLogoutListener(this);
        SessionManager.getInstance().addMessageListener(this);
        initViews();
        // Only pull-down refresh is used; the load-more callback in RefreshListener is empty.
        refreshLayout.setLoadMore(false);
        refreshLayout.setMaterialRefreshListener(new RefreshListener());
        networkReceiver = new NetworkReceiver();
        // Listens for a custom action equal to this class's qualified name. Any broadcast with
        // that action calls refreshMessageIcon, which also requests the index data again.
        context.registerReceiver(networkReceiver,new IntentFilter("com.example.feng.xuehuiwang.activity.fragment.SCFragment"));
        setScrollListener();
        return view;
    }

    @Override
    public void onMessageHidden() {
        // Posts what=2 to mHandler instead of changing the icon here, so the image change runs on
        // the looper of the thread that created the fragment, whatever thread the listener is
        // called on.
        Message m = new Message();
        m.what = 2;
        mHandler.sendMessage(m);
    }

    @Override
    public void onMessageShown() {
        // what=1 makes mHandler switch to the red message icon.
        Message m = new Message();
        m.what = 1;
        mHandler.sendMessage(m);
    }

    private class NetworkReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast triggers a full index request as well as an icon update.
            refreshMessageIcon();
        }
    }


    /**
     * 给滑动布局设置滑动监听
     */
    private void setScrollListener() {
        // The global-layout callback fires on every layout pass and is never removed, so
        // scrollRange is measured again and the scroll listener is set again after each relayout.
        topScrollLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollRange = topScrollLayout.getHeight(); //获取资料卡可滑动的范围
                int titleHeight = titleLayout.getHeight();
                // Subtracting the title height makes the bar fully opaque once the header has
                // scrolled under it rather than fully out of view.
                scrollRange = scrollRange - titleHeight;
                // The scroll listener is attached only after the heights are measured, so
                // onScrollChanged never runs with the initial zero scrollRange.
                scrollView.setScrollViewListener(SCFragment.this);
            }
        });
    }

    /**
     * Must run before any other method touches these fields; createContentView calls it
     * immediately after inflating.
     */
    private void initViews() {
        iv_net = (ImageView) view.findViewById(R.id.iv_net);
        scrollView = (GradationScrollView) view.findViewById(R.id.sv);
        topLayout = (LinearLayout) view.findViewById(R.id.ll_top);
        topScrollLayout = (LinearLayout) view.findViewById(R.id.ll_topscroll);
        userInfoLayout = (LinearLayout) view.findViewById(R.id.ll_userinfo);
        avatarImage = (ImageView) view.findViewById(R.id.iv_avator);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        studyTimeText = (TextView) view.findViewById(R.id.tv_stutime);
        leaveLayout = (LinearLayout) view.findViewById(R.id.qj);
        absentLayout = (LinearLayout) view.findViewById(R.id.kk);
        recordLayout = (LinearLayout) view.findViewById(R.id.jl);
        leaveCountText = (TextView) view.findViewById(R.id.tv_qjnum);
        absentCountText = (TextView) view.findViewById(R.id.tv_kknum);
        recordCountText = (TextView) view.findViewById(R.id.tv_jlnum);
        myCourseLayout = (LinearLayout) view.findViewById(R.id.ll_mycourse);
        liveCourseLayout = (LinearLayout) view.findViewById(R.id.ll_livecourse);
        myCourseRecycler = (CusRecycleView) view.findViewById(R.id.mrcy_mycourse);
        liveRecycler = (CusRecycleView) view.findViewById(R.id.mrcy_mylive);
        noCourseImage = (ImageView) view.findViewById(R.id.iv_nocourse);
        chooseCourseButton = (Button) view.findViewById(R.id.sc_gochoosecourse);
        noLoginLayout = (LinearLayout) view.findViewById(R.id.sc_nologin);
        loginLayout = (LinearLayout) view.findViewById(R.id.sc_login);
        titleNameText = (TextView) view.findViewById(R.id.tv_name_title);
        sexImage = (ImageView) view.findViewById(R.id.iv_sex);
        titleLayout = (LinearLayout) view.findViewById(R.id.sc_title);
        iv_message = (ImageView) view.findViewById(R.id.iv_message);
        refreshLayout = (MaterialRefreshLayout) view.findViewById(R.id.mrl_sc);
        scanImage = (ImageView) view.findViewById(R.id.my_scan);

        // Every clickable view is routed to onClick, which switches on the view id.
        chooseCourseButton.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
        leaveLayout.setOnClickListener(this);
        absentLayout.setOnClickListener(this);
        recordLayout.setOnClickListener(this);
        iv_message.setOnClickListener(this);
        iv_net.setOnClickListener(this);
        noLoginLayout.setOnClickListener(this);
        scanImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_net:
                // iv_net is the retry icon that showNoNetwork reveals; tapping it reruns the whole
                // initData sequence.
                initData();
                break;
            case R.id.iv_message:
                MobclickAgent.onEvent(context, "news");
                // A null MyApp.userId means no session, so most actions below redirect to the
                // login screen.
                if (MyApp.userId == null) {
                    gotoLogin();
                } else {
                    Intent intent1 = new Intent(mAppContext, ActMyMsg.class);
                    startActivity(intent1);
                }
                break;
            case R.id.sc_gochoosecourse:
                ((RadioButton) (getActivity().findViewById(R.id.rb_home))).setChecked(true);
                break;
            case R.id.my_scan:
                if (MyApp.userId == null) {
                    gotoLogin();
                } else {
                    startActivity(new Intent(mAppContext, MipcaActivityCapture.class));
                }
                break;
            case R.id.ll_userinfo:
                MobclickAgent.onEvent(context, "avatar");
                if (MyApp.userId == null) {
                    gotoLogin();
                } else {
                    Intent intent = new Intent(context, ActEdit1.class);
                    startActivity(intent);
                }
                break;
            case R.id.qj:
                MobclickAgent.onEvent(context, "leave");
                if (MyApp.userId == null) {
                    gotoLogin();
                } else {
                    // Opens the attendance screen only when a response with a non-empty course
                    // list has been loaded. The same list goes to all three tiles, and only
                    // onlineType differs: 1 for the leave tile, 2 for absence, 3 for records.
                    if (!(scData == null) && !(scData.getData() == null) && !(scData.getData().getCourseList() == null) && !(scData.getData().getCourseList().size() == 0)) {
                        Intent intent5 = new Intent(context, ActAttendanceRecord.class);
                        intent5.putExtra("courselist", scData.getData().getCourseList());
                        intent5.putExtra("onlineType", 1);
                        startActivity(intent5);
                    } else {
                        // Also shown when the tile is tapped before the first index response
                        // arrives, because scData is still null then.
                        ToastUtils.showShortToast(MyApp.getContext(), "暂无课程");
                    }
                }
                break;
            case R.id.kk:
                MobclickAgent.onEvent(context, "absenteeism");
                if (MyApp.userId == null) {
                    gotoLogin();
                } else {
                    if (!(scData == null) && !(scData.getData() == null) && !(scData.getData().getCourseList() == null) && !(scData.getData().getCourseList().size() == 0)) {
                        Intent intent6 = new Intent(context, ActAttendanceRecord.class);
                        intent6.putExtra("courselist", scData.getData().getCourseList());
                        intent6.putExtra("onlineType", 2);
                        startActivity(intent6);
                    } else {
                        ToastUtils.showShortToast(MyApp.getContext(), "暂无课程");
                    }
                }
                break;
            case R.id.jl:
                MobclickAgent.onEvent(context, "recording");
                if (MyApp.userId == null) {
                    gotoLogin();
                } else {
                    if (!(scData == null) && !(scData.getData() == null) && !(scData.getData().getCourseList() == null) && !(scData.getData().getCourseList().size() == 0)) {
                        Intent intent7 = new Intent(context, ActAttendanceRecord.class);
                        intent7.putExtra("courselist", scData.getData().getCourseList());
                        intent7.putExtra("onlineType", 3);
                        startActivity(intent7);
                    } else {
                        ToastUtils.showShortToast(MyApp.getContext(), "暂无课程");
                    }
                }
                break;
            case R.id.sc_nologin:
                gotoLogin();
                break;
            default:
                break;
        }
    }

    private void gotoLogin() {
        Intent intent2 = new Intent(context, ActLogin.class);
        startActivity(intent2);
    }

    /**
     * Handles pull-to-refresh. A refresh without a session only closes the indicator; otherwise it
     * runs the same initData path as a normal load.
     */
    private class RefreshListener extends MaterialRefreshListener {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // Set before branching so that initData skips the default progress view and the list
            // setters reuse their adapters.
            refreshState = STATE_REFRESH;
            if (MyApp.userId == null) {
                // finishRefresh is called only while the layout is on screen, the same guard used
                // elsewhere in this fragment.
                if (refreshLayout.isShown()) {
                    refreshLayout.finishRefresh();
                }
            } else {
                initData();
            }
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!(MyApp.userId == null)) {
            UserInfo studentinfo = JsonUtils.fromJson(PreferenceHelper.getString(context, PrefKeys.userInfoKey), UserInfo.class);
            nameText.setText(studentinfo.getStuNickName());
            titleNameText.setText(studentinfo.getStuNickName());
            // A sex code of "1" gives the male placeholder and icon, and "0" the female ones. Any
            // other value gets the neutral placeholder, the female error image and an unchanged
            // sex icon.
            if ("1".equals(studentinfo.getStuSex())) {
                Glide.with(mAppContext).load(studentinfo.getStuLogoUrl()).placeholder(R.drawable.pho_man).error(R.drawable.pho_man).transform(new GlideCircleTransform(mAppContext)).into(avatarImage);
                sexImage.setImageResource(R.drawable.study_ic_man);
            } else if ("0".equals(studentinfo.getStuSex())) {
                sexImage.setImageResource(R.drawable.study_ic_women);
                Glide.with(mAppContext).load(studentinfo.getStuLogoUrl()).placeholder(R.drawable.pho_women).error(R.drawable.pho_women).transform(new GlideCircleTransform(mAppContext)).into(avatarImage);
            } else {
                Glide.with(mAppContext).load(studentinfo.getStuLogoUrl()).placeholder(R.drawable.pho_all).error(R.drawable.pho_women).transform(new GlideCircleTransform(mAppContext)).into(avatarImage);
            }
        } else {
            showNoLogin();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Starts each load with a transparent title bar, matching a scroll position at the top.
        updateTitleStyle(false);

        if (!(MyApp.userId == null)) {
            UserInfo studentinfo = JsonUtils.fromJson(PreferenceHelper.getString(context, PrefKeys.userInfoKey), UserInfo.class);
            nameText.setText(studentinfo.getStuNickName());
            titleNameText.setText(studentinfo.getStuNickName());
            if ("1".equals(studentinfo.getStuSex())) {
                Glide.with(mAppContext).load(studentinfo.getStuLogoUrl()).placeholder(R.drawable.pho_man).error(R.drawable.pho_man).transform(new GlideCircleTransform(mAppContext)).into(avatarImage);
                sexImage.setImageResource(R.drawable.study_ic_man);
            } else if ("0".equals(studentinfo.getStuSex())) {
                sexImage.setImageResource(R.drawable.study_ic_women);
                Glide.with(mAppContext).load(studentinfo.getStuLogoUrl()).placeholder(R.drawable.pho_women).error(R.drawable.pho_women).transform(new GlideCircleTransform(mAppContext)).into(avatarImage);
            } else {
                Glide.with(mAppContext).load(studentinfo.getStuLogoUrl()).placeholder(R.drawable.pho_all).error(R.drawable.pho_women).transform(new GlideCircleTransform(mAppContext)).into(avatarImage);
            }

            // When there is no network, the profile above is still shown from preferences, but no
            // request is made.
            if (!NetworkUtil.isNetworkAvailable(context)) {
                showNoNetwork();
            } else {
                showLoggedIn();
                // The default progress view appears only for a normal load; a pull-to-refresh
                // already shows its own indicator.
                if (refreshState == STATE_NORMAL) {
                    showDefaultProgress();
                }
                requestIndexData();
            }
        } else {
            showNoLogin();
        }
    }

    /**
     * Besides swapping panels, it closes a pending pull-to-refresh and resets refreshState, since
     * no request will follow.
     */
    private void showNoLogin() {
        noLoginLayout.setVisibility(View.VISIBLE);
        loginLayout.setVisibility(View.GONE);
        iv_net.setVisibility(View.GONE);
        if (refreshState == STATE_REFRESH) {
            if (refreshLayout.isShown()) {
                refreshState = STATE_NORMAL;
                refreshLayout.finishRefresh();
            }
        }
    }

    /**
     * Hides every content panel and makes the title bar fully opaque, because no header is visible
     * to fade against.
     */
    private void showNoNetwork() {
        noLoginLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.GONE);
        myCourseLayout.setVisibility(View.GONE);
        iv_net.setVisibility(View.VISIBLE);
        updateTitleStyle(true);
        if (refreshLayout.isShown()) {
            refreshState = STATE_NORMAL;
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Keeps the logged-in panel but swaps the course list for the empty image and the
     * choose-course button. It is called from setCourseList after showLoggedIn has already run.
     */
    private void showNoCourse() {
        noLoginLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.VISIBLE);
        myCourseLayout.setVisibility(View.GONE);
        noCourseImage.setVisibility(View.VISIBLE);
        chooseCourseButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the logged-in panel and course list and hides the retry icon and the empty-course
     * views. initData calls it before the request is made.
     */
    private void showLoggedIn() {
        noLoginLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.VISIBLE);
        myCourseLayout.setVisibility(View.VISIBLE);
        iv_net.setVisibility(View.GONE);
        noCourseImage.setVisibility(View.GONE);
        chooseCourseButton.setVisibility(View.GONE);
    }

    /**
     * The icon follows the unread count stored under noLookCountKey. For example, a count of 3
     * gives the red icon, while 0 or less gives the plain one.
     */
    private void refreshMessageIcon() {
        requestIndexData();
        int count = PreferenceHelper.getInt(MyApp.getContext(), PrefKeys.noLookCountKey);
        if (count > 0) {
            iv_message.setImageResource(R.drawable.ic_message_red);
        } else {
            iv_message.setImageResource(R.drawable.ic_message);
        }
    }

    /**
     * The only network call in this fragment. It sends stuId through ApiClient.getSignedParams,
     * and all three callbacks dismiss the progress view and close the refresh indicator.
     */
    private void requestIndexData() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("stuId", MyApp.userId);
        ApiClient.getSignedParams(ApiUrls.INDEX_URL, params, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.logWithTag("TAG","v3StuIndex=response"+response);
                dismissProgress();
                // scData is replaced before setData and the list setters read it, so they always
                // see this response.
                scData = JsonUtils.fromJson(response, ScData.class);
                setData();
                if(refreshLayout.isShown()){
                    refreshLayout.finishRefresh();
                }
                // setCourseList may switch the screen to the no-course state, and setTimeTableList
                // may hide the live section.
                setCourseList(scData.getData().getCourseList());
                setTimeTableList((scData.getData().getTimeTableList()));
            }

            @Override
            public void onFail(String message) {
                // On failure, scData and the views keep their previous contents; only a toast with
                // the server message is shown.
                dismissProgress();
                if (refreshLayout.isShown()) {
                    refreshLayout.finishRefresh();
                }
                LogUtils.log(message);
                ToastUtils.showShortToast(MyApp.getContext(), message);
            }

            @Override
            public void onError(Request request, Exception e) {
                dismissProgress();
                if (refreshLayout.isShown()) {
                    refreshLayout.finishRefresh();
                }
                LogUtils.logWithTag("TAG","v3StuIndexonerror"+e.getMessage());
                ToastUtils.showShortToast(MyApp.getContext(), "请检查网络状态");
            }
        });
    }

    private void setData() {
        // Only the literal text "null" selects the not-started message; any other value, including
        // an actual null, is passed to formatDuration.
        if (!"null".equals(scData.getData().getStudentAllTimeSum())) {
            String time = DateUtils.formatDuration(scData.getData().getStudentAllTimeSum());
            studyTimeText.setText("已学习" + time);
        } else {
            studyTimeText.setText("还没有开始学习");
        }
        // Concatenating with an empty string turns each count into text, whatever its type.
        leaveCountText.setText("" + scData.getData().getAbsentCount());
        absentCountText.setText("" + scData.getData().getCutSchoolCount());
        recordCountText.setText("" + scData.getData().getStudentRecordCount());
    }

    /**
     * 设置课程信息
     *
     * @param courselist
     */
    private void setCourseList(final List<AppStudentCourseVo> courselist) {
        // A null or empty list switches to the no-course state, and no adapter is created or
        // changed.
        if (courselist != null && courselist.size() != 0) {
            // Nested scrolling is turned off so the outer scroll view does all scrolling and the
            // list lays out at full height inside it.
            myCourseRecycler.setNestedScrollingEnabled(false);
            myCourseRecycler.setLayoutManager(new WrapContentLinearLayoutManager(mAppContext));
            myCourseRecycler.setFocusable(false);
            switch (refreshState) {
                case STATE_NORMAL:
                    // A normal load always builds a fresh adapter, discarding the old one.
                    myCourseAdapter = new MyCourseAdapter(context, courselist);
                    myCourseRecycler.setAdapter(myCourseAdapter);
                    break;
                case STATE_REFRESH:
                    if (myCourseAdapter == null) {
                        myCourseAdapter = new MyCourseAdapter(context, courselist);
                        myCourseRecycler.setAdapter(myCourseAdapter);
                    } else {
                        // On refresh the existing adapter is kept. Clearing it before prepending
                        // leaves exactly the new list, in the same order, so click positions line
                        // up with courselist.
                        myCourseAdapter.clearCourses();
                        myCourseAdapter.prependCourses(courselist);
                    }
                    break;
            }
            // The listener is set again on each load and captures this call's courselist, which is
            // what the position indexes into.
            myCourseAdapter.setOnItemClickListener(new MyCourseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    MobclickAgent.onEvent(context, "course");
                    // Login and network are checked again at click time, because the session or
                    // connection may have changed since the list loaded.
                    if (MyApp.userId == null) {
						ToastUtils.showShortToast(MyApp.getContext(), "您还未登录");
						return;
					}
					if (!NetworkUtil.isNetworkAvailable(context)) {
						ToastUtils.showShortToast(MyApp.getContext(), "请检查网络状态");
						return;
					}
                    Intent intent = new Intent(mAppContext, NewActCourseMyDetail.class);
                    // The course id, alias and teach type of the tapped row are passed on to the
                    // detail screen.
                    intent.putExtra("courseId", courselist.get(position).getCourseId());
                    intent.putExtra("courseName", courselist.get(position).getTypeAlias());
                    intent.putExtra("courseTeachType", courselist.get(position).getCourseTeachType());
                    startActivity(intent);
                }
            });
        } else {
            showNoCourse();
        }
    }

    private void setTimeTableList(final List<AppStudentTimeTableVo> timeTableList) {
        // Same flow as setCourseList, but an empty timetable only hides the live section instead
        // of changing the whole screen state.
        if (timeTableList != null && timeTableList.size() != 0) {
            liveCourseLayout.setVisibility(View.VISIBLE);
            liveRecycler.setNestedScrollingEnabled(false);
            // Live sessions scroll horizontally, unlike the vertical course list.
            liveRecycler.setLayoutManager(new WrapContentLinearLayoutManager(mAppContext, WrapContentLinearLayoutManager.HORIZONTAL, false));
            liveRecycler.setFocusable(false);
            switch (refreshState) {
                case STATE_NORMAL:
                    liveAdapter = new LiveTimetableAdapter(context, timeTableList);
                    liveRecycler.setAdapter(liveAdapter);
                    break;
                case STATE_REFRESH:
                    if (liveAdapter == null) {
                        liveAdapter = new LiveTimetableAdapter(context, timeTableList);
                        liveRecycler.setAdapter(liveAdapter);
                    } else {
                        // Clear then prepend leaves the adapter holding exactly timeTableList, so
                        // positions match the list captured by the click listener.
                        liveAdapter.clearData();
                        liveAdapter.prependData(timeTableList);
                    }
                    break;
            }
            liveAdapter.setOnItemClickListener(new LiveTimetableAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    /**
                     * 直播点击监听
                     */
                    MobclickAgent.onEvent(context, "todaynotice");
                    LogUtils.logWithTag("TAG", "进入直播");
                    if (MyApp.userId == null) {
						ToastUtils.showShortToast(MyApp.getContext(), "您还未登录");
						return;
					}
					if (!NetworkUtil.isNetworkAvailable(context)) {
						ToastUtils.showShortToast(MyApp.getContext(), "请检查网络状态");
						return;
					}
                    // Passes the tapped session's course id, timetable id and name to
                    // LiveCourseHelper to enter the live room.
                    LiveCourseHelper.getInstance().enterLiveRoom(timeTableList.get(position).getCourseId(),timeTableList.get(position).getTimeTableId(),timeTableList.get(position).getTimeTableName());
                }
            });
        } else {
            // No live sessions means the whole live section is hidden rather than shown empty.
            liveCourseLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The first 10 pixels keep the bar fully transparent, so tiny scrolls do not tint it.
        if (y <= 10) {
            updateTitleStyle(false);
        } else if (y > 0 && y <= scrollRange) {
            float alpha = (float) y / scrollRange * 255;
            titleNameText.setTextColor(Color.argb((int) alpha, 255, 255, 255));
            titleLayout.setBackgroundColor(getResources().getColor(R.color.colornav));
            titleLayout.getBackground().setAlpha((int) alpha);
        } else if (y > scrollRange) {
            updateTitleStyle(true);
        }
    }

    /**
     * True gives a fully opaque bar with white text. False only sets the existing background's
     * alpha and the text alpha to 0 and leaves the background color as it is.
     */
    private void updateTitleStyle(boolean showTitle) {
        if (showTitle) {
            titleNameText.setTextColor(Color.argb(255, 255, 255, 255));
            titleLayout.setBackgroundColor(getResources().getColor(R.color.colornav));
            titleLayout.getBackground().setAlpha(255);
        } else {
            titleNameText.setTextColor(Color.argb(0, 255, 255, 255));
            titleLayout.getBackground().setAlpha(0);
        }
    }

    /**
     * Created with the no-arg constructor, so it runs on the looper of the thread that created the
     * fragment. what=1 shows the red icon, what=2 the plain one, and other values are ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    iv_message.setImageResource(R.drawable.ic_message_red);
                    break;
                case 2:
                    iv_message.setImageResource(R.drawable.ic_message);
                    break;
            }
        }

        ;
    };

    @Override
    public void logout() {
        initData();
        titleNameText.setTextColor(Color.argb(0, 255, 255, 255));
        titleLayout.getBackground().setAlpha(0);
    }

    @Override
    public void onSessionValid() {
        initData();
    }

    @Override
    public void onDestroy() {
        // Removes the SessionManager listeners and pending handler messages, then unregisters the
        // receiver, so no icon update or refresh reaches this fragment after destruction.
        super.onDestroy();
        SessionManager.getInstance().removeLogoutListener(this);
        SessionManager.getInstance().removeMessageListener(this);
        mHandler.removeCallbacksAndMessages(null);
        if(networkReceiver!=null){
            context.unregisterReceiver(networkReceiver);
        }

    }
}
