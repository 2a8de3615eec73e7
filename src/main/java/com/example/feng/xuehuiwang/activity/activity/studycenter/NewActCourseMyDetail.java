/*
 * Shows one course's study page: a title bar, a swipeable top banner, and a tabbed pager whose
 * pages depend on the teaching type passed in the starting intent. For type 1, a single catalogue
 * fragment and a fixed banner are built at once. For type 2, the activity first fetches live data,
 * then builds two fragments and a banner for the nearest lesson and the latest replay from it.
 * Replay buttons launch players with request code 100, and onActivityResult writes the saved
 * position back into the shared currentRecord. The calendar icon opens a dialog that marks lesson
 * days from a background task and lists the selected day's lives.
 */
package com.example.feng.xuehuiwang.activity.activity.studycenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.activity.activity.my.ActAddFeedBack;
import com.example.feng.xuehuiwang.activity.fragment.studycenter.LiveVideofragment;
import com.example.feng.xuehuiwang.activity.fragment.studycenter.Livefragment;
import com.example.feng.xuehuiwang.activity.fragment.studycenter.Videofragment;
import com.example.feng.xuehuiwang.base.BaseActivityNoTrace;
import com.example.feng.xuehuiwang.base.LiveCourseHelper;
import com.example.feng.xuehuiwang.base.PlayCallback;
import com.example.feng.xuehuiwang.model.ClassNumTimetableVO;
import com.example.feng.xuehuiwang.model.MyLiveAndTopData;
import com.example.feng.xuehuiwang.model.PlayModel;
import com.example.feng.xuehuiwang.model.TimetableLiveRecordVo;
import com.example.feng.xuehuiwang.myview.CusViewPager;
import com.example.feng.xuehuiwang.myview.calendarview.CalendarDay;
import com.example.feng.xuehuiwang.myview.calendarview.CalendarMode;
import com.example.feng.xuehuiwang.myview.calendarview.DayViewDecorator;
import com.example.feng.xuehuiwang.myview.calendarview.DayViewFacade;
import com.example.feng.xuehuiwang.myview.calendarview.EventDecorator;
import com.example.feng.xuehuiwang.myview.calendarview.MaterialCalendarView;
import com.example.feng.xuehuiwang.myview.calendarview.OnDateSelectedListener;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.DateUtils;
import com.example.feng.xuehuiwang.utils.DensityUtils;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.example.feng.xuehuiwang.utils.WrapContentLinearLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import okhttp3.Request;

import network.ApiCallback;
import network.ApiClient;
import app.adapter2.NotStartedLiveAdapter;
import app.adapter2.TabPagerAdapter;
import startup.DownloadDatabase;

//新版我的课程
public class NewActCourseMyDetail extends BaseActivityNoTrace implements View.OnClickListener, OnDateSelectedListener {



    /**
     * Label inside the continue-study bar; tapping it is routed through onClick to whichever
     * ContinueStudyListener has been registered. It is public, so code outside this class can
     * reach it directly.
     */
    @BindView(R.id.course_detail_livevideo_goonst)
    public TextView course_detail_livevideo_goonst;
    /**
     * Container of the continue-study bar; the close icon hides it for the rest of this screen's
     * life.
     */
    @BindView(R.id.course_detail_livevideo_goon)
    public LinearLayout course_detail_livevideo_goon;

    @BindView(R.id.course_detail_livevideo_delete)
    ImageView course_detail_livevideo_delete;

    /**
     * Top layout that takes focus in onCreate through requestTopFocus.
     */
    @BindView(R.id.mycourse_ll_top)
    LinearLayout mycourse_ll_top;
    /**
     * Banner pager; its pages come from bannerViews, which either setupPlaceholderBanner or
     * setupLiveBanner fills.
     */
    @BindView(R.id.mycourse_vp_banner)
    CusViewPager mycourse_vp_banner;
    /**
     * Holds one indicator dot per banner page, but only when the live banner has more than one
     * page.
     */
    @BindView(R.id.mycourse_ll_point)
    LinearLayout mycourse_ll_point;

    @BindView(R.id.mycourse_vp_detail)
    ViewPager mycourse_vp_detail;
    @BindView(R.id.mycourse_myDetail_tab)
    XTabLayout mycourse_myDetail_tab;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.mycourse_tv_title)
    TextView mycourse_tv_title;
    @BindView(R.id.mycourse_tv_back)
    TextView mycourse_tv_back;
    @BindView(R.id.mycourse_iv_down)
    ImageView mycourse_iv_down;
    @BindView(R.id.iv_rili)
    ImageView iv_rili;

    /**
     * Read from the intent extras in initData and sent to every request and fragment. A null value
     * still passes the empty-string check there.
     */
    public String courseId;
    public String courseName;

    /**
     * 1 selects the recorded-course layout and 2 the live-course layout; any other value,
     * including the default 0, leaves the tabs empty and hides the calendar icon.
     */
    private int courseTeachType;

    /**
     * Fragments and titles are matched by index in TabPagerAdapter, so both lists must be filled
     * in the same order before setupViewPager runs.
     */
    List<Fragment> fragmentList;
    List<String> tabTitles;

    private TabPagerAdapter tabAdapter;
    private Livefragment liveFragment;
    private Videofragment videoFragment;
    private LiveVideofragment liveVideoFragment;

    /**
     * Pages of the top banner, rebuilt from scratch by whichever banner setup method runs.
     */
    private ArrayList<View> bannerViews;

    /**
     * Parsed response of the live-course request. setupLiveBanner reads it, so it must be set
     * before that method runs.
     */
    private MyLiveAndTopData liveAndTopData;

    /**
     * Set only by setupPlaceholderBanner. Its click reaches onClick through this activity as
     * listener, and the mycourse_goonstudy case there forwards it to continueListener.
     */
    public Button goOnStudyButton;
    public TextView backUnitNameView;

    /**
     * Most recent replay record, set only when the live response contains one. The replay click
     * handler and onActivityResult both read it, and onActivityResult updates its last play time.
     */
    private TimetableLiveRecordVo currentRecord;
    /**
     * Recreated on each calendar tap. The view fields below always point into the dialog created
     * last.
     */
    private AlertDialog calendarDialog;
    //继续学习的回调
    private ContinueStudyListener continueListener;
    //日历
    private RecyclerView liveRecycler;
    private TextView noLiveText;
    private ProgressBar liveProgress;
    private MaterialCalendarView calendarView;
    /**
     * Nulled when the dialog is dismissed, so the next dialog builds a fresh adapter bound to its
     * own RecyclerView instead of reusing one bound to a discarded view.
     */
    private NotStartedLiveAdapter liveDayAdapter;//所选日期直播的Adapter
    /**
     * Formats the day sent as currentDay or date to the server: four-digit year, two-digit month
     * and two-digit day, joined by hyphens.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new1_act_course_my_detail);
        // Binding must happen before requestTopFocus and initData, because both touch bound views.
        ButterKnife.bind(this);
        requestTopFocus();
        initData();
    }


    /**
     * Reads the intent extras, sets the title and builds the course-type layout. The build step
     * only runs when a user is logged in and courseId is not the empty string.
     */
    private void initData() {

        // Fixed mode with fill gravity spreads the one or two tabs evenly across the width.
        mycourse_myDetail_tab.setTabMode(XTabLayout.MODE_FIXED);
        mycourse_myDetail_tab.setTabGravity(XTabLayout.GRAVITY_FILL);
        courseId = getIntent().getStringExtra("courseId");
        courseName = getIntent().getStringExtra("courseName");
        courseTeachType = getIntent().getIntExtra("courseTeachType", 0);
        mycourse_tv_title.setText(courseName);
        if (MyApp.userId != null && !"".equals(courseId))
            setupByTeachType();

    }

    /**
     * Picks the layout from courseTeachType. Type 1 builds everything synchronously. Type 2 adds
     * the two tab titles now, and the matching fragments are only added when loadCourseDetail's
     * response arrives.
     */
    private void setupByTeachType() {
        tabTitles = new ArrayList<>();
        fragmentList = new ArrayList<>();
        if (courseTeachType == 1) {//录播课
            iv_rili.setVisibility(View.GONE);
            tabTitles.add("目录");
            // The recorded catalogue fragment only needs courseId. It is the sole page, so no
            // tab-dependent analytics fires for this type.
            videoFragment = new Videofragment();
            Bundle videoBundle = new Bundle();
            videoBundle.putSerializable("courseId", courseId);
            videoFragment.setArguments(videoBundle);
            fragmentList.add(videoFragment);

            setupViewPager();
            // The recorded type gets a single banner page with the attendance and time labels
            // hidden, so no indicator dots are drawn.
            setupPlaceholderBanner();
        } else if (courseTeachType == 2) {//直播课
            iv_rili.setVisibility(View.VISIBLE);
            tabTitles.add("直播表");
            tabTitles.add("全部课表");
            // The pager is left without an adapter until this request succeeds. On failure or
            // error, the tabs stay empty.
            loadCourseDetail();
        } else iv_rili.setVisibility(View.GONE);
    }

    //直播课
    private void loadCourseDetail() {
        // Shows a progress indicator that every callback path below dismisses.
        showDefaultProgress();
        HashMap<String, Object> map = new HashMap<>();
        map.put("stuId", MyApp.userId);
        map.put("courseId", courseId);
        ApiClient.getSignedParams(ApiUrls.STUDENT_LIVE_URL, map, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.log("actCourseDetailResponse==" + response);
                dismissProgress();
                // Both fragments receive the same Bundle, holding the live list, courseId and
                // courseName. Order matters: fragments must be added before setupViewPager, and
                // liveAndTopData must be set before setupLiveBanner.
                liveAndTopData = JsonUtils.fromJson(response, MyLiveAndTopData.class);
                liveFragment = new Livefragment();
                liveVideoFragment = new LiveVideofragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("liveData", liveAndTopData.getData().getLiveList());
                bundle.putSerializable("courseId", courseId);
                bundle.putSerializable("courseName", courseName);
                liveFragment.setArguments(bundle);
                liveVideoFragment.setArguments(bundle);
                fragmentList.add(liveFragment);
                fragmentList.add(liveVideoFragment);
                setupViewPager();
                setupLiveBanner();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShortToast(MyApp.getContext(), msg);
                dismissProgress();
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.log("actCourseDetailError=" + e.getMessage());
                dismissProgress();
            }
        });
    }

    /**
     * Makes the top layout focusable in touch mode and gives it focus, so initial focus sits at
     * the top of the screen rather than on a view lower down.
     */
    private void requestTopFocus() {
        mycourse_ll_top.setFocusableInTouchMode(true);
        mycourse_ll_top.requestFocus();
    }

    /**
     * ButterKnife routes these five views here. The mycourse_goonstudy case is not in this list;
     * it arrives because setupPlaceholderBanner sets this activity as that button's listener.
     */
    @OnClick({R.id.iv_back, R.id.iv_rili, R.id.mycourse_tv_back, R.id.course_detail_livevideo_goonst,R.id.course_detail_livevideo_delete})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_rili://日历
                showCalendarDialog();
                break;
            case R.id.mycourse_goonstudy:
                // Continue-study clicks do nothing until some code registers a listener through
                // setContinueListener.
                if (continueListener != null) continueListener.onContinueStudy();
                break;
            case R.id.course_detail_livevideo_goonst:
                MobclickAgent.onEvent(this,"continue_s");
                if (continueListener != null) continueListener.onContinueStudy();
                break;
            case R.id.mycourse_tv_back:
                MobclickAgent.onEvent(this,"feedback");
                startActivity(new Intent(this, ActAddFeedBack.class));
                break;
            case R.id.course_detail_livevideo_delete:
                // Closing the continue bar sets the application-wide isAppVisible flag to true
                // before hiding the bar.
                MobclickAgent.onEvent(this,"closecon_s");
                  MyApp.isAppVisible = true;
                 course_detail_livevideo_goon.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Registers the handler that both continue-study entry points call. Only one listener is kept,
     * and a later call replaces the earlier one.
     */
    public void setContinueListener(ContinueStudyListener continueStudyListener) {
        this.continueListener = continueStudyListener;
    }

    public interface ContinueStudyListener {
        void onContinueStudy();
    }


    /**
     * Builds the tab pager from the current fragmentList and tabTitles, then links the tab strip
     * to it. Page 1 exists only in the live layout, where it is the full timetable tab, so the
     * schedule event fires only there.
     */
    private void setupViewPager() {
        tabAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList, tabTitles);
        mycourse_vp_detail.setAdapter(tabAdapter);
        mycourse_myDetail_tab.setupWithViewPager(mycourse_vp_detail);
        mycourse_vp_detail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                LogUtils.log("onpageselected=" + i);
                if(i==1)
                    MobclickAgent.onEvent(NewActCourseMyDetail.this,"schedule");
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    //设置录播课banner
    private void setupPlaceholderBanner() {
        // Inflates the toplive2 layout, the same one setupLiveBanner uses for replays. The button
        // found here is stored in the goOnStudyButton field so its click can reach onClick.
        bannerViews = new ArrayList<>();
        View view = View.inflate(this, R.layout.mycourse_toplive2, null);
        TextView noAttendView = (TextView) view.findViewById(R.id.mycourse_noattend);
        TextView liveBackTimeView = (TextView) view.findViewById(R.id.mycourse_livebacktime);
        goOnStudyButton = (Button) view.findViewById(R.id.mycourse_goonstudy);
        backUnitNameView = (TextView) view.findViewById(R.id.mycourse_backunitname);
        noAttendView.setVisibility(View.GONE);
        liveBackTimeView.setVisibility(View.GONE);
        bannerViews.add(view);
        goOnStudyButton.setOnClickListener(this);
        // The adapter hands back the very View it adds, so isViewFromObject matches pages by
        // identity.
        mycourse_vp_banner.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return bannerViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(bannerViews.get(position));
                return bannerViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        });

    }

    //直播课banner
    private void setupLiveBanner() {
        // Formats banner times as two-digit month and day with Chinese unit characters, followed
        // by 24-hour hours and minutes.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        bannerViews = new ArrayList<>();
        View view = View.inflate(this, R.layout.mycourse_toplive1, null);
        bannerViews.add(view);
        TextView todayView = (TextView) view.findViewById(R.id.mycourse_tody);
        View toplive1View = view.findViewById(R.id.mycourse_toplive1);
        LinearLayout liveLayout = (LinearLayout) view.findViewById(R.id.mycourse_ll_living);
        TextView liveTimeView = (TextView) view.findViewById(R.id.mycourse_livetime);
        Button livingButton = (Button) view.findViewById(R.id.mycourse_living);
        TextView unitNameView = (TextView) view.findViewById(R.id.mycourse_unitname);
        TextView noLiveView = (TextView) view.findViewById(R.id.mycourse_nolive);
        // First banner page: the nearest lesson. If the response has no recent timetable entry,
        // only the no-live label is shown.
        if (liveAndTopData.getData().getRecentTimetable() != null) {
            liveLayout.setVisibility(View.VISIBLE);
            unitNameView.setVisibility(View.VISIBLE);
            unitNameView.setText(liveAndTopData.getData().getRecentTimetable().getTimeTableName());
            liveTimeView.setText(DateUtils.formatTime(liveAndTopData.getData().getRecentTimetable().getClassStartTime(), sdf));
            // Status 0 shows the start time. Status 1 shows the live button and makes the whole
            // first page clickable to enter the live room. Status 3 shows the today label and
            // hides the live button. For other values, the time and button keep their layout
            // defaults.
            int classStatus = liveAndTopData.getData().getRecentTimetable().getClassStatus();
            if (classStatus == 0) {//未开始
                livingButton.setVisibility(View.GONE);
                liveTimeView.setVisibility(View.VISIBLE);
            } else if (classStatus == 1) {//正在直播
                liveTimeView.setVisibility(View.GONE);
                livingButton.setVisibility(View.VISIBLE);
                toplive1View.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MobclickAgent.onEvent(NewActCourseMyDetail.this,"topnotice");
                                LogUtils.logWithTag("TAG", "进入直播");
                                // Login is checked again at tap time, although initData only
                                // builds this layout for a logged-in user.
                                if (MyApp.userId == null)
                                    ToastUtils.showShortToast(MyApp.getContext(), "您还未登录");
                                else
                                    LiveCourseHelper.getInstance().enterLiveRoom(courseId
                                        , liveAndTopData.getData().getRecentTimetable().getTimeTableId(), liveAndTopData.getData().getRecentTimetable().getTimeTableName());
                            }
                        }
                );
            }
            LogUtils.log("classStatus=" + classStatus);
            if (classStatus == 3) {
                todayView.setVisibility(View.VISIBLE);
                livingButton.setVisibility(View.GONE);
            } else
                todayView.setVisibility(View.GONE);
        } else
            noLiveView.setVisibility(View.VISIBLE);

        // Second banner page, added only when a latest replay record exists. An isOnline value of
        // 0 shows the not-attended label with the replay text; any other value shows the
        // continue-study text.
        if (liveAndTopData.getData().getCourseRecentLiveRecord() != null) {
            View liveRecordView = View.inflate(this, R.layout.mycourse_toplive2, null);
            bannerViews.add(liveRecordView);
            TextView noAttendView = (TextView) liveRecordView.findViewById(R.id.mycourse_noattend);
            TextView liveBackTimeView = (TextView) liveRecordView.findViewById(R.id.mycourse_livebacktime);
            TextView goOnView = (TextView) liveRecordView.findViewById(R.id.mycourse_goonstudy);
            // This local view is separate from the backUnitNameView field, which only
            // setupPlaceholderBanner assigns.
            TextView backUnitNameView = (TextView) liveRecordView.findViewById(R.id.mycourse_backunitname);
            backUnitNameView.setText(liveAndTopData.getData().getCourseRecentLiveRecord().getTimeTableName());
            liveBackTimeView.setText(DateUtils.formatTime(liveAndTopData.getData().getCourseRecentLiveRecord().getStartTime(), sdf));
            if (liveAndTopData.getData().getCourseRecentLiveRecord().getIsOnline() == 0) {
                //未上课
                noAttendView.setVisibility(View.VISIBLE);
                goOnView.setText("看回放");
            } else {
                //已上课
                goOnView.setText("继续学习");
                noAttendView.setVisibility(View.GONE);
            }
            // Stored in a field so the click handler below and onActivityResult read the same
            // record.
            currentRecord = liveAndTopData.getData().getCourseRecentLiveRecord();

            goOnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(NewActCourseMyDetail.this,"ses_play");
                    // recordType chooses the player. Type 3 passes room, live, timetable and
                    // class-unit IDs to the three-screen player. Type 2 passes the video ID to the
                    // recorded player. Type 1 passes live and timetable IDs to the one-screen
                    // player. Any other type does nothing. Each path starts the returned intent
                    // with request code 100.
                    if (currentRecord.getRecordType() == 3) {
                        //三分屏
                        LogUtils.logWithTag("TAG", "recordType==3");
                        PlayModel model = new PlayModel();
                        model.setLastPlayerTime(currentRecord.getLastPlayerTime());
                        model.setCourseId(courseId);
                        model.setLiveRoomId(currentRecord.getSpecRoomid());
                        model.setLiveId(currentRecord.getLiveId());
                        model.setType(1);
                        model.setTimeTableName(currentRecord.getTimeTableName());
                        model.setTimeTableId(currentRecord.getTimetableId());
                        model.setClassUnitId(currentRecord.getClassUnitId());
                        LiveCourseHelper.getInstance().playLiveThreeToThree(model, new PlayCallback() {
                            @Override
                            public void onIntentReady(Intent intent) {
                                startActivityForResult(intent, 100);
                            }

                            @Override
                            public void onLaunchFail(String msg) {
                                ToastUtils.showShortToast(MyApp.getContext(), msg);
                            }
                        });
                    } else if (currentRecord.getRecordType() == 2) {
                        //录播
                        LiveCourseHelper.getInstance().playRecordedVideo(currentRecord.getLastPlayerTime(),
                                courseId, currentRecord.getSpecVideoid(),currentRecord.getTimeTableName()
                                , currentRecord.getTimetableId()
                                , currentRecord.getClassUnitId(), new PlayCallback() {
                                    @Override
                                    public void onIntentReady(Intent intent) {
                                        startActivityForResult(intent, 100);
                                    }

                                    @Override
                                    public void onLaunchFail(String msg) {
                                        ToastUtils.showShortToast(MyApp.getContext(), msg);
                                    }
                                });
                    } else if (currentRecord.getRecordType() == 1) {
                        //一分屏
                        LogUtils.logWithTag("TAG", "recordType==1");
                        PlayModel model = new PlayModel();
                        model.setLastPlayerTime(currentRecord.getLastPlayerTime());
                        model.setCourseId(courseId);
                        model.setTimeTableId(currentRecord.getTimetableId());
                        model.setLiveId(currentRecord.getLiveId());
                        model.setType(1);
                        model.setTimeTableName(currentRecord.getTimeTableName());
                        LiveCourseHelper.getInstance().playLiveOneToThree(model, new PlayCallback() {
                            @Override
                            public void onIntentReady(Intent intent) {
                                startActivityForResult(intent, 100);
                            }

                            @Override
                            public void onLaunchFail(String msg) {
                                ToastUtils.showShortToast(MyApp.getContext(), msg);
                            }
                        });
                    }
                }
            });
        }
        // Dots are drawn only for two pages. The first is the selected drawable with no margin,
        // and the rest are the normal drawable with a 5dp left margin; each dot is 10dp by 2dp,
        // converted to pixels.
        if (bannerViews.size() > 1) {
            for (int i = 0; i < bannerViews.size(); i++) {
                //创建点
                ImageView imageView = new ImageView(this);
                imageView.setBackgroundResource(R.drawable.mycourse_top_select);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(this, 10), DensityUtils.dip2px(this, 2));

                if (i != 0) {
                    layoutParams.leftMargin = DensityUtils.dip2px(this, 5);
                    imageView.setBackgroundResource(R.drawable.mycourse_top_normal);
                }
                imageView.setLayoutParams(layoutParams);
                mycourse_ll_point.addView(imageView);
            }
        }
        mycourse_vp_banner.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return bannerViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(bannerViews.get(position));
                return bannerViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        });
        // Keeps dot j selected exactly when j equals the shown page; for example, swiping to page
        // 1 deselects dot 0 and selects dot 1. With a single page there are no dots, so the loop
        // does nothing.
        mycourse_vp_banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                for (int j = 0; j < mycourse_ll_point.getChildCount(); j++
                        ) {
                    ImageView imageview = (ImageView) mycourse_ll_point.getChildAt(j);
                    if (j == i) {
                        imageview.setBackgroundResource(R.drawable.mycourse_top_select);
                    } else
                        imageview.setBackgroundResource(R.drawable.mycourse_top_normal);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 marks a return from one of the replay players launched by the banner.
        if (requestCode == 100) {
            if (currentRecord != null) {
                String videoId = currentRecord.getSpecVideoid();
                String liveId = currentRecord.getLiveId();
                String roomId = currentRecord.getSpecRoomid();
                // A videoId other than the empty string, including null, takes the saved video
                // position; otherwise the saved live position is looked up by liveId and roomId.
                // The first array element is divided by 1000, so 95000 is stored as 95. This lets
                // the next replay click resume from the new point.
                int position = (!"".equals(videoId) ? DownloadDatabase.getInstance(MyApp.getContext()).getVideoPosition(videoId) : DownloadDatabase.getInstance(MyApp.getContext()).getLivePosition(liveId, roomId))[0];
                try {
                    currentRecord.setLastPlayerTime(position / 1000);
                } catch (Exception e) {
                }
            }
        }
    }

    //显示日历对话框
    private void showCalendarDialog() {
        // A new dialog and new view references are built on every tap, replacing the ones from the
        // previous tap.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_cuscalendar, null);
        calendarDialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();
        ImageView ivCancel = (ImageView) dialogView.findViewById(R.id.iv_cancel);
        liveRecycler = (RecyclerView) dialogView.findViewById(R.id.live_rcy);
        noLiveText = (TextView) dialogView.findViewById(R.id.day_nolive);
        liveProgress = (ProgressBar) dialogView.findViewById(R.id.live_progress);
        liveRecycler.setLayoutManager(new WrapContentLinearLayoutManager(this));
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarDialog.dismiss();
            }
        });
        calendarDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                liveDayAdapter = null;
            }
        });
        calendarView = (MaterialCalendarView) dialogView.findViewById(R.id.calendarView);
        // The minimum date is exactly 86,400,000 ms, or one day, after now, so today and earlier
        // dates cannot be selected. Only TodayDecorator highlights today.
        calendarView.state().edit()
                .setMinimumDate(new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000))//设置起始日期 
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();
        calendarView.addDecorator(new TodayDecorator());
        calendarView.setOnDateChangedListener(this);
        calendarView.setShowOtherDates(7);
        calendarView.setSelectionColor(Color.WHITE);
        calendarView.setTileWidthDp(40);
        calendarView.setTileHeightDp(40);
        Window dialogWindow = calendarDialog.getWindow();

        // The first task marks lesson days starting from today. Each task runs on its own newly
        // created single-thread executor.
        new NewActCourseMyDetail.LoadLessonDaysTask(CalendarDay.today()).executeOnExecutor(Executors.newSingleThreadExecutor());

        calendarView.setOnPagerChangeListener(new MaterialCalendarView.OnPagerChangeListener() {
            @Override
            public void onPageChange(CalendarDay calendarDay) {
                LogUtils.log("onpagechange-");
                // A month page that starts before today, such as the current month, is loaded from
                // today instead. Later months are loaded from their first shown day.
                if (calendarDay.isBefore(CalendarDay.today())) {//早于今天时从今天开始加载课日期
                    new NewActCourseMyDetail.LoadLessonDaysTask(CalendarDay.today()).executeOnExecutor(Executors.newSingleThreadExecutor());
                } else {//从该日开始加载课日期
                    new NewActCourseMyDetail.LoadLessonDaysTask(calendarDay).executeOnExecutor(Executors.newSingleThreadExecutor());
                }

            }
        });


        // The dialog window is pinned to the top, spans the full width, is 800 pixels tall, and
        // uses the NoteDialogStyle animation. The padding line clears the activity's own decor
        // view, not the dialog's.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = 800;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setWindowAnimations(R.style.NoteDialogStyle);
        calendarDialog.show();
    }

    /**
     * Fetches lesson dates starting at the given day and marks them in red on the calendar. Each
     * run adds a new EventDecorator; earlier ones are not removed.
     */
    private class LoadLessonDaysTask extends AsyncTask<Void, Void, List<CalendarDay>> {
        private CalendarDay day;

        public LoadLessonDaysTask(CalendarDay day) {
            this.day = day;
        }

        @Override
        protected List<CalendarDay> doInBackground(Void... voids) {
            // A null day gives a null result, which is passed straight to the EventDecorator.
            if (day == null) {
                return null;
            }
            final List<CalendarDay> lessonDays = new ArrayList<>();
            // The callback is asynchronous, so the worker thread waits on this latch. Every
            // callback path counts it down, so the wait ends on success, failure or error alike.
            final CountDownLatch answered = new CountDownLatch(1);
            Map<String, Object> map = new HashMap<>();
            map.put("stuId", MyApp.userId);
            map.put("courseId", courseId);
            map.put("currentDay", dateFormat.format(day.getDate()));
            ApiClient.getSignedParams(ApiUrls.LESSON_ALL_URL, map, new ApiCallback() {
                @Override
                public void onResponse(String response) {
                    LogUtils.log("getLessAllResponse=" + response);
                    // An empty data string or an empty parsed list leaves lessonDays empty. Each
                    // classDate is treated as epoch milliseconds and converted to a CalendarDay in
                    // the default time zone.
                    if (!JsonUtils.getJsonString(response, "data").isEmpty()) {
                        ArrayList<ClassNumTimetableVO> allLiveDays = (ArrayList<ClassNumTimetableVO>)
                                JsonUtils.fromJsonList(JsonUtils.getJsonString(response, "data")
                                        , new TypeToken<List<ClassNumTimetableVO>>() {
                                        }.getType());
                        if (allLiveDays != null && allLiveDays.size() != 0) {
                            Calendar calendar = Calendar.getInstance();
                            for (int i = 0; i < allLiveDays.size(); i++) {
                                calendar.setTimeInMillis(allLiveDays.get(i).getClassDate());
                                lessonDays.add(CalendarDay.from(calendar));
                            }
                        }
                    }
                    answered.countDown();
                }

                @Override
                public void onFail(String msg) {
                    LogUtils.log("getLessAllonFail=" + msg);
                    answered.countDown();
                }

                @Override
                public void onError(Request request, Exception e) {
                    LogUtils.log("getLessAllonError=" + e.getMessage());
                    answered.countDown();
                }
            });
            try {
                // If interrupted, the worker stops waiting and returns whatever days were
                // collected so far, possibly none.
                answered.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return lessonDays;
        }

        @Override
        protected void onPostExecute(List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);
            // Skips decorating when the activity is finishing, since the calendar belongs to a
            // dialog on a closing screen.
            if (isFinishing()) {
                return;
            }
            calendarView.addDecorator(new EventDecorator(Color.RED, calendarDays));
        }
    }

    //选中日期监听
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // Reloads the list on every callback; the selected flag is not checked.
        loadLivesForDay(date);
    }

    /**
     * 根据日期加载直播
     *
     * @param date 需要加载的日期
     */
    private void loadLivesForDay(CalendarDay date) {
        // Reads the dialog views and adapter from fields, so it relies on showCalendarDialog
        // having run. Date selection only comes from that dialog's calendar.
        Map<String, Object> map = new HashMap<>();
        liveProgress.setVisibility(View.VISIBLE);
        map.put("stuId", MyApp.userId);
        map.put("courseId", courseId);
        map.put("date", dateFormat.format(date.getDate()));
        ApiClient.getSignedParams(ApiUrls.LESSON_BY_DATE_URL, map, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                liveProgress.setVisibility(View.GONE);
                LogUtils.log("getRiliLiveResponse=" + response);
                // An empty data string and an empty parsed list both lead to the same no-live
                // message. A non-empty list is shown either in a new adapter or by replacing the
                // existing adapter's items.
                if (JsonUtils.getJsonString(response, "data").isEmpty()) {
                    liveRecycler.setVisibility(View.GONE);
                    noLiveText.setVisibility(View.VISIBLE);
                    noLiveText.setText("当日无直播");
                } else {
                    ArrayList<ClassNumTimetableVO> liveDays = (ArrayList<ClassNumTimetableVO>)
                            JsonUtils.fromJsonList(JsonUtils.getJsonString(response, "data")
                                    , new TypeToken<List<ClassNumTimetableVO>>() {
                                    }.getType());
                    if (liveDays != null && liveDays.size() != 0) {

                        liveRecycler.setVisibility(View.VISIBLE);
                        noLiveText.setVisibility(View.GONE);
                        if (liveDayAdapter == null) {
                            liveDayAdapter = new NotStartedLiveAdapter(MyApp.getContext(), liveDays);
                            liveRecycler.setAdapter(liveDayAdapter);
                        } else {
                            liveDayAdapter.clearItems();
                            liveDayAdapter.addItems(liveDays);
                        }
                    } else {
                        liveRecycler.setVisibility(View.GONE);
                        noLiveText.setVisibility(View.VISIBLE);
                        noLiveText.setText("当日无直播");
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                liveProgress.setVisibility(View.GONE);
                liveRecycler.setVisibility(View.GONE);
                noLiveText.setVisibility(View.VISIBLE);
                noLiveText.setText("请求失败");
            }

            @Override
            public void onError(Request request, Exception e) {
                liveRecycler.setVisibility(View.GONE);
                liveProgress.setVisibility(View.GONE);
                noLiveText.setVisibility(View.VISIBLE);
                noLiveText.setText("请求失败");
            }
        });
    }

    /**
     * 给今天的日期加上背景
     */
    private class TodayDecorator implements DayViewDecorator {

        private final CalendarDay today;
        private final Drawable backgroundDrawable;

        public TodayDecorator() {
            today = CalendarDay.today();
            backgroundDrawable = getResources().getDrawable(R.drawable.today_circle_background);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // Only the one day equal to the stored date is decorated.
            return today.equals(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setBackgroundDrawable(backgroundDrawable);
        }
    }


}
