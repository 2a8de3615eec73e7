/*
 * Runs one question paper: it reads an ExamPaperDetailData and mode flags from an Intent, builds
 * one question fragment per question in a ViewPager, and starts a countdown or count-up timer.
 * While answering (dooranalystype 0), each page change takes the answer from the page being left
 * and uploads it with timing data. Several exits lead into showExitDialog: the back key, the back
 * button, a drag past the last page, and a "finish" result from the answer card. That dialog
 * either saves the paper for later or submits it and opens the answer report. initData must run
 * before any of this, because it fills the shared fields (examPaperDetail, questionFragments,
 * paperType, doorAnalysisType, lastAnswerTime) and builds the pager. Results from the answer card
 * (request 11) and the report (request 12) can replace dataIntent and rerun initData, which
 * rebuilds the whole screen.
 */
package tiku.activity;

import network.ApiCallback;
import network.ApiClient;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.myview.AllAlertDialog;
import com.example.feng.xuehuiwang.myview.TKCorrectDialog;
import com.example.feng.xuehuiwang.myview.TKNoteDialog;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.DateUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import tiku.fragment.BaseFragmentDoExam;
import tiku.fragment.ExamChoiceFragment;
import tiku.fragment.ExamWriteFragment;
import tiku.model.ExamAnswerReport;
import tiku.model.ExamPaperDetailData;
import tiku.model.QuestionApp;
import tiku.model.QuestionTypeNumber;
import tiku.tikuutils.ApiUrls;
import tiku.tikuutils.CusTimer;
import tiku.tikuutils.ExamPaperManager;
import tiku.view.SettingDialog;

/**
 * 描述: 答题页面,供用户练习,并和后台进行交互
 */

public class ActTKDoExam extends BaseActivity {

    /**
     * These views are injected by ButterKnife.bind in onCreate and stay null until that call
     * returns. tk_doexam_time is the CusTimer whose getCurrentTime reading is sent with every
     * upload, save and submit.
     */
    @BindView(R.id.tk_doexam_note)
    ImageView tk_doexam_note;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.tk_doexam_card)
    TextView tk_doexam_card;
    @BindView(R.id.tk_doexam_setting)
    TextView tk_doexam_setting;
    @BindView(R.id.tk_doexam_correct)
    TextView tk_doexam_correct;
    @BindView(R.id.tk_doexam_time)
    CusTimer tk_doexam_time;
    @BindView(R.id.tk_doexam_vp)
    ViewPager tk_doexam_vp;
    @BindView(R.id.tk_doexam_collect)
    TextView tk_doexam_collect;
    @BindView(R.id.tk_doexam_rcy)
    RecyclerView tk_doexam_rcy;
    @BindView(R.id.tk_doexam_bottom)
    LinearLayout tk_doexam_bottom;
    @BindView(R.id.titlename)
    TextView titleName;

    /**
     * Holds one fragment per entry of the question list, in the same order. A pager position, an
     * index here and a question-list index therefore all name the same question, and the adapter
     * serves pages straight from this list.
     */
    List<BaseFragmentDoExam> questionFragments=new ArrayList<BaseFragmentDoExam>();
    private QuestionPagerAdapter pagerAdapter;
    /**
     * Reset to 0 on every initData. onPageSelected uploads the answer of this page before
     * overwriting the value with the newly selected page.
     */
    private int lastPosition;//viewpager上次的滑动位置
    /**
     * False while a drag is in progress and true once the pager settles or goes idle. If the pager
     * reaches IDLE while this is still false, the drag ended without a page change, which on the
     * last page opens the submit dialog.
     */
    private boolean isPageScrolling;
    /**
     * Kept so that a rebuild can remove the previous listener before adding a new one. Without
     * that, each rerun of initData would stack another listener and upload the same answer several
     * times.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private ExamPaperDetailData examPaperDetail;
    private SettingDialog settingDialog;//设置对话框
    /**
     * Passed as the "isday" extra to the answer card and the answer report screens.
     */
    public boolean isDayMode=true;//是否是日间模式,默认是日间模式
    /**
     * Read from the paper detail. For paper types 1 and 2 it is the countdown start, and the timer
     * only starts when it is positive. For other types it is the starting value of a count-up
     * timer.
     */
    private long paperTime;//练习试卷时的倒计时时间
    /**
     * Controls several behaviours. Types 1 and 2 count down and send zero times once the clock
     * runs out. Type 4 adds errorOut to uploads. Type 101, the formal exam, gets no answer card
     * and no submit button.
     */
    private int paperType;//根据页面类型显示相应的逻辑
    /**
     * The mode: 0 is answering, 1 is viewing analysis and 2 is viewing favorites, as the titles
     * set in initData show. Only mode 0 shows the timer, uploads answers on page change and asks
     * before leaving.
     */
    private int doorAnalysisType;//返回记录进入的类型
    private String paperId;//试卷的id
    private String paperName;
    private String subjectId;//科目id
    /**
     * Starts as the launching Intent. It is replaced by the report's result Intent or the reloaded
     * paper's Intent before initData reruns, so initData always reads the latest source.
     */
    private Intent dataIntent;//传递过来的intent
    /**
     * Starts equal to paperTime, and each upload sends the absolute difference between it and the
     * current timer reading, then moves it forward. Example: a countdown read at 540 after
     * starting from 600 sends duringAnswer 60 and sets this to 540.
     */
    private long lastAnswerTime;//上次上传答案时计时器的时间,用于计算答题时长
    /**
     * Shared by all answer uploads rather than kept per question, and reset to 0 by any successful
     * answer upload.
     */
    int retryCount;//答案提交失败自动重试的次数
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode moves the window instead of resizing it when the soft keyboard opens, so the
        // pager layout keeps its size on write-in questions.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.tk_act_tkdo_exam);
        // Binding must come before initData, which writes to the title, timer and pager views.
        ButterKnife.bind(this);
        dataIntent = getIntent();
        initData();
    }

    /**
     * Reads everything from dataIntent and rebuilds the screen. It is called from onCreate and
     * again when the report or the answer card supplies a fresh paper. The "ExamPaperDetail" extra
     * must be present, since its getters are called directly.
     */
    private void initData() {
        lastPosition = 0;
        subjectId = dataIntent.getStringExtra("subjectId");
        doorAnalysisType = dataIntent.getIntExtra("dooranalystype", 0);
        examPaperDetail = (ExamPaperDetailData) dataIntent.getSerializableExtra("ExamPaperDetail");
        paperId = examPaperDetail.getPaperId();
        paperName=examPaperDetail.getPaperName();
        paperType = examPaperDetail.getPaperType();
        // The same value seeds lastAnswerTime, so the first upload measures time from the start of
        // the paper.
        lastAnswerTime = paperTime = examPaperDetail.getPaperTime();//答题总时间
        LogUtils.logWithTag("TAG", "PaperType" + paperType+";paperTime="+paperTime);
        // Any other dooranalystype value leaves the title text as it was.
        if(doorAnalysisType == 0){
            titleName.setText("正在答题");
        }else if(doorAnalysisType == 1){
            titleName.setText("查看解析");
        }else if (doorAnalysisType == 2){
            titleName.setText("我的收藏");
        }
        settingDialog = new SettingDialog(ActTKDoExam.this);
        //初始化 viewpager
        setupViewPager();
        //处理 答题时间的部分
        setupTimer();
    }


    //设置显示的计时器,试卷模式和练习模式
    private void setupTimer() {
        // Outside answering mode the timer is hidden and the correction button is shown in its
        // place; in answering mode it is the reverse.
        if(doorAnalysisType != 0){
            tk_doexam_time.setVisibility(View.GONE);
            tk_doexam_correct.setVisibility(View.VISIBLE);
        }else{
            tk_doexam_time.setVisibility(View.VISIBLE);
            tk_doexam_correct.setVisibility(View.GONE);
            // The second startTimer argument selects direction: 0 counts down from paperTime and 1
            // counts up from it. A countdown paper with paperTime of zero or less gets no running
            // timer.
            if(paperType == 2 || paperType == 1){//模拟考试类型启动倒计时
                if(paperTime>0) {
                    tk_doexam_time.startTimer(paperTime, 0);//倒计时
                    // Reaching zero only logs the reading. Later uploads on these paper types then
                    // send zero for both remainingTime and duringAnswer.
                    tk_doexam_time.setOnTimeCompleteListener(new CusTimer.OnTimeCompleteListener() {
                        @Override
                        public void onComplete() {
                            Log.e("TAG", "paperTime=" + tk_doexam_time.getCurrentTime());
                        }
                    });
                }
            }else{//其他模式开启正计时
                tk_doexam_time.startTimer(paperTime, 1);//正计时
            }
        }
    }

    /**
     * With no questions, hides the pager and bottom bar, shows the empty image and adds no page
     * listener. Otherwise it builds one fragment per question, installs a new adapter and
     * reattaches the page listener.
     */
    private void setupViewPager() {
        if (examPaperDetail.getQuestionList().size()==0) {//没有题目时显示无数据
            tk_doexam_bottom.setVisibility(View.GONE);
            tk_doexam_vp.setVisibility(View.GONE);
            iv_nodata.setVisibility(View.VISIBLE);
        } else {
            tk_doexam_bottom.setVisibility(View.VISIBLE);
            tk_doexam_vp.setVisibility(View.VISIBLE);
            iv_nodata.setVisibility(View.GONE);
            // Clearing first matters because initData can run again on the same activity. Without
            // it, the old pages would stay in front of the new ones.
            questionFragments.clear();
            BaseFragmentDoExam questionFragment;
            Bundle bundle;
            for (int i = 0; i < examPaperDetail.getQuestionList().size(); i++) {
                bundle = new Bundle();
                // Types 1, 2, 3 and 6 get the choice page, and 4 and 5 get the write-in page. Type
                // 7 picks by the type of its nested question and falls back to the write-in page.
                // Any other top-level type falls back to the choice page. Example: a type 7 entry
                // whose nested question is type 2 gets an ExamChoiceFragment.
                switch (examPaperDetail.getQuestionList().get(i).getQuestionType()) {
                    case 1:
                    case 2:
                    case 3:
                    case 6:
                        questionFragment = new ExamChoiceFragment();
                        questionFragment.setArguments(bundle);
                        break;
                    case 4:
                    case 5:
                        questionFragment = new ExamWriteFragment();
                        questionFragment.setArguments(bundle);
                        break;
                    case 7://综合题按子题的类型选择
                        switch (examPaperDetail.getQuestionList().get(i).getQuestion().getQuestionType()) {
                            case 1:
                            case 2:
                            case 3:
                            case 6:
                                questionFragment = new ExamChoiceFragment();
                                questionFragment.setArguments(bundle);
                                break;
                            case 4:
                            case 5:
                                questionFragment = new ExamWriteFragment();
                                questionFragment.setArguments(bundle);
                                break;
                            default:
                                questionFragment = new ExamWriteFragment();
                                questionFragment.setArguments(bundle);
                                break;
                        }
                        break;
                    default:
                        questionFragment = new ExamChoiceFragment();
                        break;
                }
                //往fragment中传递数据
                bundle.putSerializable("QuestionApp", examPaperDetail.getQuestionList().get(i));
                // Every page receives its own QuestionApp plus the same question count, mode and
                // paper id.
                bundle.putInt("questionSize", examPaperDetail.getQuestionList().size());
                bundle.putInt("dooranalystype", doorAnalysisType);
                bundle.putString("paperId", paperId);
                // Called again after the extras are added so that every branch, including the
                // default one that set no arguments, ends with the filled Bundle.
                questionFragment.setArguments(bundle);
                questionFragments.add(questionFragment);
            }

            // Only the listener from the previous build is removed. The new one is added after the
            // first page is shown and its collect state is drawn.
            if (pageChangeListener != null) {
                tk_doexam_vp.removeOnPageChangeListener(pageChangeListener);
            }
            pagerAdapter = null;
            pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager());
            tk_doexam_vp.setAdapter(pagerAdapter);
            // Starting at page 0 matches the lastPosition reset in initData.
            tk_doexam_vp.setCurrentItem(0);//默认为第0项

            //处理初始化之后的控件
            updateCollectState();
            tk_doexam_vp.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    updateCollectState();
                    if (doorAnalysisType == 0)//做题时上传答案,查看交卷时不需要上传
                        saveAnswer(lastPosition);//相隔的两个fragment的position只差1

                    lastPosition = position;//记住上一个position位置
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    switch (state) {
                        case ViewPager.SCROLL_STATE_DRAGGING://手指长按不松开的状态
                            isPageScrolling = false;
                            break;

                        case ViewPager.SCROLL_STATE_SETTLING://松开手指,页面正在滑向目标位置
                            isPageScrolling = true;
                            break;

                        case ViewPager.SCROLL_STATE_IDLE://手指放开,真实的页面视图滑动到的状态
                            //在最后一页拖动后没有翻页,说明用户还在继续右滑
                            if (tk_doexam_vp.getCurrentItem() == pagerAdapter.getCount()-1 && !isPageScrolling && doorAnalysisType == 0) {
                               int uploadPosition = examPaperDetail.getQuestionList().size();
                                showExitDialog(1,uploadPosition-1);
                            }
                            // Set back to true so that a later IDLE without a new drag does not
                            // reopen the dialog.
                            isPageScrolling = true;
                            break;
                    }
                }
            });
        }
    }

    /**
     * An isCollect of 0 is shown as the selected "cancel favorite" state, and any other value as
     * plain "favorite". collectQuestion's response writes the flag under the same mapping. For
     * type 7 entries the nested question's flag is used, through getQuestionApp.
     */
    private void updateCollectState() {
        if (getQuestionApp(-1).getIsCollect() == 0) {
            tk_doexam_collect.setSelected(true);
            tk_doexam_collect.setText("取消收藏");
        } else {
            tk_doexam_collect.setSelected(false);
            tk_doexam_collect.setText("收藏");
        }
    }



    /**
     * Asks the fragment at this position for its current answer and uploads it only when it is
     * non-empty and differs from the answer stored on its QuestionApp. That stored answer is set
     * only after the server accepts an upload, so revisiting a page unchanged sends nothing, while
     * leaving it again after a failed upload resends it. The position must be a valid index into
     * questionFragments.
     */
    private void saveAnswer(int position) {
        if (examPaperDetail.getQuestionList().size() > 0) {//只上传答案
            String answer = questionFragments.get(position).getAnswer();//传入哪一个Fragment获取的答案是哪一个position的fragment的答案
            if (answer != null && !answer.isEmpty()) {
                QuestionApp questionApp = getQuestionApp(position);
                if (!answer.equals(questionApp.getStudentAnswer())) {//学生答题与本地不同才进入上传
                    uploadAnswer(answer, questionApp);
                }
            }
        }
    }

    /**
     * 上传答案到服务器,以及相关的内容
     */
    private void uploadAnswer(final String answer, final QuestionApp questionApp) {
        // Question id and type come from questionApp, which for a type 7 entry is the nested
        // question returned by getQuestionApp. Paper and student exam ids are added only when
        // present.
        Map<String, Object> params = new HashMap<>();
        params.put("stuId", MyApp.userId);
        params.put("questionId", questionApp.getQuestionId());
        params.put("questionType", questionApp.getQuestionType());
        if (paperId != null) {//存在试卷id,则上传试卷id
            params.put("paperId", paperId);
        }
        if (questionApp.getStudentExamId() != null) {//存在学生考试id,上传考试id
            params.put("studentExamId", questionApp.getStudentExamId());
        }
        params.put("answerContent", answer);
        // paperType 4 adds errorOut=1 to the request.
        if (paperType == 4)
            params.put("errorOut", 1);
        // Countdown papers send the remaining time and the time since the last upload while the
        // clock is above zero. Once it has run out they send zero for both and leave
        // lastAnswerTime unchanged.
        if(paperType == 2 || paperType == 1){
            if(tk_doexam_time.getCurrentTime() > 0){
                params.put("remainingTime", tk_doexam_time.getCurrentTime());
                params.put("duringAnswer", Math.abs(lastAnswerTime-tk_doexam_time.getCurrentTime()));
                lastAnswerTime = tk_doexam_time.getCurrentTime();
            }else{
                params.put("remainingTime", 0);
                params.put("duringAnswer", 0);
            }
        }else {
            // Count-up papers send the current reading as remainingTime as well. The abs keeps
            // duringAnswer positive while the reading grows: a reading of 120 after 90 gives 30.
            params.put("remainingTime", tk_doexam_time.getCurrentTime());
            params.put("duringAnswer", Math.abs(lastAnswerTime-tk_doexam_time.getCurrentTime()));
            lastAnswerTime = tk_doexam_time.getCurrentTime();
        }

        // The local studentAnswer is written only in onResponse, and that is the value saveAnswer
        // compares against to decide whether to send again.
        ApiClient.getSignedParams(ApiUrls.doQuestionUrl, params,
                new ApiCallback() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.logWithTag("TAG", "doQuestionOnresponse=" + response);
                        questionApp.setStudentAnswer(answer);
                        retryCount = 0;
                    }

                    @Override
                    public void onFail(String msg) {
                        LogUtils.logWithTag("TAG", "doQuestionOnFail=" + msg);
                        // The same answer is resent and the shared counter increased after the
                        // call. Starting from 0, onFail resends while the counter is at most 3,
                        // which allows up to four extra attempts before the server message is
                        // toasted.
                        if(retryCount <= 3){
                            uploadAnswer(answer, questionApp);
                            retryCount++;
                        }else
                            ToastUtils.showShortToast(MyApp.getContext(), msg);

                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.logWithTag("TAG", "doQuestionOerror=" + e.getMessage());
                        // onError resends while the counter is below 3, which allows up to three
                        // extra attempts before a generic failure toast.
                        if(retryCount < 3){
                            uploadAnswer(answer,questionApp);
                            retryCount++;
                        }else
                            ToastUtils.showShortToast(MyApp.getContext(), "答案上传失败");

                    }
                });
    }


    /**
     * 离开考试的时候显示的对话框的类型
     * @param type    int 0 左上角或返回键退出,1 右滑到头退出,2 答题卡结束作答
     */
    private void showExitDialog(int type,int position) {
        // First saves the answer at the given position, so every exit path uploads the page in
        // view. It then picks dialog texts by type and paperType. With no questions it just
        // closes.
        LogUtils.logWithTag("TAG", "uploadPosition="+position);
        if (examPaperDetail.getQuestionList().size() <= 0) {//没有题目数据不需要弹出对话框
            finish();
        } else {
            saveAnswer(position);
            // A formal paper (101) left with type 0 in answering mode closes at once after that
            // save, and keepExamPaper is not called.
            if (doorAnalysisType == 0 && type == 0 && paperType == 101) {//正式考试时左上角退出直接关闭
                finish();
            } else {
                String contentText = null;//for标题显示内容
                String ensureText = null;// for 确认按钮的文字
                String cancelText = null;//for 取消按钮文字
                // Type 0 on a non-formal paper asks whether to end now or continue next time. Type
                // 1 shows only a notice for formal papers and a submit prompt otherwise. Every
                // other case, including type 2 from the answer card, asks the user to confirm
                // ending.
                if (type == 0 && paperType != 101) {//左上角退出,非正式考试试卷状态
                    contentText = "是否结束作答？";
                    ensureText = "结束作答";
                    cancelText = "下次继续";
                } else if (type == 1) {//右滑退出按钮
                    if (paperType == 101) {//做到最后一页,正式考试时的退出
                        contentText = "您已做到最后一题";
                        cancelText = "知道了";
                    } else {//做到最后一页非正式考试时得退出
                        contentText = "您已翻到最后一题,确认提交？";
                        ensureText = "确认提交";
                        cancelText = "返回检查";
                    }
                } else {
                    contentText ="确认结束作答？";
                    ensureText = "确认";
                    cancelText = "返回检查";
                }
                AllAlertDialog dialog = new AllAlertDialog(ActTKDoExam.this);
                dialog.builder()
                        .setTitle(contentText)
                        .setNegativeButton(cancelText, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the type 0 negative button ("continue next time") saves the
                                // paper for later. For types 1 and 2 the listener does nothing
                                // else here.
                                if (type == 0) {
                                    keepExamPaper();//做题时点击下次继续,才可以重进
                                }
                            }
                        });
                // Formal papers get no positive button, so endExamPaper is never reached for them.
                // For every other paper the positive button submits.
                if (paperType != 101) {
                    dialog.setPositiveButton(ensureText, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            endExamPaper();
                        }
                    });
                }
                dialog.show();

            }
        }
    }


    /**
     * 提交试卷 结束考试
     */
    private void endExamPaper() {
        // Posts the paper id, student id and timer reading. On success it parses data.exam into an
        // ExamAnswerReport and data.questionTypeList into a QuestionTypeNumber list, then opens
        // the report with request code 12. Failures only log or toast, so the user stays on the
        // paper.
        Map<String, Object> params = new HashMap<>();
        params.put("paperId", paperId);
        params.put("stuId", MyApp.userId);
        params.put("remainingTime", tk_doexam_time.getCurrentTime());
        ApiClient.getSignedParams(ApiUrls.endExamPaperUrl, params,
                new ApiCallback() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.logWithTag("TAG", "endExamPaperOnResponse=" + response);
                        ToastUtils.showShortToast(MyApp.getContext(), "提交成功");
                        String jsonString = JsonUtils.getJsonString(response, "data");
                        String jsonString1 = JsonUtils.getJsonString(jsonString,"exam");
                        String jsonString2 = JsonUtils.getJsonString(jsonString,"questionTypeList");

                        ExamAnswerReport exam = JsonUtils.fromJson(jsonString1, ExamAnswerReport.class);
                        List<QuestionTypeNumber> questionTypeList = (List<QuestionTypeNumber>) JsonUtils.fromJsonList(jsonString2, new TypeToken<List<QuestionTypeNumber>>() {
                        }.getType());

                        Intent intent = new Intent(ActTKDoExam.this, ActTKAnswerReport.class);
                        intent.putExtra("cardList", (Serializable) questionTypeList);//每个题的类型和长度,供练习报告界面进行答题卡横滑显示
                        intent.putExtra("isday",isDayMode);
                        intent.putExtra("examAnswerReport",exam);
                        intent.putExtra("paperId",paperId);
                        intent.putExtra("paperType", paperType);
                        intent.putExtra("subjectId",subjectId);
                        startActivityForResult(intent,12);
                    }

                    @Override
                    public void onFail(String msg) {
                        LogUtils.logWithTag("TAG", "endExamPaperonFail=" + msg);
                        ToastUtils.showShortToast(MyApp.getContext(), "提交失败");
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.logWithTag("TAG", "endExamPaperonError=" + e.getMessage());
                    }
                });
    }


    /**
     * 保存试卷
     */
    private void keepExamPaper() {
        // Saves progress with the current timer reading. The activity closes only after the server
        // confirms; on failure it stays open with a toast.
        Map<String, Object> params = new HashMap<>();
        params.put("paperId", paperId);
        params.put("stuId", MyApp.userId);
        params.put("remainingTime", tk_doexam_time.getCurrentTime());
        ApiClient.getSignedParams(ApiUrls.keepExamPaperUrl, params,
                new ApiCallback() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.logWithTag("TAG", "keepExamPaperOnResponse=" + response);
                        finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        LogUtils.logWithTag("TAG", "keepExamPaperonFail=" + msg);
                        ToastUtils.showShortToast(MyApp.getContext(), "保存失败");
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.logWithTag("TAG", "keepExamPaperonError=" + e.getMessage());
                    }
                });
    }


    @OnClick({R.id.iv_back, R.id.tk_doexam_note, R.id.tk_doexam_card,
            R.id.tk_doexam_collect, R.id.tk_doexam_correct, R.id.tk_doexam_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if(doorAnalysisType == 0)
                    showExitDialog(0,tk_doexam_vp.getCurrentItem());
                else
                    finish();
                break;
            case R.id.tk_doexam_note:
                showNoteDialog();
                break;
            case R.id.tk_doexam_card:
                // In review modes the card needs the paper's order list; an absent or empty list
                // refuses with a toast. Formal papers in answering mode also get no card.
                if(doorAnalysisType != 0 && (examPaperDetail.getOrderList() == null || examPaperDetail.getOrderList().size() <= 0)){
                    showToast(MyApp.getContext(),"暂无答题卡");
                    break;
                }
                if(paperType == 101 && doorAnalysisType == 0){
                    showToast(MyApp.getContext(),"暂无答题卡");
                    break;
                }
                Intent intentCard = new Intent(this, ActTKAnswerCard.class);
                // Answering mode passes the subject and paper ids, while review modes pass the
                // order list carried with the paper.
                if(doorAnalysisType == 0) {
                    intentCard.putExtra("subjectId", subjectId);
                    intentCard.putExtra("paperId", examPaperDetail.getPaperId());
                }else{
                    intentCard.putExtra("cardlist", (Serializable) examPaperDetail.getOrderList());//为空不进
                }
                intentCard.putExtra("isday", isDayMode);
                // The card's result comes back as request 11 in onActivityResult.
                intentCard.putExtra("currentPostion", tk_doexam_vp.getCurrentItem());//int
                intentCard.putExtra("paperName", paperName);
                intentCard.putExtra("dooranalystype",doorAnalysisType);//为了区分收藏结束时的返回结果
                intentCard.putExtra("paperType",paperType);
                startActivityForResult(intentCard,11);
                break;
            case R.id.tk_doexam_collect:
                // When DateUtils.isFastClick returns true, the tap is refused with a toast and no
                // request is sent.
                if (DateUtils.isFastClick()) {
                    showToast(MyApp.getContext(), "点击过于频繁,请稍后再试");
                    return;
                }
                collectQuestion();
                break;
            case R.id.tk_doexam_correct:
                //纠错对话框
                showCorrectDialog();
                break;
            case R.id.tk_doexam_setting:
                showToast(MyApp.getContext(),"该功能正在开发,敬请期待!");
                break;
            default:
                break;
        }


    }

    /**
     * Opens the note dialog set to not public. On submit it posts the text for the question shown,
     * with answer 1 when public and 0 otherwise, and machineType 2.
     */
    private void showNoteDialog() {
        LogUtils.logWithTag("TAG", "note");
        TKNoteDialog dialog = new TKNoteDialog(ActTKDoExam.this);
        dialog.setisPublic(false);
        dialog.setOnDialogSure("提交", "", new TKNoteDialog.DialogListener() {
            @Override
            public void onClick(String text, boolean ispublic) {
                LogUtils.logWithTag("TAG", "text=" + text + ";ispublic=" + ispublic);
                Map<String, Object> params = new HashMap<>();
                params.put("subjectId",subjectId);
                params.put("stuId", MyApp.userId);
                // Evaluated when submit is pressed, so the note attaches to the page in view at
                // that moment, or to its nested question for a type 7 entry.
                params.put("questionId", getQuestionApp(-1).getQuestionId());
                params.put("content", text);
                params.put("answer", ispublic ? 1 : 0);
                params.put("machineType", 2);
                ApiClient.getSignedParams(ApiUrls.insertStuNoteUrl, params, new ApiCallback() {
                            @Override
                            public void onResponse(String response) {
                                LogUtils.logWithTag("TAG", "insertStuNoteONResponse=" + response);
                                showToast(MyApp.getContext(), "记录成功");
                            }

                            @Override
                            public void onFail(String msg) {
                                LogUtils.logWithTag("TAG", "insertStuNoteonFail=" + msg);
                                showToast(MyApp.getContext(), msg);
                            }

                            @Override
                            public void onError(Request request, Exception e) {
                                LogUtils.logWithTag("TAG", "insertStuNoteonError=" + e.getMessage());
                            }
                        }
                );
            }
        });
        dialog.show();
    }

    /**
     * 纠错提醒
     */
    private void showCorrectDialog() {
        // The tag chosen in the dialog is sent as errorType by uploadError.
        LogUtils.logWithTag("TAG", "correct");
        TKCorrectDialog dialog = new TKCorrectDialog(ActTKDoExam.this);
        dialog.setOnDialogSure(new TKCorrectDialog.DialogListener() {
            @Override
            public void onClick(String feecbackText, int tagChoice) {
                LogUtils.logWithTag("TAG", "text=" + feecbackText + ";errortype=" + tagChoice);
                uploadError(feecbackText,tagChoice);
            }
        });
        dialog.show();
    }



    /**
     * Posts the feedback for the current question. Every outcome is only logged, so no
     * confirmation is shown to the user.
     */
    private void uploadError(String feecbackText, int tagChoice) {
        Map<String, Object> params = new HashMap<>();
        params.put("stuId", MyApp.userId);
        params.put("questionId", getQuestionApp(-1).getQuestionId());
        params.put("machineType", 2);
        params.put("errorType", tagChoice);
        params.put("content", feecbackText);
        ApiClient.getSignedParams(ApiUrls.updateErrorUrl, params,
                new ApiCallback() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.logWithTag("TAG", "updateErrorOnresponse=" + response);
                    }

                    @Override
                    public void onFail(String msg) {
                        LogUtils.logWithTag("TAG", "updateErroronFail=" + msg);
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.logWithTag("TAG", "updateErroronError=" + e.getMessage());

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logWithTag("TAG", "requestCode=" + requestCode + ";resultCode=" + resultCode + ";data=" + data);
        if (requestCode == 11 && resultCode == RESULT_OK && data != null) {
            String resultType = data.getStringExtra("resulttype");
            if ("again".equals(resultType)) {
                reloadPaper();//答题卡重做
            } else if ("finish".equals(resultType)) {
                showExitDialog(2,tk_doexam_vp.getCurrentItem());//答题卡结束作答
            } else if ("resultback".equals(resultType)) {//显示某道题
                int selectPosition = data.getIntExtra("selectPosition", 0);//普通模式选中提交之后
                // When this changes the page it fires onPageSelected, which in answering mode
                // uploads the page being left.
                tk_doexam_vp.setCurrentItem(selectPosition,false);
            }
        }else if(requestCode == 12 && resultCode == RESULT_OK && data != null){
            int answerreport = data.getIntExtra("answerreport", 0);
            LogUtils.logWithTag("TAG", "answerreport="+answerreport);
            switch (answerreport){
                case 0:
                    finish();
                    break;
                case 1:
                    // The returned Intent must carry the extras initData reads, the
                    // ExamPaperDetail in particular.
                    dataIntent = data;
                    initData();
                    break;
                case 2:
                    //使用返回的数据重新初始化题目
                    dataIntent = data;
                    initData();
                    break;
                case 3:
                    //使用返回的数据重新初始化题目
                    dataIntent = data;
                    initData();
                    break;
            }

        }
    }



    /**
     * Requests a fresh copy of the same paper from ExamPaperManager behind a progress spinner. The
     * resulting Intent replaces dataIntent, and initData rebuilds the pages, timer and title. On
     * failure the spinner closes and the old paper stays.
     */
    private void reloadPaper() {
        showDefaultProgress();
        //重新作答,重新获取试卷数据
        ExamPaperManager.getInstance().startExam(subjectId, paperType, paperId, paperName, 1,
                new ExamPaperManager.ExamCallback() {
                    @Override
                    public void onIntentReady(Intent intent) {
                        dismissProgress();
                        dataIntent = intent;
                        //初始化数据
                        initData();
                    }

                    @Override
                    public void onFail(String msg) {
                        dismissProgress();
                    }

                    @Override
                    public void onError(String msg) {
                        dismissProgress();
                    }
                });
    }

    /**
     * Maps a pager index, or -1 for the current page, to its QuestionApp and unwraps type 7
     * entries to their nested question. As a result, collect, note, correction and upload all act
     * on the nested question. Example: on page 2 holding a type 7 entry, getQuestionApp(-1)
     * returns that entry's getQuestion(). Any other index must be within the question list.
     */
    private QuestionApp getQuestionApp(int position) {
        if (position == -1) {//-1表示当前选中的题目
            position = tk_doexam_vp.getCurrentItem();//获取当前选中的item
        }
        QuestionApp questionApp = examPaperDetail.getQuestionList().get(position);
        if (questionApp.getQuestionType() == 7) {//综合题获取题目内容
            questionApp = questionApp.getQuestion();
        }
        return questionApp;
    }

    /**
     * 收藏或取消收藏问题
     */
    private void collectQuestion() {
        // Captured once, so the response flips the flag on the question that was tapped even if
        // the pager has moved since.
        final QuestionApp questionApp = getQuestionApp(-1);
        showDefaultProgress();
        Map<String,Object> params = new HashMap<>();
        params.put("stuId", MyApp.userId);
        params.put("subjectId", subjectId);
        Log.e("TAG","questionApp="+questionApp+";questionApp.getisCollect="+questionApp.getIsCollect());
        // An isCollect of 0 sends type 2 and any other value sends type 1. On success the flag
        // toggles: 1 becomes 0 with the "cancel favorite" label, and anything else becomes 1 with
        // the "favorite" label.
        if (questionApp.getIsCollect() == 0) {//根据当前收藏状态选择操作类型
            params.put("type", 2);
        } else {
            params.put("type", 1);
        }
        params.put("questionId", questionApp.getQuestionId());
        params.put("machineType", 2);

        ApiClient.getSignedParams(ApiUrls.collectUrl, params,
                new ApiCallback() {
                    @Override
                    public void onResponse(String response) {
                        dismissProgress();
                        LogUtils.logWithTag("TAG", "collectresponse=" + response);
                        int collectState = 0;
                        LogUtils.logWithTag("TAG", "questionApp.getIsCollect()="+questionApp.getIsCollect());
                        if (questionApp.getIsCollect() == 1) {//原来未收藏,改为已收藏状态
                            collectState = 0;
                            tk_doexam_collect.setSelected(true);
                            tk_doexam_collect.setText("取消收藏");
                        } else {
                            collectState = 1;
                            tk_doexam_collect.setSelected(false);
                            tk_doexam_collect.setText("收藏");
                        }
                        LogUtils.logWithTag("TAG", "currentisCorrent="+collectState);
                        questionApp.setIsCollect(collectState);
                    }

                    @Override
                    public void onFail(String msg) {
                        LogUtils.logWithTag("TAG", "collectonFail=" + msg);
                        dismissProgress();
                        showToast(MyApp.getContext(), msg);
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.logWithTag("TAG", "collectonError=" + e.getMessage());
                        dismissProgress();
                        showToast(MyApp.getContext(), "操作失败");
                    }
                });
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue = false;
        // In answering mode the back key opens the type 0 exit dialog and returns false. Other
        // keys and other modes go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && doorAnalysisType == 0) {
            showExitDialog(0,tk_doexam_vp.getCurrentItem());
        } else {
            returnValue = super.onKeyDown(keyCode, event);
        }
        return returnValue;
    }

    /**
     * Serves pages straight from questionFragments, so that list must be rebuilt before a new
     * adapter is set.
     */
    private class QuestionPagerAdapter extends FragmentStatePagerAdapter {

        public QuestionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Empty override: pages that leave the pager's range are not removed from the
         * FragmentManager, so the fragments kept in questionFragments stay in place.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {//不销毁fragment
        }

        @Override
        public Fragment getItem(int position) {
            return questionFragments.get(position);
        }


        @Override
        public int getCount() {
            return questionFragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            if (object.getClass().getName().equals(ExamChoiceFragment.class.getName())
                    || object.getClass().getName().equals(ExamWriteFragment.class.getName()))
                return POSITION_NONE;//题目fragment每次都重新加载
            else
                return super.getItemPosition(object);
        }

    }
}
