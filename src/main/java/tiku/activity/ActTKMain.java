/*
 * Home screen of the question bank. It chooses one of three panels (not logged in, no network,
 * content) and fetches the student's summary from the server each time it resumes. The shared
 * fields tkMainData, subjectTypeList and subjectId carry each response into the stats, the paper
 * record list, the course popup and the navigation handlers. A null or empty subjectId blocks
 * every navigation except back and network retry. Logout and session events, pull-to-refresh and
 * the retry image all go back through initData, and the last two also call loadData.
 */
package tiku.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.myview.CusRecycleView;
import com.example.feng.xuehuiwang.utils.CommonUtils;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.WrapContentLinearLayoutManager;

import events.LogoutListener;
import events.SessionManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ApiCallback;
import network.ApiClient;
import network.NetworkUtil;

import okhttp3.Request;

import tiku.adapter.AnswerRecordAdapter;
import tiku.adapter.PagerCategoryAdapter;
import tiku.adapter.SubjectTypeAdapter;
import tiku.model.ExamPaperApp;
import tiku.model.SubjectType;
import tiku.model.TKMainData;
import tiku.tikuutils.ApiUrls;
import tiku.tikuutils.ExamPaperManager;
import tiku.tikuutils.PageIndicatorView;

public class ActTKMain extends BaseActivity implements LogoutListener {

    /**
     * Set from the server response or from a course picked in the popup, and passed as the
     * "subjectId" extra to every screen this activity opens.
     */
    String subjectId;
    private PagerCategoryAdapter bannerAdapter;
    private SubjectTypeAdapter subjectAdapter;
    private AnswerRecordAdapter recordAdapter;
    /**
     * Last non-empty subject type list from the server. The course popup does not open while this
     * is null.
     */
    private List<SubjectType> subjectTypeList;
    /**
     * Most recent parsed response. setData reads it, and the record click handlers index into its
     * paper list by adapter position.
     */
    private TKMainData tkMainData;
    private String typeId;
    private final int STATE_NORMAL = 0;
    private final int STATE_REFRESHING = 1;
    private int refreshState = STATE_NORMAL;
    /**
     * Running total of the banner's horizontal dx since setup, in pixels.
     */
    float scrollDistance;

    @BindView(R.id.tk_main_sc)
    NestedScrollView tk_main_sc;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_net)
    ImageView iv_net;
    @BindView(R.id.tk_main_right)
    TextView tk_main_right;
    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.tk_main_forecase)
    TextView tk_main_forecase;
    @BindView(R.id.tk_main_allanswer)
    TextView tk_main_allanswer;
    @BindView(R.id.tk_main_falliableques)
    TextView tk_main_falliableques;
    @BindView(R.id.tk_main_collectfolder)
    TextView tk_main_collectfolder;
    @BindView(R.id.tk_main_notebook)
    TextView tk_main_notebook;
    @BindView(R.id.tk_main_rangkinglist)
    ImageView tk_main_rangkinglist;
    @BindView(R.id.tk_main_mrl)
    MaterialRefreshLayout tk_main_mrl;
    @BindView(R.id.tk_rcy_banner)
    RecyclerView tk_rcy_banner;
    @BindView(R.id.tk_rcy_record)
    CusRecycleView tk_rcy_record;
    @BindView(R.id.indicator)
    PageIndicatorView indicator;

    @BindView(R.id.tk_main_nologin)
    ImageView tk_main_nologin;//没登录
    /**
     * Value of scrollDistance when a swipe began. Zero doubles as "not yet captured" in
     * onScrolled.
     */
    private float scrollStartOffset;
    /**
     * Banner page, counted from 1. It is clamped to the range 1 to maxPage, and maxPage matches
     * the two indicators created in setupBanner.
     */
    private int currentPage = 1;
    private int maxPage = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tk_act_main);
        ButterKnife.bind(this);
        // Paired with the removal in onDestroy. Both listener callbacks below simply rerun
        // initData.
        SessionManager.getInstance().addLogoutListener(this);
        iv_back.setVisibility(View.VISIBLE);
        tk_main_mrl.setLoadMore(false);
        tk_main_mrl.setMaterialRefreshListener(new PullRefreshListener());
        // initData only sets the panels. The first fetch comes from onResume, which follows
        // onCreate.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SessionManager.getInstance().removeLogoutListener(this);
    }

    @Override
    public void logout() {
        initData();
    }

    @Override
    public void onSessionValid() {
        initData();
    }

    /**
     * Hides all three panels first, then shows exactly one: the login image when there is no user,
     * the network image when offline (returning early), otherwise the content with the banner and
     * button colours set up. It fetches nothing itself.
     */
    private void initData() {
        iv_net.setVisibility(View.GONE);//无网络提示的图片
        tk_main_nologin.setVisibility(View.GONE);//没登录的图片
        tk_main_sc.setVisibility(View.GONE);//数据内容
        if (MyApp.userId == null) {
            //用户未登陆
            if (tk_main_mrl.isShown()) {
                // A pull-to-refresh may have led here, so its spinner is closed when the layout is
                // on screen.
                tk_main_mrl.finishRefresh();
            }
            tk_main_nologin.setVisibility(View.VISIBLE);//没登录的显示
            tv_course_name.setText("未登录");
        } else {
            // 检查网络状态
            if (!NetworkUtil.isNetworkAvailable(ActTKMain.this)) {
                // 没有网络连接
                if (tk_main_mrl.isShown()) {
                    tk_main_mrl.finishRefresh();
                }
                tv_course_name.setText("无网络");
                iv_net.setVisibility(View.VISIBLE);
                return;
            }
            // The banner adapter and scroll listener are rebuilt on every call and the indicator
            // goes back to its first dot.
            tk_main_sc.setVisibility(View.VISIBLE);
            setupBanner();
            setupStatusColors();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the stats and records are refreshed after
        // coming back from an exam. It sends no typeId or subjectId.
        loadData(null, null);
    }

    /**
     * 题库 获得第一次进入题库的相关App信息
     */
    public void loadData(final String typeId1, final String subjectId1) {
        // Each of the three callbacks calls hideLoading, so the indicator closes whichever way the
        // request ends.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("stuId", MyApp.userId);
        //有typeid和subjectid信息更新就重新加載题库首页信息
        if (typeId1 != null) {
            params.put("typeId", typeId1);
            params.put("subjectId", subjectId1);
        }
        ApiClient.getSignedParams(ApiUrls.firstTiKuUrl, params, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.logWithTag("TAG", "getFirstTiKuAppresponse=" + response);
                hideLoading();
                if (tk_main_mrl.isShown()) {
                    tk_main_mrl.finishRefresh();
                }
                tkMainData = JsonUtils.fromJson(response, TKMainData.class);
                // The empty branch is taken for a failed parse, missing data, a null subject type
                // list or a list of size 0.
                if (tkMainData == null || tkMainData.getData() == null || tkMainData.getData().getSubjectTypeList() == null || (tkMainData.getData().getSubjectTypeList() != null && tkMainData.getData().getSubjectTypeList().size() <= 0)) {
                    // A null subjectId1 means an automatic load (resume, refresh or retry), so the
                    // course is cleared. A popup load keeps the name and subjectId the popup
                    // already set.
                    if (subjectId1 == null) {
                        tv_course_name.setText("暂无课程");
                        subjectId = null;
                    }
                    // Still called, so the stats show if data came back without subject types.
                    setData();
                } else {
                    subjectTypeList = tkMainData.getData().getSubjectTypeList();
                    tv_course_name.setText("" + tkMainData.getData().getSubjectName());
                    // Replaces any subjectId chosen in the popup with the one the server reports.
                    subjectId = tkMainData.getData().getSubjectId();
                    setData();
                }
            }

            @Override
            public void onFail(String msg) {
                LogUtils.logWithTag("TAG", "getFirstTiKuApponFail=" + msg);
                if (tk_main_mrl.isShown()) {
                    tk_main_mrl.finishRefresh();
                }
                hideLoading();
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logWithTag("TAG", "getFirstTiKuApponError=" + e.getMessage());
                if (tk_main_mrl.isShown()) {
                    tk_main_mrl.finishRefresh();
                }
                hideLoading();
            }
        });
    }

    //下拉刷新
    private class PullRefreshListener extends MaterialRefreshListener {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            refreshState = STATE_REFRESHING;
            if (MyApp.userId == null) {
                //用户未登陆
                if (tk_main_mrl.isShown()) {
                    tk_main_mrl.finishRefresh();
                }
            } else {
                initData();
                loadData(null, null);
            }
        }

        /**
         * 不可用
         */
        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {

        }
    }

    /**
     * Returns without touching the views when there is no response, so the previous numbers stay
     * on screen.
     */
    private void setData() {
        if (tkMainData == null || tkMainData.getData() == null) {
            return;
        }
        tk_main_allanswer.setText("" + tkMainData.getData().getDoNum());
        tk_main_forecase.setText("" + tkMainData.getData().getScore());
        tk_main_right.setText(tkMainData.getData().getAllCorrectRate() * 100 + "%");
        // The rate is a fraction scaled to a percentage: for example 0.853 becomes 85.3 before
        // formatting and gets a "%" appended. This text replaces the unformatted one set just
        // before.
        tk_main_right.setText(CommonUtils.formatOneDecimal(tkMainData.getData().getAllCorrectRate() * 100) + "%");
        setupRecordList();
    }

    /**
     * Nested scrolling is turned off so the list moves with the outer NestedScrollView instead of
     * scrolling on its own.
     */
    private void setupRecordList() {
        tk_rcy_record.setNestedScrollingEnabled(false);//是否嵌套行为已启用
        tk_rcy_record.setLayoutManager(new WrapContentLinearLayoutManager(this));
        tk_rcy_record.setFocusable(false);//不能获得焦点
        if (recordAdapter != null) {
            // Clearing first means a response without papers leaves the existing adapter empty
            // instead of showing the old records.
            recordAdapter.clear();
        }
        //数据为0不进行实例化Adapter
        if (tkMainData.getData().getExamPaperList() != null && tkMainData.getData().getExamPaperList().size() != 0) {
            if (recordAdapter == null) {
                recordAdapter = new AnswerRecordAdapter(this, tkMainData.getData().getExamPaperList());
            } else {
                recordAdapter.prependPapers(tkMainData.getData().getExamPaperList());
            }
            tk_rcy_record.setAdapter(recordAdapter);
            // The listener is set again on every call. Because the adapter holds exactly the
            // current paper list, a position maps straight back to tkMainData's list.
            recordAdapter.setItemClickListener(new AnswerRecordAdapter.OnRecordClickListener() {
                @Override
                public void onItemClick(int position) {
                    ExamPaperApp examPaper = tkMainData.getData().getExamPaperList().get(position);
                    showLoading();
                    ExamPaperManager.getInstance().startExam(
                            subjectId,
                            examPaper.getPaperType(),
                            examPaper.getPaperId(),
                            examPaper.getPaperName(),
                            examPaper.getStudentExamMap().isEnd() ? 1 : 2, // isEnd ? 已结束(1) : 未结束(2)
                            new ExamPaperManager.ExamCallback() {
                                @Override
                                public void onIntentReady(Intent intent) {
                                    // startActivity comes before hideLoading, and every failure
                                    // path also hides the loader.
                                    startActivity(intent);
                                    hideLoading();
                                }

                                @Override
                                public void onFail(String msg) {
                                    hideLoading();
                                }

                                @Override
                                public void onError(String error) {
                                    hideLoading();
                                }
                            }
                    );

                }

                @Override
                public void onAnalysisClick(int position) {
                    showLoading();
                    // Unlike the item click, the loader is shown before the paper is looked up.
                    // Both read the list from the latest tkMainData.
                    ExamPaperApp examPaper = tkMainData.getData().getExamPaperList().get(position);
                    ExamPaperManager.getInstance().startQuestionAnalysis(
                            subjectId,
                            examPaper.getPaperId(),
                            examPaper.getPaperType(),
                            examPaper.getPaperName(),
                            1,
                            new ExamPaperManager.ExamCallback() {
                                @Override
                                public void onIntentReady(Intent intent) {
                                    startActivity(intent);
                                    hideLoading();
                                }

                                @Override
                                public void onFail(String msg) {
                                    hideLoading();
                                }

                                @Override
                                public void onError(String error) {
                                    hideLoading();
                                }
                            }
                    );
                }
            });
        }
    }

    /**
     * Becomes true when the user starts dragging the banner, and is cleared only when a swipe
     * counts as a page change.
     */
    boolean isScrolling;


    /**
     * The casts require each button background to be a GradientDrawable, otherwise a
     * ClassCastException is thrown.
     */
    private void setupStatusColors() {
        ((GradientDrawable) tk_main_falliableques.getBackground()).setColor(Color.parseColor("#aedc79"));
        ((GradientDrawable) tk_main_collectfolder.getBackground()).setColor(Color.parseColor("#f8a988"));
        ((GradientDrawable) tk_main_notebook.getBackground()).setColor(Color.parseColor("#5d6caf"));
    }

    private void setupBanner() {
        // Two banner pages
        indicator.createIndicators(2);
        indicator.setSelectedPage(0);
        tk_rcy_banner.setLayoutManager(new WrapContentLinearLayoutManager(this, OrientationHelper.HORIZONTAL, false));
        bannerAdapter = new PagerCategoryAdapter(this);
        tk_rcy_banner.setAdapter(bannerAdapter);
        // setupBanner runs on every initData, so old listeners are removed first to keep them from
        // stacking.
        tk_rcy_banner.clearOnScrollListeners();
        tk_rcy_banner.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                }
                // A swipe counts only when scrolling settles after a drag and the distance moved
                // is more than 100 px. Shorter moves leave the page, the flag and the start offset
                // unchanged.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrolling
                        && Math.abs(scrollDistance - scrollStartOffset) > 100) {
                    // A negative distance goes back and a positive one goes forward. For example,
                    // a forward swipe of 300 px on page 1 moves to page 2 and selects indicator
                    // index 1, while another forward swipe stays on maxPage.
                    if (scrollDistance - scrollStartOffset < 0) {
                        currentPage = currentPage == 1 ? 1 : currentPage - 1;
                    } else {
                        currentPage = currentPage == maxPage ? maxPage : currentPage + 1;
                    }
                    indicator.setSelectedPage(currentPage - 1);
                    isScrolling = false;
                    // Resetting to zero makes the next onScrolled capture a fresh start offset.
                    scrollStartOffset = 0;
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The start is captured before adding dx, so the first step of a swipe is measured
                // from the old total.
                if (scrollStartOffset == 0) {
                    scrollStartOffset = scrollDistance;
                }
                scrollDistance += dx;
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        bannerAdapter.setOnCategoryClickListener(new PagerCategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(int position) {
                // Positions 0 to 5 follow the banner's labels; case 6 (past papers) has no icon.
                // Each screen gets the current subjectId.
                if (MyApp.userId == null)//用户未登陆
                {
                    return;
                }
                // The same login and course checks as onClick, so no screen opens without a
                // subjectId to pass.
                if (subjectId == null || subjectId.isEmpty())//没课程时
                {
                    return;
                }
                switch (position) {
                    case 0://章节练习
                        Intent chapterExercisesIntent = new Intent(ActTKMain.this, ActTKChapterExercises.class);
                        chapterExercisesIntent.putExtra("subjectId", subjectId);
                        startActivity(chapterExercisesIntent);
                        break;
                    case 1://每日一练
                        Intent dailyIntentPractice = new Intent(ActTKMain.this, ActTKDailyPractice.class);
                        dailyIntentPractice.putExtra("subjectId", subjectId);
                        startActivity(dailyIntentPractice);
                        break;
                    case 6://历年真题
                        Intent moniIntent = new Intent(ActTKMain.this, ActTKExam.class);
                        // examtype 1 and 2 both open ActTKExam and are the only difference between
                        // this case and case 2.
                        moniIntent.putExtra("examtype", 1);
                        moniIntent.putExtra("subjectId", subjectId);
                        startActivity(moniIntent);
                        break;
                    case 2://模拟试卷

                        Intent liniIntent = new Intent(ActTKMain.this, ActTKExam.class);
                        liniIntent.putExtra("examtype", 2);
                        liniIntent.putExtra("subjectId", subjectId);
                        startActivity(liniIntent);
                        break;
                    case 3://我的试卷
                        Intent mytestIntent = new Intent(ActTKMain.this, ActTKMyTest.class);
                        mytestIntent.putExtra("subjectId", subjectId);
                        startActivity(mytestIntent);
                        break;
                    case 4://能力测评
                        Intent capaevaIntent = new Intent(ActTKMain.this, ActTKCapaEva.class);
                        capaevaIntent.putExtra("subjectId", subjectId);
                        startActivity(capaevaIntent);
                        break;
                    case 5://复习错题
                        Intent redoIntent = new Intent(ActTKMain.this, ActTKRedoError.class);
                        redoIntent.putExtra("subjectId", subjectId);
                        startActivity(redoIntent);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @OnClick({R.id.tk_main_falliableques, R.id.tk_main_rangkinglist,
            R.id.tk_main_collectfolder, R.id.tk_main_notebook,
            R.id.ll_selectcourse, R.id.iv_back, R.id.iv_net})
    public void onClick(View v) {
        // Back and network retry are handled before the login and course checks, so they work in
        // every state.
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_net) {
            // Retry rebuilds the panels and refetches, the same steps a pull-to-refresh takes.
            initData();
            loadData(null, null);
        } else {
            if (MyApp.userId == null)//用户未登陆
            {
                return;
            }
            // Course selection also needs a subjectId here. With no course the popup cannot open,
            // and showSubjectPopup further needs subjectTypeList.
            if (subjectId == null || subjectId.isEmpty())//没课程时
            {
                return;
            }
            Intent intent;
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.ll_selectcourse:

                    showSubjectPopup();
                    break;
                case R.id.tk_main_falliableques:
                    intent = new Intent(ActTKMain.this, ActTKFalliableques.class);
                    intent.putExtra("subjectId", subjectId);
                    startActivity(intent);
                    break;
                case R.id.tk_main_rangkinglist:
                    intent = new Intent(ActTKMain.this, ActTKRangkinglist.class);
                    intent.putExtra("subjectId", subjectId);
                    startActivity(intent);
                    break;
                case R.id.tk_main_collectfolder:
                    intent = new Intent(ActTKMain.this, ActTKCollectfolder.class);
                    intent.putExtra("subjectId", subjectId);
                    startActivity(intent);
                    break;
                case R.id.tk_main_notebook:
                    intent = new Intent(ActTKMain.this, ActTKNotebook.class);
                    intent.putExtra("subjectId", subjectId);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    private void showSubjectPopup() {
        if (subjectTypeList == null) {
            return;
        }
        // Dims the activity while the popup is open. The dismiss listener below restores full
        // opacity.
        CommonUtils.setWindowAlpha(this, 0.7F);//设置窗口透明度
        View popupView = View.inflate(this, R.layout.tk_popup_main, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // The popup is given a background so that outside touches can dismiss it, and being
        // focusable lets back close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        ExpandableListView expandableListView = (ExpandableListView) popupView.findViewById(R.id.tk_popup_main);
        // A new adapter is built over the current subjectTypeList each time the popup opens.
        subjectAdapter = new SubjectTypeAdapter(this, subjectTypeList);
        expandableListView.setAdapter(subjectAdapter);
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The popup closes first. The chosen subject's name and id and its group's levelId
                // are then stored, and loadData runs with them. The response may still overwrite
                // subjectId.
                popupWindow.dismiss();
                tv_course_name.setText(subjectTypeList.get(groupPosition).getSubjectList().get(childPosition).getSubjectName());
                typeId = subjectTypeList.get(groupPosition).getLevelId();
                subjectId = subjectTypeList.get(groupPosition).getSubjectList().get(childPosition).getSubjectId();
                loadData(typeId, subjectId);
                return true;
            }
        });
        popupWindow.showAsDropDown(ll_title, 0, 0);
        // The listener is attached after the popup is shown, which still catches dismissal because
        // that only happens on a later touch or selection.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setWindowAlpha(ActTKMain.this, 1.0F);//设置窗口透明度
            }
        });
    }
}
