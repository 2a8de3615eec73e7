/*
 * Runs the exam screen of the question bank end to end under Robolectric, against the ApiServer
 * returned by TikuFixtures.fresh. Static helpers open a paper through ExamPaperManager, pick
 * options, turn pages, press dialog buttons and read back the stored attempt of student 1001;
 * TikuErrorsTest reuses dialogButton. The tests read an answer from the server after the pager has
 * turned away from its page, or after the submit. Screens started for a result are built by hand
 * from the recorded intent, and their results are handed back with receiveResult.
 */
package tiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tiku.TikuFixtures.call;
import static tiku.TikuFixtures.click;
import static tiku.TikuFixtures.next;
import static tiku.TikuFixtures.text;
import static tiku.TikuFixtures.withText;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.TestSupport;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import tiku.activity.ActTKAnswerCard;
import tiku.activity.ActTKAnswerReport;
import tiku.activity.ActTKDoExam;
import tiku.tikuutils.CusTimer;
import tiku.tikuutils.ExamPaperManager;

/** Answering, keep and submit, the answer card, the report, the analysis, the in-exam tools. */
@RunWith(RobolectricTestRunner.class)
public class TikuExamTest {
    /**
     * Kept so that tests can read stored attempts, votes, collects, notes and corrections straight
     * from the server.
     */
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

    /** The screen ExamPaperManager opens (isEnd 1 start, 2 continue; analysis 1 all, 2 wrong only). */
    static ActivityController<ActTKDoExam> open(String paperId, int paperType, String name, int isEnd, boolean analysis) {
        // A one-slot array lets the anonymous callback hand the intent out. onError and onFail do
        // nothing, so any failure to open shows up as the "paper opened" assertion.
        final Intent[] ready = new Intent[1];
        ExamPaperManager.ExamCallback callback = new ExamPaperManager.ExamCallback() {
            @Override
            public void onIntentReady(Intent intent) {
                ready[0] = intent;
            }

            @Override
            public void onError(String errorMsg) {
            }

            @Override
            public void onFail(String msg) {
            }
        };
        // Analysis goes through startQuestionAnalysis and everything else through startExam. The
        // two take paperId and paperType in opposite order.
        if (analysis) {
            ExamPaperManager.getInstance().startQuestionAnalysis("s1", paperId, paperType, name, isEnd, callback);
        } else {
            ExamPaperManager.getInstance().startExam("s1", paperType, paperId, name, isEnd, callback);
        }
        // The callback is only checked after the server work has been settled.
        TestSupport.settle();
        assertNotNull("paper opened", ready[0]);
        ActivityController<ActTKDoExam> c = Robolectric.buildActivity(ActTKDoExam.class, ready[0]).setup();
        // the host's part: Robolectric shows the window without telling its views, so the timer would not run
        c.get().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        TestSupport.settle();
        return c;
    }

    /** The view of a question page as the pager's adapter holds it now. */
    static View page(ActTKDoExam exam, int index) {
        ViewPager pager = (ViewPager) exam.findViewById(R.id.tk_doexam_vp);
        // A page whose fragment has no view yet fails here with its index, rather than with a
        // NullPointerException later.
        View view = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index).getView();
        assertNotNull("page " + index, view);
        return view;
    }

    static void choose(ActTKDoExam exam, int index, int... options) {
        // Each option index is passed as both position and id. The row view comes from
        // getChildAt(o), which counts only the rows laid out.
        ListView lv = (ListView) page(exam, index).findViewById(R.id.tk_doexam_choice_lv);
        for (int o : options) {
            lv.performItemClick(lv.getChildAt(o), o, o);
        }
        // Idling the main looper runs the work the clicks posted before the caller reads any
        // state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Jumps without smooth scrolling so the page changes at once. Idling and settling then let the
     * answer of the page left behind reach the server.
     */
    static void turn(ActTKDoExam exam, int to) {
        ((ViewPager) exam.findViewById(R.id.tk_doexam_vp)).setCurrentItem(to, false);
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.settle();
    }

    static int current(ActTKDoExam exam) {
        return ((ViewPager) exam.findViewById(R.id.tk_doexam_vp)).getCurrentItem();
    }

    /** Presses the named button of the dialog on screen. */
    static void dialogButton(String label) {
        // Fails unless the latest dialog is showing. The button is found by its visible label
        // inside that dialog's window.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(withText(dialog.getWindow().getDecorView(), label));
    }

    static JsonObject attempt(ApiServer s, String paperId) {
        JsonObject found = null;
        // Scans every attempt on the paper and keeps the last one belonging to student 1001.
        // Returns null when there is none.
        for (JsonObject a : s.where("tkAttempts", "paperId", paperId)) {
            if ("1001".equals(ApiServer.s(a, "stuId"))) {
                found = a;
            }
        }
        return found;
    }

    /** Back, "结束作答": the paper is submitted and the report opens. */
    static ActivityController<ActTKAnswerReport> submit(ActTKDoExam exam) {
        // Back first asks what to do with the paper. "结束作答" submits it, and the success toast must
        // appear before the report is taken as the next started screen.
        click(exam, R.id.iv_back);
        dialogButton("结束作答");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        return next(exam, ActTKAnswerReport.class);
    }

    @Test
    public void answeringSavesEachAnswerAndSubmittingScoresThePaper() {
        try (ActivityController<ActTKDoExam> c = open("P1", 1, "2018年初级会计实务真题", 1, false)) {
            ActTKDoExam exam = c.get();
            assertEquals("正在答题", text(exam, R.id.titlename));
            // the timer ticks once as its window shows: one second of the hour is gone
            assertEquals("00:59:59", text(exam, R.id.tk_doexam_time));
            assertEquals("单选题", ((TextView) page(exam, 0).findViewById(R.id.tk_doexam_questype)).getText().toString());
            // Option 0 is stored as "A", and the stored attempt is read only after turning to page
            // 1.
            choose(exam, 0, 0);
            turn(exam, 1);
            assertEquals("A", ApiServer.s(attempt(server, "P1").getAsJsonObject("answers"), "q1"));
            choose(exam, 1, 1);
            turn(exam, 2);
            // Options 0, 1 and 3 of the multiple choice become "A|B|D|", with each letter followed
            // by "|".
            choose(exam, 2, 0, 1, 3);
            turn(exam, 3);
            choose(exam, 3, 0, 2);
            turn(exam, 4);
            // Option 0 on this page is stored as "正确".
            choose(exam, 4, 0);
            turn(exam, 5);
            // The fill-in question has two blanks, which are saved in order as "资产|负债|".
            ListView blanks = (ListView) page(exam, 5).findViewById(R.id.tk_doexam_write_lv);
            assertEquals(2, blanks.getChildCount());
            ((EditText) blanks.getChildAt(0).findViewById(R.id.tk_item_doexam_write_et)).setText("资产");
            ((EditText) blanks.getChildAt(1).findViewById(R.id.tk_item_doexam_write_et)).setText("负债");
            turn(exam, 6);
            ((EditText) page(exam, 6).findViewById(R.id.tk_doexam_write_edit)).setText("有借必有贷,借贷必相等");
            // Submitting also stores the short answer on the last page, which was never turned
            // away from.
            try (ActivityController<ActTKAnswerReport> r = submit(exam)) {
                JsonObject done = attempt(server, "P1");
                assertTrue(done.get("end").getAsBoolean());
                assertEquals("A|B|D|", ApiServer.s(done.getAsJsonObject("answers"), "q3"));
                assertEquals("正确", ApiServer.s(done.getAsJsonObject("answers"), "q4"));
                assertEquals("资产|负债|", ApiServer.s(done.getAsJsonObject("answers"), "q5"));
                assertEquals("有借必有贷,借贷必相等", ApiServer.s(done.getAsJsonObject("answers"), "q6"));
                // q1 10 + q8 wrong + q3 15 + q7 15 + q4 5 + q5 10; the short answer waits for self-marking
                assertEquals(55.0, done.get("score").getAsDouble(), 0.001);
                ActTKAnswerReport report = r.get();
                // The total of 85, less the 55 scored and the short answer's 20, leaves 10 for q8.
                assertEquals("55.0", text(report, R.id.tk_answerreport_score));
                assertEquals("总分85.0", text(report, R.id.tk_answerreport_totalscore));
                assertEquals("1", text(report, R.id.tk_answerreport_ranking));
                // Seven questions, five right and one wrong (q8); the short answer counts as
                // neither, and 5 / 7 = 71.4%.
                assertEquals("共7道 答对5道 答错1道", text(report, R.id.tk_answerreport_record));
                assertEquals("71.4%", text(report, R.id.tk_answerreport_rightrate));
                // Only one attempt exists, so the ranking is 1 and the average equals the score.
                assertEquals("55.0分", text(report, R.id.tk_answerreport_ave));
            }
        }
    }

    @Test
    public void answerCardShowsStatesJumpsAndSubmits() {
        try (ActivityController<ActTKDoExam> c = open("P2", 2, "初级会计实务模拟试卷(一)", 1, false)) {
            ActTKDoExam exam = c.get();
            // Answers the first question and moves on, so the card sees question 1 answered and
            // question 2 as current.
            choose(exam, 0, 1);
            turn(exam, 1);
            click(exam, R.id.tk_doexam_card);
            // The card is started for a result, so the test builds it from the recorded intent.
            Intent cardIntent = shadowOf(exam).getNextStartedActivityForResult().intent;
            try (ActivityController<ActTKAnswerCard> card = Robolectric.buildActivity(ActTKAnswerCard.class, cardIntent).setup()) {
                TestSupport.settle();
                View grid = card.get().findViewById(R.id.tk_answercard_rcy);
                assertNotNull(withText(grid, "单选题"));
                GridView singles = (GridView) withText(grid, "单选题").getRootView()
                        .findViewById(R.id.tk_item_quescard_gv);
                // There are three single-choice cells, and the third shows its number, 3.
                assertEquals(3, singles.getAdapter().getCount());
                // question 1 answered, question 2 current, question 3 not done
                TextView third = (TextView) singles.getAdapter().getView(2, null, singles)
                        .findViewById(R.id.tk_item_quescard_itemtv);
                assertEquals("3", third.getText().toString());
                // Tapping cell 2 closes the card. Its result is handed back by hand, and the exam
                // pager moves to index 2.
                singles.performItemClick(null, 2, 0);
                assertTrue(card.get().isFinishing());
                shadowOf(exam).receiveResult(cardIntent, Activity.RESULT_OK, shadowOf(card.get()).getResultIntent());
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(2, current(exam));
            }
            click(exam, R.id.tk_doexam_card);
            cardIntent = shadowOf(exam).getNextStartedActivityForResult().intent;
            try (ActivityController<ActTKAnswerCard> card = Robolectric.buildActivity(ActTKAnswerCard.class, cardIntent).setup()) {
                TestSupport.settle();
                // The card's finish button returns a result that makes the exam ask for
                // confirmation. "确认" ends the attempt and starts the report for a result.
                click(card.get(), R.id.tk_answercard_finish);
                shadowOf(exam).receiveResult(cardIntent, Activity.RESULT_OK, shadowOf(card.get()).getResultIntent());
                shadowOf(Looper.getMainLooper()).idle();
                dialogButton("确认");
                assertTrue(attempt(server, "P2").get("end").getAsBoolean());
                assertEquals(ActTKAnswerReport.class.getName(),
                        shadowOf(exam).getNextStartedActivityForResult().intent.getComponent().getClassName());
            }
        }
    }

    @Test
    public void reportRedoesAndOpensTheWrongOnlyAnalysis() {
        try (ActivityController<ActTKDoExam> c = open("P2", 2, "初级会计实务模拟试卷(一)", 1, false)) {
            ActTKDoExam exam = c.get();
            // The first question is answered A and the second with option 3. Of the five
            // questions, one counts right and one wrong.
            choose(exam, 0, 0);
            turn(exam, 1);
            choose(exam, 1, 3);
            Intent reportIntent;
            try (ActivityController<ActTKAnswerReport> r = submit(exam)) {
                reportIntent = r.getIntent();
                assertEquals("共5道 答对1道 答错1道", text(r.get(), R.id.tk_answerreport_record));
                // The wrong-only analysis button finishes the report. Once its result is handed
                // back, the same exam screen becomes an analysis holding just the one wrong
                // question.
                click(r.get(), R.id.tk_answerreport_erroranaly);
                assertTrue(r.get().isFinishing());
                shadowOf(exam).receiveResult(reportIntent, Activity.RESULT_OK, shadowOf(r.get()).getResultIntent());
                TestSupport.settle();
            }
            assertEquals("查看解析", text(exam, R.id.titlename));
            assertEquals(1, ((ViewPager) exam.findViewById(R.id.tk_doexam_vp)).getAdapter().getCount());
            View only = page(exam, 0);
            // The wrong question is the first one, answered A against the right answer B, and the
            // correction button shows in this mode.
            assertEquals("A", ((TextView) only.findViewById(R.id.tk_analysis_myanswer)).getText().toString());
            assertEquals("B", ((TextView) only.findViewById(R.id.tk_analysis_rightanswer)).getText().toString());
            assertEquals(View.VISIBLE, exam.findViewById(R.id.tk_doexam_correct).getVisibility());
        }
    }

    @Test
    public void analysisShowsAnswersTakesVotesAndSelfMarks() {
        // Stores a finished attempt for P1, with q1 answered A and text given for the short answer
        // q6.
        TikuFixtures.takePaper("1001", "P1", "q1", "A", "q6", "有借必有贷");
        try (ActivityController<ActTKDoExam> c = open("P1", 1, "2018年初级会计实务真题", 1, true)) {
            ActTKDoExam exam = c.get();
            assertEquals("查看解析", text(exam, R.id.titlename));
            // The timer is hidden in analysis.
            assertEquals(View.GONE, exam.findViewById(R.id.tk_doexam_time).getVisibility());
            View first = page(exam, 0);
            assertEquals("A", ((TextView) first.findViewById(R.id.tk_analysis_rightanswer)).getText().toString());
            // The statistics read two answerers and a 100.0% average.
            assertEquals("共2人答过,平均正确率100.0%",
                    ((TextView) first.findViewById(R.id.tk_analysis_statistics)).getText().toString());
            // Voting difficult raises the label to 1, and the server's problem field for q1 reads
            // 3.
            click(first.findViewById(R.id.tk_analysis_rb_difficlt));
            assertEquals("困难(1)", ((TextView) first.findViewById(R.id.tk_analysis_rb_difficlt)).getText().toString());
            assertEquals(3, server.find("tkVotes", "questionId", "q1").get("problem").getAsInt());
            turn(exam, 6);
            View shortAnswer = page(exam, 6);
            // The short answer on page 6 is worth 20.
            assertEquals("总分20.0分", ((TextView) shortAnswer.findViewById(R.id.tk_analysis_totalscore)).getText().toString());
            click(shortAnswer.findViewById(R.id.tk_analysis_makescore));
            Dialog marking = ShadowDialog.getLatestDialog();
            ((EditText) marking.findViewById(R.id.dialog_et)).setText("25");
            // A self-mark of 25 is shown as 20.0, the question's total. The attempt's score
            // becomes q1's 10 plus 20, which is 30.
            click(marking.findViewById(R.id.dialog_sure));
            assertEquals("20.0", ((TextView) shortAnswer.findViewById(R.id.tk_analysis_myscore)).getText().toString());
            assertEquals(30.0, attempt(server, "P1").get("score").getAsDouble(), 0.001);
        }
    }

    @Test
    public void toolsCollectNoteCorrectAndSettings() {
        try (ActivityController<ActTKDoExam> c = open("P2", 2, "初级会计实务模拟试卷(一)", 1, false)) {
            ActTKDoExam exam = c.get();
            // Collecting the current question flips the label to "取消收藏" and writes a tkCollects
            // row for q2.
            assertEquals("收藏", text(exam, R.id.tk_doexam_collect));
            TikuFixtures.pauseClicks();
            click(exam, R.id.tk_doexam_collect);
            assertEquals("取消收藏", text(exam, R.id.tk_doexam_collect));
            assertNotNull(server.find("tkCollects", "questionId", "q2"));
            // A note saved with the public box ticked is stored with its content and with answer
            // "1". The settings button only shows a toast.
            click(exam, R.id.tk_doexam_note);
            Dialog note = ShadowDialog.getLatestDialog();
            ((EditText) note.findViewById(R.id.dialog_et)).setText("目标是决策有用");
            click(note.findViewById(R.id.tk_dialog_ispublic));
            click(note.findViewById(R.id.dialog_sure));
            assertEquals("记录成功", ShadowToast.getTextOfLatestToast());
            JsonObject saved = server.find("tkNotes", "questionId", "q2");
            assertEquals("目标是决策有用", ApiServer.s(saved, "content"));
            assertEquals("1", ApiServer.s(saved, "answer"));
            click(exam, R.id.tk_doexam_setting);
            assertEquals("该功能正在开发,敬请期待!", ShadowToast.getTextOfLatestToast());
        }
        // A finished attempt on P2 comes first, and then the paper opens in analysis.
        TikuFixtures.takePaper("1001", "P2", "q2", "A");
        try (ActivityController<ActTKDoExam> c = open("P2", 2, "初级会计实务模拟试卷(一)", 1, true)) {
            // In the correction dialog, grid position 1 is stored as errorType 2, together with
            // the entered text.
            click(c.get(), R.id.tk_doexam_correct);
            Dialog correct = ShadowDialog.getLatestDialog();
            GridView types = (GridView) correct.findViewById(R.id.dialog_errorType);
            types.performItemClick(null, 1, 0);
            ((EditText) correct.findViewById(R.id.dialog_et)).setText("答案应为B");
            click(correct.findViewById(R.id.dialog_sure));
            JsonObject report = server.find("tkCorrections", "questionId", "q2");
            assertEquals(2, report.get("errorType").getAsInt());
            assertEquals("答案应为B", ApiServer.s(report, "content"));
        }
    }

    /** Rule: a multiple choice is right only with every right option and no other. */
    @Test
    public void multipleChoiceIsRightOnlyWhenComplete() {
        // Answering q3 with only A and B gives isCorrect 2.
        TikuFixtures.takePaper("1001", "P1", "q3", "A|B|");
        JsonObject analysis = call("exam/questionAnalysis1", "stuId", "1001", "paperId", "P1");
        assertEquals(2, correctness(analysis, "q3"));
        // Choosing every option also gives 2, and the score stays 0.0.
        TikuFixtures.takePaper("1001", "P1", "q3", "A|B|C|D|");
        assertEquals(2, correctness(call("exam/questionAnalysis1", "stuId", "1001", "paperId", "P1"), "q3"));
        assertEquals(0.0, attempt(server, "P1").get("score").getAsDouble(), 0.001);
        // D, A and B in another order gives 1 and scores 15, so the options are compared as a set.
        TikuFixtures.takePaper("1001", "P1", "q3", "D|A|B|");
        assertEquals(1, correctness(call("exam/questionAnalysis1", "stuId", "1001", "paperId", "P1"), "q3"));
        assertEquals(15.0, attempt(server, "P1").get("score").getAsDouble(), 0.001);
    }

    /**
     * Looks the question up in data.questionList of the analysis reply. An id that is not in the
     * list fails the test with that id.
     */
    private static int correctness(JsonObject analysis, String questionId) {
        for (com.google.gson.JsonElement e : analysis.getAsJsonObject("data").getAsJsonArray("questionList")) {
            if (questionId.equals(ApiServer.s(e.getAsJsonObject(), "questionId"))) {
                return e.getAsJsonObject().get("isCorrect").getAsInt();
            }
        }
        throw new AssertionError(questionId);
    }

    /** Rule: a question left blank sends nothing and counts neither right nor wrong; a partly filled blank is wrong. */
    @Test
    public void blankAnswersSendNothingAndCountAsNotDone() {
        try (ActivityController<ActTKDoExam> c = open("P1", 1, "2018年初级会计实务真题", 1, false)) {
            ActTKDoExam exam = c.get();
            // Counts the doQuestion calls served so far, to measure how many the page turns add.
            int before = TikuFixtures.served("exam/doQuestion");
            // Pages 0 to 4 are passed over unanswered.
            turn(exam, 1);
            turn(exam, 5);
            // Only the first blank gets text, and the second goes out as the literal "null".
            ListView blanks = (ListView) page(exam, 5).findViewById(R.id.tk_doexam_write_lv);
            ((EditText) blanks.getChildAt(0).findViewById(R.id.tk_item_doexam_write_et)).setText("资产");
            turn(exam, 6);
            // Exactly one call is added, for q5.
            assertEquals(before + 1, TikuFixtures.served("exam/doQuestion"));
            assertEquals("资产|null|", ApiServer.s(attempt(server, "P1").getAsJsonObject("answers"), "q5"));
            try (ActivityController<ActTKAnswerReport> r = submit(exam)) {
                // Seven questions, none right and one wrong (the partly filled blank), for a score
                // of 0.0.
                assertEquals("共7道 答对0道 答错1道", text(r.get(), R.id.tk_answerreport_record));
                assertEquals("0.0", text(r.get(), R.id.tk_answerreport_score));
            }
        }
    }

    /** Rule: a countdown stops at zero; the paper stays open and answers then carry no time left. */
    @Test
    public void countdownStopsAtZeroAndThePaperStaysOpen() {
        try (ActivityController<ActTKDoExam> c = open("P3", 2, "初级会计实务模拟试卷(二)", 1, false)) {
            ActTKDoExam exam = c.get();
            // P3 shows 00:00:59 after the tick as the window shows.
            assertEquals("00:00:59", text(exam, R.id.tk_doexam_time));
            // 75 seconds is well past the 59 left, and the timer stops at 00:00:00 instead of
            // going below zero.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75));
            assertEquals("00:00:00", text(exam, R.id.tk_doexam_time));
            choose(exam, 0, 0);
            turn(exam, 1);
            JsonObject open = attempt(server, "P3");
            // An answer given after time ran out carries remainingTime 0. The paper is neither
            // ended nor closed.
            assertEquals(0, open.get("remainingTime").getAsInt());
            assertFalse(open.get("end").getAsBoolean());
            assertFalse(exam.isFinishing());
        }
    }

    /** Rule: "下次继续" keeps the paper with its time left; continuing counts down from there with the answers kept. */
    @Test
    public void keptPaperResumesWithItsRemainingTime() {
        long left;
        try (ActivityController<ActTKDoExam> c = open("P2", 2, "初级会计实务模拟试卷(一)", 1, false)) {
            ActTKDoExam exam = c.get();
            choose(exam, 0, 1);
            // Five seconds pass after the tick as the window showed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            left = ((CusTimer) exam.findViewById(R.id.tk_doexam_time)).getCurrentTime();
            // With the opening tick and five idle seconds, the time left must be under 1800 - 4.
            assertTrue(left < 1800 - 4);
            click(exam, R.id.iv_back);
            // "下次继续" closes the screen and stores exactly the time shown as remainingTime, leaving
            // the attempt open.
            dialogButton("下次继续");
            assertTrue(exam.isFinishing());
            JsonObject kept = attempt(server, "P2");
            assertEquals(left, kept.get("remainingTime").getAsLong());
            assertFalse(kept.get("end").getAsBoolean());
        }
        // isEnd 2 continues the kept attempt instead of starting a new one.
        try (ActivityController<ActTKDoExam> c = open("P2", 2, "初级会计实务模拟试卷(一)", 2, false)) {
            ActTKDoExam exam = c.get();
            // counting down again from the time kept (less the tick as the window shows)
            assertEquals(left - 1, ((CusTimer) exam.findViewById(R.id.tk_doexam_time)).getCurrentTime());
            // Option 1 of the first question is still checked, from the kept answers.
            ListView options = (ListView) page(exam, 0).findViewById(R.id.tk_doexam_choice_lv);
            assertTrue(options.isItemChecked(1));
        }
    }
}
