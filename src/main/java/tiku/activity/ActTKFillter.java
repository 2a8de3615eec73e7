/*
 * Lets the user choose filters for a chapter practice or an error-prone practice session, then
 * fetches the questions and opens the exam screen. Ids and counts come from the intent. The screen
 * loads per-type question counts for the current done or undone mode and shows them in a
 * single-choice grid. Start requests a set with the chosen type, count and mode. fillterType picks
 * both endpoints and the paper type, 3 for chapters and 4 for error-prone. The switch, radio group
 * and grid listeners write selectedType, selectedNumber, questionCount and queryUndone, which the
 * start request reads.
 */
package tiku.activity;

import network.ApiCallback;
import network.ApiClient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.kyleduo.switchbutton.SwitchButton;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import tiku.adapter.ChapterFilterAdapter;
import tiku.model.ExamPaperDetailData;
import tiku.model.QuestionTypeNumber;
import tiku.tikuutils.ApiUrls;
import tiku.view.RadioGroupEx;

public class ActTKFillter extends BaseActivity
{
    @BindView(R.id.titlename)
    TextView titleName;

    @BindView(R.id.tk_fillter_ing)
    LinearLayout tk_fillter_ing;

    @BindView(R.id.tk_fillter_doorno)
    TextView tk_fillter_doorno;

    @BindView(R.id.tk_fillter_switch)
    SwitchButton tk_fillter_switch;

    @BindView(R.id.tk_fillter_quesnum)
    TextView tk_fillter_quesnum;

    @BindView(R.id.tk_fillter_rg)
    RadioGroup tk_fillter_rg;

    @BindView(R.id.tk_fillter_fifteen)
    RadioButton tk_fillter_fifteen;

    @BindView(R.id.tk_fillter_rg_questype)
    RadioGroupEx tk_fillter_rg_questype;

    @BindView(R.id.tk_fillter_questype)
    GridView tk_fillter_questype;


    private String subjectId;//科目id

    private String chapterId;//章节id

    private String partId;//部分id

    private String examId;//试卷id

    private int totalNum;//总题数

    /**
     * Starts at 15 to match the pre-checked fifteen button. The radio listener sets it to 5, 15 or
     * 25.
     */
    int questionCount=15;//题目数量

    /**
     * Sent as queryType 1 when true and 2 when false, both in the type-count query and in the
     * start request.
     */
    private boolean queryUndone=true;//查询条件,true代表未做,false代表已做

    private int selectedType=0;//题型类型

    /**
     * A value of zero or less makes the start button show a toast instead of sending a request.
     */
    private int selectedNumber;//题目数量

    /**
     * onCreate defaults it to 1 when the extra is missing. Any other value selects the error-prone
     * endpoints.
     */
    private int fillterType;//筛选分类,1代表章节,2代表易错题

    private List<QuestionTypeNumber> questionTypes;//题型数量的集合

    private ChapterFilterAdapter questionTypeAdapter;

    private int doNum;//已做题数量


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.tk_act_tkfillter);
        ButterKnife.bind(this);
        titleName.setText("章节练习筛选");
        Intent intent=getIntent();
        //得到章节id
        subjectId=intent.getStringExtra("subjectId");
        chapterId=intent.getStringExtra("chapterId");
        partId=intent.getStringExtra("partId");
        examId=intent.getStringExtra("examId");
        // Both counts default to 0 when absent and are used only for the summary text below.
        totalNum=intent.getIntExtra("totalNum",0);
        doNum=intent.getIntExtra("doNum",0);
        fillterType=intent.getIntExtra("fillterType",1);//筛选类型,1代表章节,2代表易错题
        tk_fillter_quesnum.setText("共有"+totalNum+"道,已做"+doNum+"道");
        if(fillterType==1)
        {
            tk_fillter_doorno.setText("当前为未做题");
        }else
        {
            tk_fillter_doorno.setText("当前为未消灭题");
        }
        // Besides the first load, this call installs the switch and radio listeners.
        loadQuestionTypes();
    }


    //获取题型数量列表
    private void loadQuestionTypes()
    {
        showLoading();
        Map<String,Object>map=new HashMap<>();
        map.put("subjectId",subjectId);
        map.put("chapterId",chapterId);
        // Unlike startPractice, these checks test only for null, so an empty partId or examId
        // would still be sent here.
        if(partId!=null)
        {
            map.put("partId",partId);
        }
        if(examId!=null)
        {
            map.put("examId",examId);
        }
        map.put("queryType",queryUndone==true?1:2);
        map.put("stuId",MyApp.userId);
        String url;
        if(fillterType==1)
        {
            //章节
            url=ApiUrls.findQuestionUrl;
        }else
        {
            //易错题
            url=ApiUrls.findFallibleQuestionUrl;
        }
        ApiClient.getSignedParams(url, map, new ApiCallback()
        {
            @Override
            public void onResponse(String response)
            {
                LogUtils.logWithTag("TAG","findQuestiongOnresponse="+response);
                hideLoading();
                // Only the "data" member of the reply is taken and parsed as a list of
                // QuestionTypeNumber.
                String dataJson=JsonUtils.getJsonString(response,"data");
                Type listType = new TypeToken<List<QuestionTypeNumber>>(){}.getType();
                questionTypes= (List<QuestionTypeNumber>) JsonUtils.fromJsonList(dataJson,listType);
                // showQuestionTypes resets the selection to the first type, or to zero when the
                // list is empty.
                showQuestionTypes();
            }
            @Override
            public void onFail(String msg)
            {
                LogUtils.logWithTag("TAG","findQuestiongonFail="+msg);
                // On failure the previous list and selection stay as they were.
                hideLoading();
            }
            @Override
            public void onError(Request request, Exception e)
            {
                LogUtils.logWithTag("TAG","findQuestiongonError="+e.getMessage());
                hideLoading();
            }
        });
        // Reinstalled on every load, including loads triggered by this listener. Each set replaces
        // the previous listener, so one stays active.
        tk_fillter_switch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton v, boolean isChecked)
            {
                // Checked means undone questions, so toggling flips both the label and the
                // queryType of the reload.
                queryUndone=isChecked;
                LogUtils.logWithTag("TAG","isdo="+queryUndone);
                if(queryUndone)
                {
                    if(fillterType==1)
                    {
                        tk_fillter_doorno.setText("当前为未做题");
                    }else
                    {
                        tk_fillter_doorno.setText("当前为未消灭题");
                    }
                }else
                {
                    if(fillterType==1)
                    {
                        tk_fillter_doorno.setText("当前为已做题");
                    }else
                    {
                        tk_fillter_doorno.setText("当前为已消灭题");
                    }
                }
                loadQuestionTypes();
            }
        });
        // On the first call no radio listener is registered yet, and questionCount already holds
        // 15. On later calls the earlier listener is still attached, so if the user had picked 5
        // or 25, re-checking fifteen fires it and questionCount returns to 15.
        tk_fillter_fifteen.setChecked(true);
        tk_fillter_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i)
            {
                switch (i)
                {
                    case R.id.tk_fillter_five:
                        questionCount=5;
                        break;
                    case R.id.tk_fillter_fifteen:
                        questionCount=15;
                        break;
                    case R.id.tk_fillter_twentyfive:
                        questionCount=25;
                        break;
                }
                LogUtils.logWithTag("TAG","queseCount="+questionCount);
            }
        });
    }

    //显示题型数量列表
    private void showQuestionTypes()
    {
        // With no types the grid is hidden and selectedNumber becomes 0, which blocks start.
        // selectedType keeps its earlier value.
        if(questionTypes==null||questionTypes.size()<=0)
        {
            tk_fillter_questype.setVisibility(View.GONE);
            selectedNumber=0;
        }else
        {
            tk_fillter_questype.setVisibility(View.VISIBLE);
            // The first item is pre-checked and its type and number used, so start is allowed as
            // soon as that type has questions.
            selectedType=questionTypes.get(0).getType();
            selectedNumber=questionTypes.get(0).getNumber();
            tk_fillter_questype.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
            questionTypeAdapter=new ChapterFilterAdapter(this,questionTypes,tk_fillter_questype);
            tk_fillter_questype.setAdapter(questionTypeAdapter);
            tk_fillter_questype.setSelected(true);
            // Checking position 0 makes the grid's checked item match the type and number just
            // copied from item 0.
            tk_fillter_questype.setItemChecked(0,true);
            tk_fillter_questype.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
                {
                    LogUtils.logWithTag("TAG","itemclick="+i);
                    selectedType=questionTypes.get(i).getType();
                    selectedNumber=questionTypes.get(i).getNumber();
                    // The adapter was given the grid, so refreshing it lets each item redraw with
                    // the grid's current checked position.
                    questionTypeAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @OnClick({R.id.iv_back,R.id.tk_fillter_start})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tk_fillter_start:
                //开始练习
                if(selectedNumber<=0)
                {
                    ToastUtils.showShortToast(MyApp.getContext(), "该题型下没有试题，请重新选择");
                }else
                {
                    // The progress layout stays visible until a failure hides it or success
                    // finishes this screen.
                    tk_fillter_ing.setVisibility(View.VISIBLE);
                    startPractice();
                }
                break;
        }
    }

    private void startPractice()
    {
        HashMap<String, Object> map = new HashMap<>();
        map.put("stuId", MyApp.userId);
        map.put("type", selectedType);//题目类型
        map.put("num", questionCount);
        map.put("queryType", queryUndone==true?1:2);
        map.put("subjectId", subjectId);//科目Id
        LogUtils.logWithTag("TAG","type="+selectedType+";num="+questionCount+";quetyp"+queryUndone+";chapterId="+chapterId+";partid="+partId+";examid="+examId);
        // Optional ids are sent only when non-null and non-empty. For example, a chapter-level tap
        // leaves partId null and omits it.
        if (chapterId != null && !chapterId.isEmpty())
        {
            map.put("chapterId", chapterId);//章节Id
        }
        if (partId != null && !partId.isEmpty())
        {
            map.put("partId", partId);//部分Id
        }
        if (examId != null && !examId.isEmpty())
        {
            map.put("examId", examId);
        }
        String url;
        if(fillterType==1)
        {
            url=ApiUrls.doChapterUrl;
        }else
        {
            url=ApiUrls.doFallibleAppUrl;
        }
        ApiClient.getSignedParams(url, map, new ApiCallback()
        {
            @Override
            public void onResponse(String response)
            {
                LogUtils.logWithTag("TAG", "doChapteronResponse="+response);

                String dataJson=JsonUtils.getJsonString(response,"data");
                ExamPaperDetailData data = JsonUtils.fromJson(dataJson, ExamPaperDetailData.class);
                int typeId;
                if(fillterType==1)
                {
                    // The paper type is stamped on the parsed data before it is handed to
                    // ActTKDoExam: 3 for chapter practice, 4 otherwise.
                    typeId=3;
                }else
                {
                    typeId=4;
                }
                data.setPaperType(typeId);
                Intent intent=new Intent(ActTKFillter.this, ActTKDoExam.class);
                intent.putExtra("subjectId",subjectId);
                intent.putExtra("ExamPaperDetail",data);
                intent.putExtra("dooranalystype",0);
                intent.putExtra("totalTime",0);
                startActivity(intent);
                // Finishing takes this screen off the back stack, so leaving the exam does not
                // return to the filters.
                finish();
            }
            @Override
            public void onFail(String msg)
            {
                LogUtils.logWithTag("TAG", "doChapteronFail="+msg);
                tk_fillter_ing.setVisibility(View.GONE);
                ToastUtils.showShortToast(MyApp.getContext(), "请求失败，请重试");
            }
            @Override
            public void onError(Request request, Exception e)
            {
                LogUtils.logWithTag("TAG", "doChapteronError="+e.getMessage());
                tk_fillter_ing.setVisibility(View.GONE);
                ToastUtils.showShortToast(MyApp.getContext(), "请求失败，请重试");
            }
        });

    }
}
