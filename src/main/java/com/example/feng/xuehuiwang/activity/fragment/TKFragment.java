/*
 * Shows the question-bank home screen for the logged-in student: a summary of answered count,
 * average score and correct rate, a list of answered papers, a two-page banner of practice entries
 * and a row of shortcut buttons. initData picks one of three states (logged out, offline, online).
 * When online it calls loadData, whose response fills mainData and the current subjectId that
 * every entry point reads. setData rebuilds the summary and paper list from mainData after each
 * response. Screens opened with refreshRequestCode reload the data when they return, and the
 * session listener registered in createContentView re-runs initData on logout or when the session
 * becomes valid.
 */
package com.example.feng.xuehuiwang.activity.fragment;

import events.LogoutListener;

import events.SessionManager;

import network.ApiCallback;

import network.ApiClient;

import network.NetworkUtil;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.example.feng.xuehuiwang.activity.activity.login.ActLogin;
import com.example.feng.xuehuiwang.base.BaseFragment;
import com.example.feng.xuehuiwang.myview.CusRecycleView;
import com.example.feng.xuehuiwang.utils.WrapContentLinearLayoutManager;
import com.example.feng.xuehuiwang.utils.CommonUtils;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import tiku.activity.ActTKCapaEva;
import tiku.activity.ActTKChapterExercises;
import tiku.activity.ActTKCollectfolder;
import tiku.activity.ActTKDailyPractice;
import tiku.activity.ActTKExam;
import tiku.activity.ActTKFalliableques;
import tiku.activity.ActTKMyTest;
import tiku.activity.ActTKNotebook;
import tiku.activity.ActTKRangkinglist;
import tiku.activity.ActTKRedoError;
import tiku.adapter.AnswerRecordAdapter;
import tiku.adapter.PagerCategoryAdapter;
import tiku.adapter.SubjectTypeAdapter;
import tiku.model.ExamPaperApp;
import tiku.model.SubjectApp;
import tiku.model.SubjectType;
import tiku.model.TKMainData;
import tiku.tikuutils.ApiUrls;
import tiku.tikuutils.ExamPaperManager;
import tiku.tikuutils.PageIndicatorView;

//智能题库首页面
public class TKFragment extends BaseFragment implements LogoutListener {
    /**
     * Request code shared by every screen launched for a result; onActivityResult reloads the page
     * whenever a result comes back with this code, whatever the result code is.
     */
    private static int refreshRequestCode = 301;
    private PagerCategoryAdapter bannerAdapter;

    @BindView(R.id.indicator)
    PageIndicatorView indicator;
    @BindView(R.id.iv_net)
    ImageView iv_net;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;

    @BindView(R.id.tk_main_allanswer)
    TextView tk_main_allanswer;   //已答
    @BindView(R.id.tk_main_collectfolder)
    TextView tk_main_collectfolder; //我的收藏夹
    @BindView(R.id.tk_main_falliableques)
    TextView tk_main_falliableques; //易错题
    @BindView(R.id.tk_main_forecase)
    TextView tk_main_forecase; //平均分
    @BindView(R.id.tk_main_mrl)
    MaterialRefreshLayout tk_main_mrl;
    @BindView(R.id.tk_main_nologin)
    ImageView tk_main_nologin;
    @BindView(R.id.tk_main_notebook)
    TextView tk_main_notebook; //记事本
    @BindView(R.id.tk_main_rangkinglist)
    ImageView tk_main_rangkinglist; //排行榜
    @BindView(R.id.tk_main_right)
    TextView tk_main_right; //正确率
    @BindView(R.id.tk_main_sc)
    NestedScrollView tk_main_sc;  //{完整练习记录}
    @BindView(R.id.tk_rcy_banner)
    RecyclerView tk_rcy_banner;
    @BindView(R.id.tk_rcy_record)
    CusRecycleView tk_rcy_record;  //答题记录
    @BindView(R.id.tv_course_name)
    TextView tv_course_name;   //科目名称

    /**
     * Last parsed response, overwritten on every successful call (with null when parsing yields
     * nothing); setData and the record click handlers both read from it.
     */
    private TKMainData mainData;
    private AnswerRecordAdapter answerRecordAdapter; //回答记录列表
    private SubjectTypeAdapter subjectAdapter;
    /**
     * Level id of the subject last picked in the course popup; only the popup writes it.
     */
    private String typeId;
    /**
     * Current subject, taken from the response or from the popup; the banner entries and shortcut
     * buttons refuse to open while it is null or empty.
     */
    private String subjectId;
    /**
     * Subject tree shown by the course popup; it is replaced only when a response carries a
     * non-empty list, so an empty response keeps the previous tree.
     */
    private List<SubjectType> subjectTypeList;

    private final int STATE_NORMAL = 0;
    private final int STATE_LOADING = 1;
    private int refreshState = STATE_NORMAL;

    // banner scroll tracking for the page indicator
    float scrollOffset;
    /**
     * Offset where the current measured swipe began; 0 doubles as "not yet captured", so
     * onScrolled takes the running offset as the start on the first scroll after a reset.
     */
    private float scrollOffsetStart;
    /**
     * One-based page the indicator shows, kept within 1..pageCount by the scroll listener.
     */
    private int currentPage = 1;
    private int pageCount = 2;
    boolean hasScrolled;

    @Override
    public View createContentView() {
        // Registering here pairs with the removal in onDestroy, so the fragment gets logout and
        // session callbacks for as long as it exists.
        View view = LayoutInflater.from(context).inflate(R.layout.tk_act_main, null);
        SessionManager.getInstance().addLogoutListener(this);
        ButterKnife.bind(this, view);

        // Only pull-to-refresh is used; with load-more off, RefreshListener.onRefreshLoadMore can
        // stay empty.
        tk_main_mrl.setLoadMore(false);
        tk_main_mrl.setMaterialRefreshListener(new RefreshListener());

        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // All three state views are hidden first so that only the one chosen by the branch below
        // is visible, even when this runs again after a logout, refresh or retry.
        iv_net.setVisibility(View.GONE);
        tk_main_nologin.setVisibility(View.GONE);
        tk_main_sc.setVisibility(View.GONE);

        if (MyApp.userId == null) { //未登录
            // No request is made in this branch, so a running pull-to-refresh spinner has to be
            // stopped here.
            if (tk_main_mrl.isShown()) tk_main_mrl.finishRefresh();
            tk_main_nologin.setVisibility(View.VISIBLE);
            tv_course_name.setText("未登录");
        } else if (!NetworkUtil.isNetworkAvailable(context)) {  //检测网络
            if (tk_main_mrl.isShown()) tk_main_mrl.finishRefresh();
            tv_course_name.setText("无网络");
            iv_net.setVisibility(View.VISIBLE);
        } else {
            tk_main_sc.setVisibility(View.VISIBLE);
            // Null ids let the server choose the subject; the banner and button colors are set up
            // only in this online branch.
            loadData(null, null);

            setupBanner();  //练习界面上的广告条
            tintEntryButtons();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in createContentView.
        SessionManager.getInstance().removeLogoutListener(this);
    }

    @Override
    public void logout() {
        // Rebuilds the page; with MyApp.userId null it lands in the logged-out branch of initData.
        initData();
    }

    @Override
    public void onSessionValid() {
        // Rebuilds the page for the now valid session, which leads to the network check and a
        // fresh load.
        initData();
    }

    /**
     * 获取题库页面主要数据
     *
     * @param typeId    科目层次ID
     * @param subjectId 科目ID
     */
    public void loadData(String typeId, final String subjectId) {
        Map<String, Object> map = new HashMap<>();
        map.put("stuId", MyApp.userId);
        // Without typeId neither id is sent; the subject then comes from the response's subjectId
        // (read in onResponse).
        if (typeId != null) {
            map.put("typeId", typeId);
            map.put("subjectId", subjectId);
        }
        // The progress shown here is dismissed in each of the three callbacks below.
        showProgressMessage("正在加载");
        ApiClient.getSignedParams(ApiUrls.firstTiKuUrl, map, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.logWithTag("TAG", "getFirstTiKuAppresponse=" + response);
                dismissProgress();
                if (tk_main_mrl.isShown()) tk_main_mrl.finishRefresh();
                // When parsing yields null, the first branch runs and setData returns without
                // touching the views.
                mainData = JsonUtils.fromJson(response, TKMainData.class);

                if (mainData == null || mainData.getData() == null || mainData.getData().getSubjectTypeList() == null
                        || mainData.getData().getSubjectTypeList().size() <= 0) {
                    // This subjectId is the parameter, not the field: only a default load with no
                    // chosen subject shows the empty title and clears the current subject; after a
                    // popup pick the chosen title and id stay, and setData still runs.
                    if (subjectId == null) {
                        tv_course_name.setText("暂无课程");
                        TKFragment.this.subjectId = null;
                    }
                    setData();
                } else {
                    subjectTypeList = mainData.getData().getSubjectTypeList();
                    tv_course_name.setText("" + mainData.getData().getSubjectName());
                    // The response's subject replaces the field, so later entry clicks use the
                    // subject the server returned.
                    TKFragment.this.subjectId = mainData.getData().getSubjectId();
                    setData();
                }
            }

            @Override
            public void onFail(String message) {
                // On failure the previous title, summary and list stay on screen; only the
                // progress and the refresh spinner are ended.
                dismissProgress();
                if (tk_main_mrl.isShown()) tk_main_mrl.finishRefresh();
                LogUtils.logWithTag("TAG", "getFirstTiKuApponFail=" + message);
            }

            @Override
            public void onError(Request request, Exception e) {
                dismissProgress();
                if (tk_main_mrl.isShown()) tk_main_mrl.finishRefresh();
                LogUtils.logWithTag("TAG", "getFirstTiKuApponError=" + e.getMessage());
            }
        });
    }


    /**
     * 设置练习记录界面数据
     */
    private void setData() {
        // Leaves the summary as it was when the last response could not be parsed.
        if (mainData == null || mainData.getData() == null) {
            return;
        }
        tk_main_allanswer.setText(mainData.getData().getDoNum() + "");
        tk_main_forecase.setText(mainData.getData().getScore() + "");
        tk_main_right.setText(mainData.getData().getAllCorrectRate() * 100.0 + "%");
        // The stored rate is scaled by 100 before formatting, so a rate of 0.875 is passed on as
        // 87.5 and shown with a trailing percent sign.
        tk_main_right.setText(CommonUtils.formatOneDecimal(mainData.getData().getAllCorrectRate() * 100.0) + "%");
        setupRecordList();
    }

    /**
     * 设置练习记录列表
     */
    private void setupRecordList() {
        // Nested scrolling is turned off so the outer NestedScrollView scrolls the list together
        // with the page; a fresh layout manager is set on each rebuild.
        tk_rcy_record.setNestedScrollingEnabled(false);
        tk_rcy_record.setLayoutManager(new WrapContentLinearLayoutManager(context));
        tk_rcy_record.setFocusable(false);
        // The old records are cleared before the empty check, so an empty response does not leave
        // the previous papers on screen.
        if (null != answerRecordAdapter) {
            answerRecordAdapter.clear();
        }
        if (mainData.getData().getExamPaperList() == null || mainData.getData().getExamPaperList().size() == 0) {
            ///...没有数据
        } else {
            if (answerRecordAdapter == null) {
                answerRecordAdapter = new AnswerRecordAdapter(context, mainData.getData().getExamPaperList());
            } else {
                // Reuses the adapter cleared above, handing it the new papers instead of building
                // a new one.
                answerRecordAdapter.prependPapers(mainData.getData().getExamPaperList());
            }
            tk_rcy_record.setAdapter(answerRecordAdapter);

            // The listener is set again on every rebuild; both handlers look up the clicked
            // position in mainData's current paper list.
            answerRecordAdapter.setItemClickListener(new AnswerRecordAdapter.OnRecordClickListener() {
                                                         @Override
                                                         public void onItemClick(int position) {
                                                             // The paper comes from mainData at click time, and
                                                             // the subjectId passed on is the field's value at
                                                             // that moment.
                                                             final ExamPaperApp paper = mainData.getData().getExamPaperList().get(position);
                                                             showDefaultProgress();
                                                             // The mode is 1 for a finished paper and 2
                                                             // otherwise; the resulting screen is started for a
                                                             // result so that leaving it reloads the page, and
                                                             // every callback dismisses the progress.
                                                             ExamPaperManager.getInstance()
                                                                    .startExam(subjectId
                                                                            , paper.getPaperType()
                                                                            , paper.getPaperId()
                                                                            , paper.getPaperName()
                                                                            , paper.getStudentExamMap().isEnd() ? 1 : 2
                                                                            , new ExamPaperManager.ExamCallback() {
                                                                                @Override
                                                                                public void onIntentReady(Intent intent) {
                                                                                    startActivityForResult(intent, refreshRequestCode);
                                                                                    dismissProgress();
                                                                                }

                                                                                @Override
                                                                                public void onFail(String message) {
                                                                                    dismissProgress();

                                                                                }

                                                                                @Override
                                                                                public void onError(String message) {
                                                                                    dismissProgress();

                                                                                }
                                                                            });
                                                         }

                                                         @Override
                                                         //点击解析功能
                                                         public void onAnalysisClick(int position) {
                                                             // Analysis always uses mode 1 and opens with plain
                                                             // startActivity, so coming back from it does not
                                                             // reload the page.
                                                             showDefaultProgress();
                                                             final ExamPaperApp paper = mainData.getData().getExamPaperList().get(position);
                                                             ExamPaperManager.getInstance()
                                                                    .startQuestionAnalysis(subjectId, paper.getPaperId(), paper.getPaperType(),
                                                                            paper.getPaperName(), 1, new ExamPaperManager.ExamCallback() {
                                                                    @Override
                                                                    public void onIntentReady(Intent intent) {
                                                                        startActivity(intent);
                                                                        dismissProgress();
                                                                    }

                                                                    @Override
                                                                    public void onFail(String message) {
                                                                        dismissProgress();
                                                                    }

                                                                    @Override
                                                                    public void onError(String message) {
                                                                        dismissProgress();
                                                                    }
                                                                });
                                                         }
                                                     }
            );
        }

    }

    /**
     * 为练习界面主要按钮设置颜色
     */
    private void tintEntryButtons() {
        GradientDrawable drawable;
        // Each background must be a GradientDrawable, otherwise these casts throw
        // ClassCastException; the color strings are parsed with Color.parseColor.
        drawable = (GradientDrawable) tk_main_falliableques.getBackground();//易错题
        drawable.setColor(Color.parseColor("#aedc79"));
        drawable = (GradientDrawable) tk_main_collectfolder.getBackground();//收藏夹
        drawable.setColor(Color.parseColor("#f8a988"));
        drawable = (GradientDrawable) tk_main_notebook.getBackground();  //备忘录
        drawable.setColor(Color.parseColor("#5d6caf"));
    }

    /**
     * 设置练习界面上的滚动广告条
     */
    private void setupBanner() {
        // Two indicator dots are created and the first is selected.
        indicator.createIndicators(pageCount);
        indicator.setSelectedPage(0);

        tk_rcy_banner.setLayoutManager(new WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        bannerAdapter = new PagerCategoryAdapter(context);

        tk_rcy_banner.setAdapter(bannerAdapter);
        // initData calls setupBanner on every online refresh; clearing first keeps scroll
        // listeners from piling up on the same RecyclerView.
        tk_rcy_banner.clearOnScrollListeners();
        tk_rcy_banner.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a drag marks a swipe, so scrolling started by code alone never moves the
                // indicator.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hasScrolled = true;
                }

                // A swipe counts only when the offset since its start exceeds 100 pixels. Example:
                // starting at offset 0 on page 1, a drag whose dx values sum to 150 gives a
                // difference of 150, so the page becomes 2 and the indicator shows index 1. A
                // shorter drag leaves hasScrolled and the start untouched, so the next drag adds
                // to the same distance.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && hasScrolled) {
                    // if the scroll distance is less than 100 then not change page indicator
                    if (Math.abs(scrollOffset - scrollOffsetStart) > 100) {
                        if (scrollOffset - scrollOffsetStart < 0) {
                            // currentPage is 1-based and clamped to 1..pageCount, while the
                            // indicator is 0-based. That is why the indicator is given currentPage - 1 below.
                            currentPage = currentPage != 1 ? (currentPage - 1) : 1;
                        } else {
                            currentPage = currentPage == pageCount ? pageCount : (currentPage + 1);
                        }

                        indicator.setSelectedPage(currentPage - 1);
                        hasScrolled = false;
                        // Resetting to 0 makes onScrolled capture the current offset as the start
                        // of the next swipe.
                        scrollOffsetStart = 0;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The start is taken before dx is added, so the first movement already counts
                // toward the distance.
                if (scrollOffsetStart == 0) {
                    scrollOffsetStart = scrollOffset;
                }
                // dx is positive when the content moves toward later items, so a growing offset
                // means the next page.
                scrollOffset += dx;

                super.onScrolled(recyclerView, dx, dy);
            }
        });

        bannerAdapter.setOnCategoryClickListener(new PagerCategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(int position) {
                // Entries open only when a user is logged in and a subject is known; positions
                // outside 0..5 do nothing.
                if(MyApp.userId == null || subjectId == null || subjectId.isEmpty()) {
                    return;
                }
                switch (position) {
                    case 0:
                        Intent intent0 = new Intent(context, ActTKChapterExercises.class);
                        intent0.putExtra("subjectId", subjectId);
                        startActivityForResult(intent0, refreshRequestCode);
                        break;
                    case 1:
                        Intent intent1 = new Intent(context, ActTKDailyPractice.class);
                        intent1.putExtra("subjectId", subjectId);
                        startActivityForResult(intent1, refreshRequestCode);
                        break;
                    case 2:
                        Intent intent2 = new Intent(context, ActTKExam.class);
                        // Only this exam screen receives an examtype extra.
                        intent2.putExtra("examtype", 2);
                        intent2.putExtra("subjectId", subjectId);
                        startActivityForResult(intent2, refreshRequestCode);
                        break;
                    case 3:
                        Intent intent3 = new Intent(context, ActTKMyTest.class);
                        intent3.putExtra("subjectId", subjectId);
                        startActivityForResult(intent3, refreshRequestCode);
                        break;
                    case 4:
                        Intent intent4 = new Intent(context, ActTKCapaEva.class);
                        intent4.putExtra("subjectId", subjectId);
                        // This screen is started without a result, so returning from it does not
                        // reload the page.
                        startActivity(intent4);
                        break;
                    case 5:
                        Intent intent5 = new Intent(context, ActTKRedoError.class);
                        intent5.putExtra("subjectId", subjectId);
                        startActivityForResult(intent5, refreshRequestCode);
                        break;
                }
            }
        });
    }

    private class RefreshListener extends MaterialRefreshListener {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            refreshState = STATE_LOADING;
            // When logged out no request is made, so the spinner is stopped here; otherwise
            // initData ends it in one of its branches or through the loadData callbacks.
            if (MyApp.userId == null) {
                if (tk_main_mrl.isShown()) tk_main_mrl.finishRefresh();
            } else {
                initData();
            }
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        }
    }

    @OnClick({R.id.tk_main_collectfolder, R.id.tk_main_falliableques, R.id.tk_main_rangkinglist, R.id.tk_main_notebook, R.id.ll_selectcourse, R.id.iv_net, R.id.tk_main_nologin, R.id.iv_back})
    public void onClick(View view) {
        // Retry and login are handled before the guard because they must work while no user or
        // subject is known; the guard then blocks the other buttons, the course selector included,
        // until both exist.
        if (view.getId() == R.id.iv_net) {
            initData();
        } else if (view.getId() == R.id.tk_main_nologin) {
            startActivity(new Intent(context, ActLogin.class));
        }
        if(MyApp.userId == null || subjectId == null || subjectId.isEmpty()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tk_main_collectfolder:
                Intent intent0 = new Intent(context, ActTKCollectfolder.class);
                intent0.putExtra("subjectId", subjectId);
                startActivityForResult(intent0, refreshRequestCode);
                break;
            case R.id.tk_main_falliableques: //易错题
                Intent intent1 = new Intent(context, ActTKFalliableques.class);
                intent1.putExtra("subjectId", subjectId);
                startActivityForResult(intent1, refreshRequestCode);
                break;
            case R.id.tk_main_rangkinglist:
                Intent intent2 = new Intent(context, ActTKRangkinglist.class);
                intent2.putExtra("subjectId", subjectId);
                startActivityForResult(intent2, refreshRequestCode);
                break;
            case R.id.tk_main_notebook:
                Intent intent3 = new Intent(context, ActTKNotebook.class);
                intent3.putExtra("subjectId", subjectId);
                // The notebook opens without a result, so no reload happens on return.
                startActivity(intent3);
                break;
            case R.id.iv_net:
                initData(); //重新获取数据
                break;
            case R.id.ll_selectcourse:
                // The popup opens only once subjectTypeList has been filled by a response.
                showCoursePopup(); //显示题库课程
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Reloads with null ids, so when the response has subjects, its subject replaces the
        // current one, including one picked in the popup.
        if (requestCode == refreshRequestCode) {
            loadData(null, null);
        }
    }


    private void showCoursePopup() {
        if (subjectTypeList != null) {
            // Dims the activity window while the popup is open; the dismiss listener restores full
            // opacity.
            CommonUtils.setWindowAlpha(getActivity(), 0.7f);
            View contentView = View.inflate(context, R.layout.tk_popup_main, null);
            final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            // A background drawable together with outside-touchable lets a tap outside the popup
            // close it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            ExpandableListView elv = (ExpandableListView) contentView.findViewById(R.id.tk_popup_main);
            // A new adapter is built from the current subject tree each time the popup opens.
            subjectAdapter = new SubjectTypeAdapter(context, subjectTypeList);
            elv.setAdapter(subjectAdapter);
            elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    popupWindow.dismiss();
                    // The group gives the level id and the child gives the subject; because
                    // loadData then gets a non-null subjectId, an empty response will not replace
                    // this title, and returning true marks the click as handled.
                    tv_course_name.setText(subjectTypeList.get(groupPosition).getSubjectList().get(childPosition).getSubjectName());
                    typeId = subjectTypeList.get(groupPosition).getLevelId();
                    subjectId = subjectTypeList.get(groupPosition).getSubjectList().get(childPosition).getSubjectId();
                    loadData(typeId, subjectId);
                    return true;
                }

            });

            popupWindow.showAsDropDown(ll_title, 0, 0);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    CommonUtils.setWindowAlpha(getActivity(), 1.0f);
                }
            });
        }
    }

}
