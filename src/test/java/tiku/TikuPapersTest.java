/*
 * Robolectric tests of the paper lists in ActTKExam, the paper detail, the my practice list and
 * daily practice. Papers and answers are put on the server first, as tkPapers rows or through
 * signed calls, and each test then checks what a list shows and which screen, and which
 * ExamPaperDetailData extra, its buttons start. setUp seeds the tk tables and logs in student
 * 1001; tearDown clears MyApp.userId.
 */
package tiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tiku.TikuFixtures.call;
import static tiku.TikuFixtures.click;
import static tiku.TikuFixtures.next;
import static tiku.TikuFixtures.text;
import static tiku.TikuFixtures.withText;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.TestSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;
import tiku.activity.ActTKDailyPractice;
import tiku.activity.ActTKDoExam;
import tiku.activity.ActTKExam;
import tiku.activity.ActTKExamPaperDetail;
import tiku.activity.ActTKMyTest;
import tiku.model.ExamPaperDetailData;

/** Past and mock papers with their detail, my practice, daily practice. */
@RunWith(RobolectricTestRunner.class)
public class TikuPapersTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = TikuFixtures.fresh();
        TestSupport.logIn("1001");
    }

    @After
    public void tearDown() {
        MyApp.userId = null;
    }

    /**
     * Opens the paper list for one examtype in subject s1 and waits for its first load.
     */
    private static ActivityController<ActTKExam> papers(int examtype) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActTKExam.class)
                .putExtra("examtype", examtype).putExtra("subjectId", "s1");
        ActivityController<ActTKExam> c = Robolectric.buildActivity(ActTKExam.class, intent).setup();
        TestSupport.settle();
        return c;
    }

    private static ExamPaperDetailData paperOf(android.app.Activity exam) {
        // Reads the question set a started exam screen received as its ExamPaperDetail extra.
        return (ExamPaperDetailData) exam.getIntent().getSerializableExtra("ExamPaperDetail");
    }

    @Test
    public void mockPapersPageAndStartFromTheDetail() {
        // Eleven more papers of paperType 2, each with one question, give the list more than one
        // page.
        for (int i = 1; i <= 11; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("paperId", "M" + i);
            p.addProperty("subjectId", "s1");
            p.addProperty("paperName", "模拟卷" + i);
            p.addProperty("paperType", 2);
            p.addProperty("paperLimitTime", 30);
            p.add("items", new JsonArray());
            JsonArray ids = new JsonArray();
            ids.add("q1");
            p.add("questionIds", ids);
            server.table("tkPapers").add(p);
        }
        try (ActivityController<ActTKExam> c = papers(2)) {
            ActTKExam list = c.get();
            assertEquals("模拟试卷", text(list, R.id.titlename));
            RecyclerView rows = (RecyclerView) list.findViewById(R.id.tk_exam_rcy);
            // The first load shows 10 rows; the pull up loads the rest, bringing the count to 13.
            assertEquals(10, rows.getAdapter().getItemCount());
            TikuFixtures.pullUp(list.findViewById(R.id.tk_exam_mrl), rows);
            assertEquals(13, rows.getAdapter().getItemCount());
            // Scrolling back binds row 0 again, since findViewByPosition only finds bound rows.
            rows.scrollToPosition(0);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            View first = rows.getLayoutManager().findViewByPosition(0);
            assertNotNull(withText(first, "初级会计实务模拟试卷(一)"));
            assertNotNull(withText(first, "总分50.0分"));
            assertNotNull(withText(first, "做题"));
            click(first);
            try (ActivityController<ActTKExamPaperDetail> d = next(list, ActTKExamPaperDetail.class)) {
                ActTKExamPaperDetail detail = d.get();
                assertEquals("初级会计实务模拟试卷(一)", text(detail, R.id.tk_exampaperdetail_title));
                assertEquals("50.0分", text(detail, R.id.tk_examdetail_totalscore));
                assertEquals("30分钟", text(detail, R.id.tk_examdetail_totaltime));
                // The detail's list shows three rows.
                assertEquals(3, ((RecyclerView) detail.findViewById(R.id.tk_exampaperdetail_rcy)).getAdapter().getItemCount());
                click(detail, R.id.tk_exampaperdetail_goon);
                // Starting the exam closes the detail screen.
                assertTrue(detail.isFinishing());
                Intent exam = shadowOf(detail).getNextStartedActivity();
                ExamPaperDetailData paper = (ExamPaperDetailData) exam.getSerializableExtra("ExamPaperDetail");
                assertEquals("P2", paper.getPaperId());
                // The started paper's time is 1800, which is the 30分钟 shown on the detail times
                // 60.
                assertEquals(1800, paper.getPaperTime());
                assertEquals(5, paper.getQuestionList().size());
            }
        }
    }

    @Test
    public void pastPaperDoneShowsRedoAndOpensItsAnalysis() {
        // P1 is submitted by 1001 first, so its row offers 重做 and counts 2人参考.
        TikuFixtures.takePaper("1001", "P1", "q1", "A");
        try (ActivityController<ActTKExam> c = papers(1)) {
            ActTKExam list = c.get();
            assertEquals("历年真题", text(list, R.id.titlename));
            View row = ((RecyclerView) list.findViewById(R.id.tk_exam_rcy)).getLayoutManager().findViewByPosition(0);
            assertNotNull(withText(row, "2人参考"));
            assertNotNull(withText(row, "重做"));
            click(row.findViewById(R.id.tk_item_oldyear_analysis));
            Intent analysis = shadowOf(list).getNextStartedActivity();
            // The analysis intent carries dooranalystype 1 and the paper's seven questions.
            assertEquals(1, analysis.getIntExtra("dooranalystype", -1));
            assertEquals(7, ((ExamPaperDetailData) analysis.getSerializableExtra("ExamPaperDetail")).getQuestionList().size());
        }
    }

    /** ActTKMyTest: a row's continue goes on with the kept paper, 解析 opens the finished one's analysis. */
    @Test
    public void myPracticeContinuesAndAnalyses() {
        TikuFixtures.takePaper("1001", "P1", "q1", "A");
        // P2 is started, one answer given and the paper kept with remainingTime 1500, so it stays
        // unfinished.
        call("exam/startExam", "stuId", "1001", "paperId", "P2", "subjectId", "s1", "isEnd", "1");
        call("exam/doQuestion", "stuId", "1001", "paperId", "P2", "questionId", "q2", "answerContent", "B",
                "remainingTime", "1500", "duringAnswer", "300");
        call("exam/keepExamPaper", "stuId", "1001", "paperId", "P2", "remainingTime", "1500");
        try (ActivityController<ActTKMyTest> c = TikuFixtures.start(ActTKMyTest.class, "subjectId", "s1")) {
            ActTKMyTest mine = c.get();
            RecyclerView rows = (RecyclerView) mine.findViewById(R.id.tk_mytest_rcy);
            assertEquals(2, rows.getAdapter().getItemCount());
            // The kept paper is row 0 and the submitted P1 is row 1.
            View kept = rows.getLayoutManager().findViewByPosition(0);
            assertNotNull(withText(kept, "初级会计实务模拟试卷(一)"));
            assertNotNull(withText(kept, "继续做题"));
            click(kept.findViewById(R.id.tk_item_ansrecord_goon));
            // Continuing uses startActivityForResult, so the intent is read with
            // getNextStartedActivityForResult; it carries dooranalystype 0.
            Intent goOn = shadowOf(mine).getNextStartedActivityForResult().intent;
            assertEquals(0, goOn.getIntExtra("dooranalystype", -1));
            ExamPaperDetailData paper = (ExamPaperDetailData) goOn.getSerializableExtra("ExamPaperDetail");
            // The kept remaining time, 1500, becomes the paper time, and the earlier answer B is
            // restored on its first question.
            assertEquals(1500, paper.getPaperTime());
            assertEquals("B", paper.getQuestionList().get(0).getStudentAnswer());
            View done = rows.getLayoutManager().findViewByPosition(1);
            click(done.findViewById(R.id.tk_item_recordanalysis));
            Intent analysis = shadowOf(mine).getNextStartedActivity();
            assertEquals(1, analysis.getIntExtra("dooranalystype", -1));
            assertEquals("P1", ((ExamPaperDetailData) analysis.getSerializableExtra("ExamPaperDetail")).getPaperId());
        }
    }

    @Test
    public void dailyPracticeListsDaysAndOpensAPaper() {
        try (ActivityController<ActTKDailyPractice> c = TikuFixtures.start(ActTKDailyPractice.class, "subjectId", "s1")) {
            ActTKDailyPractice daily = c.get();
            assertEquals("每日一练", text(daily, R.id.titlename));
            View days = daily.findViewById(R.id.tk_daily_rcy);
            assertNotNull(withText(days, "2019-05-02"));
            assertNotNull(withText(days, "2019-05-01"));
            View paper = withText(days, "每日一练 5月2日");
            // 完成0/2: none of the set's two questions is answered yet.
            assertNotNull(withText(days, "完成0/2"));
            // The clickable row is the title text's grandparent.
            click((View) paper.getParent().getParent());
            try (ActivityController<ActTKDoExam> exam = next(daily, ActTKDoExam.class)) {
                ExamPaperDetailData started = paperOf(exam.get());
                assertEquals("D1", started.getPaperId());
                assertEquals(5, started.getPaperType());
                assertEquals(2, started.getQuestionList().size());
            }
        }
    }

    @Test
    public void dailyPracticeOpensTheAnalysisOfAFinishedSet() {
        // D1 is submitted with both answers, so its row offers the analysis.
        TikuFixtures.takePaper("1001", "D1", "q1", "A", "q4", "B");
        try (ActivityController<ActTKDailyPractice> c = TikuFixtures.start(ActTKDailyPractice.class, "subjectId", "s1")) {
            ActTKDailyPractice daily = c.get();
            View row = (View) withText(daily.findViewById(R.id.tk_daily_rcy), "每日一练 5月2日").getParent().getParent();
            click(row.findViewById(R.id.tk_item_oldyear_analysis));
            try (ActivityController<ActTKDoExam> analysis = next(daily, ActTKDoExam.class)) {
                // The analysis opens the exam screen with dooranalystype 1 on paper D1.
                assertEquals(1, analysis.get().getIntent().getIntExtra("dooranalystype", -1));
                assertEquals("D1", paperOf(analysis.get()).getPaperId());
            }
        }
    }
}
