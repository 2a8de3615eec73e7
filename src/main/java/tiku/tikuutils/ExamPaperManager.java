/*
 * Builds the launch Intent for the exam screen ActTKDoExam from four server requests: starting a
 * paper, analysing a paper, practising questions by type, and analysing questions by type. Each
 * public method fills a parameter map that always carries MyApp.userId as stuId and passes it to
 * ApiClient.getSignedParams with an ApiUrls endpoint. The response handler parses the "data" field
 * into an ExamPaperDetailData. The caller's ExamCallback then receives either the ready Intent, a
 * failure message or an exception message, and no method here starts the activity itself. The
 * "dooranalystype" extra tells the screen which entry was used: 0 for exam or practice, 1 for
 * paper analysis, 2 for typed analysis.
 */
package tiku.tikuutils;

import network.ApiCallback;
import network.ApiClient;

import android.content.Intent;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import tiku.activity.ActTKDoExam;
import tiku.model.ExamPaperDetailData;
import tiku.model.QuestionApp;

public class ExamPaperManager {

    /**
     * Single shared instance, created lazily on the first getInstance call. The class keeps no
     * other state, so every method works only from its arguments and MyApp.userId.
     */
    private static ExamPaperManager instance;

    public static ExamPaperManager getInstance() {
        if (instance == null) {
            instance = new ExamPaperManager();
        }
        return instance;
    }

    /**
     * A completed request reaches one of these methods: onIntentReady with a prepared ActTKDoExam
     * Intent, onFail with the server's failure text or the no-questions message, or onError with
     * the exception's message, which may be null.
     */
    public interface ExamCallback {
        void onIntentReady(Intent intent);

        void onError(String errorMsg);

        void onFail(String msg);
    }

    /**
     * Starts one paper by sending paperId, subjectId, isEnd and the student id. The caller's name,
     * type and id then overwrite whatever the parsed detail holds for those fields before the
     * Intent is built.
     */
    public void startExam(final String subjectId, final int paperType, final String paperId, final String paperName, final int isEnd, final ExamCallback callback) {
        final Map<String, Object> mapparams = new HashMap<>();
        mapparams.put("paperId", paperId);
        mapparams.put("stuId", MyApp.userId);
        mapparams.put("subjectId", subjectId);
        mapparams.put("isEnd", isEnd);
        ApiClient.getSignedParams(ApiUrls.startExamUrl, mapparams, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.logWithTag("TAG", "startExamonresponse=" + response);
                String data = JsonUtils.getJsonString(response, "data");
                ExamPaperDetailData examPaperDetailData = JsonUtils.fromJson(data, ExamPaperDetailData.class);
                examPaperDetailData.setPaperName(paperName);
                examPaperDetailData.setPaperType(paperType);
                examPaperDetailData.setPaperId(paperId);
                Intent intent = new Intent(MyApp.getContext(), ActTKDoExam.class);
                intent.putExtra("subjectId", subjectId);
                intent.putExtra("ExamPaperDetail", examPaperDetailData);
                intent.putExtra("dooranalystype", 0);//直接从试卷进出
                callback.onIntentReady(intent);
            }

            @Override
            public void onFail(String response) {
                LogUtils.logWithTag("TAG", "startExamonFail=" + response);
                // The caller is told of the failure before the generic toast is shown, whereas the
                // two analysis methods show the toast first.
                callback.onFail(response);
                ToastUtils.showShortToast(MyApp.getContext(), "操作失败");
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logWithTag("TAG", "startExamonError=" + e.getMessage());
                callback.onError(e.getMessage());
            }
        });
    }

    /**
     * Opens the analysis of one paper. A null subjectId skips the request entirely, so no callback
     * method is called. subjectId is not sent to the server; it is only copied into the Intent.
     */
    public void startQuestionAnalysis(final String subjectId, final String paperId, final int paperType, final String paperName, final int isEnd, final ExamCallback callback) {
        if (subjectId != null) {
            final Map<String, Object> mapparams = new HashMap<>();
            mapparams.put("paperId", paperId);
            mapparams.put("stuId", MyApp.userId);
            mapparams.put("isEnd", isEnd);//1 全部解析, 2 错题解析
            ApiClient.getSignedParams(ApiUrls.questionAnalysisUrl, mapparams, new ApiCallback() {
                @Override
                public void onResponse(String response) {
                    LogUtils.logWithTag("TAG", "questionAnalysisOnResponse=" + response);
                    String data = JsonUtils.getJsonString(response, "data");
                    ExamPaperDetailData examPaperDetailData = JsonUtils.fromJson(data, ExamPaperDetailData.class);
                    examPaperDetailData.setPaperName(paperName);
                    examPaperDetailData.setPaperId(paperId);
                    examPaperDetailData.setPaperType(paperType);
                    // An absent or empty question list does not open the screen. Instead the
                    // no-wrong-questions toast is shown and onFail receives the same text.
                    if (examPaperDetailData.getQuestionList() != null && examPaperDetailData.getQuestionList().size() > 0) {
                        Intent intent = new Intent(MyApp.getContext(), ActTKDoExam.class);
                        intent.putExtra("subjectId", subjectId);
                        intent.putExtra("ExamPaperDetail", examPaperDetailData);
                        intent.putExtra("dooranalystype", 1);//从解析进出
                        callback.onIntentReady(intent);
                    } else {
                        ToastUtils.showShortToast(MyApp.getContext(), "没有错题");
                        callback.onFail("没有错题");
                    }
                }

                @Override
                public void onFail(String response) {
                    LogUtils.logWithTag("TAG", "questionAnalysisonFail=" + response);
                    ToastUtils.showShortToast(MyApp.getContext(), "操作失败");
                    callback.onFail(response);
                }

                @Override
                public void onError(Request request, Exception e) {
                    LogUtils.logWithTag("TAG", "questionAnalysisonError=" + e.getMessage());
                    callback.onError(e.getMessage());
                }
            });
        }
    }

    /**
     * Practises questions of one type across a subject rather than one paper. The response data is
     * a bare JSON array of QuestionApp, so a new ExamPaperDetailData is built around it with only
     * paperType and the list set, leaving name and id unset.
     */
    public void startQuestionsByType(final String subjectId, final int paperType, final int type, final ExamCallback callback) {
        final Map<String, Object> mapparams = new HashMap<>();
        mapparams.put("stuId", MyApp.userId);
        mapparams.put("subjectId", subjectId);
        mapparams.put("type", type);
        ApiClient.getSignedParams(ApiUrls.errorAgainUrl, mapparams, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.logWithTag("TAG", "startExamonresponse=" + response);
                String data = JsonUtils.getJsonString(response, "data");
                // The anonymous TypeToken keeps the generic element type so the elements are
                // parsed as QuestionApp; the cast only satisfies the compiler.
                List<QuestionApp> list = (List<QuestionApp>) JsonUtils.fromJsonList(data, new TypeToken<List<QuestionApp>>() {
                }.getType());
                ExamPaperDetailData examPaperDetailData = new ExamPaperDetailData();
                examPaperDetailData.setPaperType(paperType);
                // Unlike the analysis methods, this path opens the screen without checking whether
                // the list is null or empty.
                examPaperDetailData.setQuestionList(list);
                Intent intent = new Intent(MyApp.getContext(), ActTKDoExam.class);
                intent.putExtra("subjectId", subjectId);
                intent.putExtra("ExamPaperDetail", examPaperDetailData);
                intent.putExtra("dooranalystype", 0);//做题模式
                callback.onIntentReady(intent);
            }

            @Override
            public void onFail(String response) {
                LogUtils.logWithTag("TAG", "startExamonFail=" + response);
                callback.onFail(response);
                ToastUtils.showShortToast(MyApp.getContext(), "操作失败");
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logWithTag("TAG", "startExamonError=" + e.getMessage());
                callback.onError(e.getMessage());
            }
        });
    }

    /**
     * Opens the analysis of one question type in a subject. As in startQuestionAnalysis, a null
     * subjectId means no request and no callback, but here subjectId is also sent. Only paperType
     * is copied onto the parsed detail.
     */
    public void startAnalysisByType(final String subjectId, final int paperType, final int type, final ExamCallback callback) {
        if (subjectId != null) {
            final Map<String, Object> mapparams = new HashMap<>();
            mapparams.put("subjectId", subjectId);
            mapparams.put("stuId", MyApp.userId);
            mapparams.put("type", type);
            ApiClient.getSignedParams(ApiUrls.errorQuestionAnalysisUrl, mapparams, new ApiCallback() {
                @Override
                public void onResponse(String response) {
                    LogUtils.logWithTag("TAG", "questionAnalysisOnResponse=" + response);
                    String data = JsonUtils.getJsonString(response, "data");
                    ExamPaperDetailData examPaperDetailData = JsonUtils.fromJson(data, ExamPaperDetailData.class);
                    examPaperDetailData.setPaperType(paperType);
                    if (examPaperDetailData.getQuestionList() != null && examPaperDetailData.getQuestionList().size() > 0) {
                        Intent intent = new Intent(MyApp.getContext(), ActTKDoExam.class);
                        intent.putExtra("subjectId", subjectId);
                        intent.putExtra("ExamPaperDetail", examPaperDetailData);
                        intent.putExtra("dooranalystype", 2);//从解析进出
                        callback.onIntentReady(intent);
                    } else {
                        ToastUtils.showShortToast(MyApp.getContext(), "没有错题");
                        callback.onFail("没有错题");
                    }
                }

                @Override
                public void onFail(String response) {
                    LogUtils.logWithTag("TAG", "questionAnalysisonFail=" + response);
                    ToastUtils.showShortToast(MyApp.getContext(), "操作失败");
                    callback.onFail(response);
                }

                @Override
                public void onError(Request request, Exception e) {
                    LogUtils.logWithTag("TAG", "questionAnalysisonError=" + e.getMessage());
                    callback.onError(e.getMessage());
                }
            });
        }
    }

}
