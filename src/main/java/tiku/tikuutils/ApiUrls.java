/*
 * Builds each endpoint address of the question-bank API once, when the class is initialized. Each
 * address joins a host taken from the system property xuehuiwang.api.host (or its default) with
 * the fixed prefix tiku-inter/v1/ and a per-endpoint path. All fields are public static and not
 * final, and each endpoint string is concatenated only at initialization. Reassigning baseUrl or
 * apiRootUrl later therefore leaves the endpoints already built unchanged. Setting the property
 * after the class has loaded also has no effect on them.
 */
package tiku.tikuutils;

public class ApiUrls {
    /**
     * The property value is used exactly as given, and tiku-inter/ is appended with no separator.
     * A host H that ends in a slash gives H + tiku-inter/, while an H without one runs straight
     * into tiku-inter with no slash between them.
     */
    public static String baseUrl = System.getProperty("xuehuiwang.api.host", "http://api.example/") + "tiku-inter/";
    /**
     * Shared root for each endpoint below; for a host H, firstTiKuUrl, for example, resolves to H
     * + tiku-inter/v1/exam/getFirstTiKuApp.
     */
    public static String apiRootUrl = baseUrl + "v1/";

    public static String firstTiKuUrl = apiRootUrl + "exam/getFirstTiKuApp";//获取一级题库
    public static String examDailyUrl = apiRootUrl + "daily/examDaily";//每日一练
    public static String rankListUrl = apiRootUrl + "rankApp/rankList";//排名
    public static String chapterLoadUrl = apiRootUrl + "chapter/load";//获取考试分类接口
    public static String chapterExamNumberUrl = apiRootUrl + "chapter/lodExamMum";//分类考试题目详情
    public static String examPaperByTypeUrl = apiRootUrl + "exam/examPaperByType";//根据考试分类获取所有试卷
    public static String loadErrorUrl = apiRootUrl + "error/loadError";//错题集
    public static String loadPracticeUrl = apiRootUrl + "exam/loadPractice";//根据试卷ID加载试卷信息
    public static String loadFallibleUrl = apiRootUrl + "fallible/loadFallible";//获取易错题集合
    public static String clearFallibleUrl = apiRootUrl + "fallible/clear";//清空易错题集
    public static String reportChapterUrl = apiRootUrl + "report/reportChapter";//练习报告-练习情况
    public static String reportListUrl = apiRootUrl + "report/reportList";//练习报告-查看答题记录
    public static String notesNumberUrl = apiRootUrl + "studentNote/notesNumber";//笔记数量
    public static String collectNumberByTypeUrl = apiRootUrl + "collect/collectNumberByType";//收藏数量
    public static String notesByTypeUrl = apiRootUrl + "studentNote/notesByType";//我的笔记列表
    public static String insertCollectUrl = apiRootUrl + "studentNote/insertColler";//更新收藏状态
    public static String deleteNoteUrl = apiRootUrl + "studentNote/delectNote";//删除笔记
    public static String insertNoteUrl = apiRootUrl + "studentNote/insertNote";//添加笔记
    public static String editNoteUrl = apiRootUrl + "studentNote/editNote";//编辑笔记
    public static String findQuestionUrl = apiRootUrl + "chapter/findQuestion";//查询试题内容：例:抽查错题
    public static String examMessageUrl = apiRootUrl + "exam/examMessage";//获取正在考试试卷
    public static String doQuestionUrl = apiRootUrl + "exam/doQuestion";//做题
    public static String keepExamPaperUrl = apiRootUrl + "exam/keepExamPaper";//保存试卷
    public static String endExamPaperUrl = apiRootUrl + "exam/endExamPaper1";//完成试卷
    public static String insertProblemUrl = apiRootUrl + "studentNote/insertProblem";//提交问题
    public static String updateScoreUrl = apiRootUrl + "exam/updateScore";//保存得分
    public static String collectUrl = apiRootUrl + "collect/collect";//更改收藏状态
    public static String updateErrorUrl = apiRootUrl + "collect/updateError";//更改错题
    public static String paperOrderUrl = apiRootUrl + "exam/paperOrder";//试卷分类排序
    public static String startExamUrl = apiRootUrl + "exam/startExam";//开始考试
    public static String doChapterUrl = apiRootUrl + "exam/doChapter";//考试详情
    public static String errorAgainUrl = apiRootUrl + "error/errorAgain";//再错一遍
    public static String questionAnalysisUrl = apiRootUrl + "exam/questionAnalysis1";//试卷解析
    public static String collectQuestionUrl = apiRootUrl + "collect/collectQuestion";//获取收藏题集
    public static String errorQuestionAnalysisUrl = apiRootUrl + "error/errorQuestionAnalysis";//错题解析
    public static String findFallibleQuestionUrl = apiRootUrl + "fallible/findFallibleQuestion";//获取易错题详情
    public static String doFallibleAppUrl = apiRootUrl + "fallible/doFallibleApp";//开始易错练习
    /**
     * Built the same way as the other endpoints, by appending a path to apiRootUrl.
     */
    public static String insertStuNoteUrl = apiRootUrl  + "studentNote/insertStuNote";//插入笔记
}
