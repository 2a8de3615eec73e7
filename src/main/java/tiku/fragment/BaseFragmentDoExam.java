/*
 * Base for question fragments. It holds the question being shown, its type codes and the mode, and
 * it reports a student's difficulty rating for a question to the server. Subclasses fill
 * questionApp, type, parentType and analysisType while building their view. They return the
 * student's answer through getAnswer and call insertProblem when the student picks a new
 * difficulty level.
 */
package tiku.fragment;

import network.ApiCallback;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.base.BaseFragmentNoTrace;
import com.example.feng.xuehuiwang.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import tiku.model.QuestionApp;
import tiku.tikuutils.ApiUrls;
import network.ApiClient;

/**
 * 做题基类
 */

public abstract class BaseFragmentDoExam extends BaseFragmentNoTrace {
    /**
     * The question passed in to the fragment. For a composite question (type 7) this is the
     * parent, and the fragment shows its child question instead.
     */
    public QuestionApp questionApp;
    /**
     * 题型 questiontype
     * 单选题=1 多选题=2 判断题=3  综合题=7  不定项选择题=6
     */
    int type = 1;
    /**
     * 父questiontype
     * 综合题=7
     */
    int parentType;

    /**
     * Sends the current user id, the question's id and problem, the chosen level from 1 to 3
     * (ExamChoiceFragment passes difficultyIndex + 1). childQuestionApp must be non-null because
     * the log line already calls a method on it.
     */
    public void insertProblem(QuestionApp childQuestionApp, int problem) {
        LogUtils.logWithTag("TAG", "problem=" + problem + ";childQuestionApp=" + childQuestionApp + ";questionid=" + childQuestionApp.getQuestionId());
        Map<String, Object> params = new HashMap<>();
        params.put("stuId", MyApp.userId);
        params.put("questionId", childQuestionApp.getQuestionId());
        params.put("problem", problem);
        // Every callback branch only logs, so the caller gets no result and nothing is retried.
        ApiClient.getSignedParams(ApiUrls.insertProblemUrl, params, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.logWithTag("TAG", "insertProblemOnresponse=" + response);
            }

            @Override
            public void onFail(String failJson) {
                LogUtils.logWithTag("TAG", "insertProblemonFail=" + failJson);
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logWithTag("TAG", "insertProblemOnresponse=" + e.getMessage());
            }
        });
    }

    public void lookAllNote(QuestionApp childQuestionApp) {
        LogUtils.logWithTag("TAG", "lookAllNotechildQuestionApp=" + childQuestionApp+"quetionid"+childQuestionApp.getQuestionId());
        Map<String, Object> params = new HashMap<>();
        params.put("stuId", MyApp.userId);
    }

    //拿到用户答案
    public abstract String getAnswer();

    //0：做题，其他值：显示解析
    public int analysisType;

    public QuestionApp currentQuestion;

}
