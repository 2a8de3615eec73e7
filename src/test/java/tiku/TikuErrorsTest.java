/*
 * Drives the wrong-question screens of the question bank under Robolectric. Each test first
 * records answers for student 1001 through the exam/doQuestion call. It then opens a screen for
 * subject s1 and checks what the screen shows and which intents it starts. The redo test follows a
 * per-type row into a redo paper and into an analysis, then answers again and reloads. The
 * error-book test checks the totals and chapters, practice through the filter screen, and the
 * clearing of the finished count.
 */
package tiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static tiku.TikuFixtures.call;
import static tiku.TikuFixtures.click;
import static tiku.TikuFixtures.next;
import static tiku.TikuFixtures.text;
import static tiku.TikuFixtures.withText;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import tiku.activity.ActTKDoExam;
import tiku.activity.ActTKFalliableques;
import tiku.activity.ActTKFillter;
import tiku.activity.ActTKRedoError;
import tiku.model.ExamPaperDetailData;
import tiku.model.QuestionApp;

/** Wrong-question redo by type and the error book. */
@RunWith(RobolectricTestRunner.class)
public class TikuErrorsTest {
    @Before
    public void setUp() {
        TikuFixtures.fresh();
        TestSupport.logIn("1001");
    }

    @After
    public void tearDown() {
        // MyApp.userId is static, so every test in the process shares it; clearing it keeps a
        // later test from starting logged in.
        MyApp.userId = null;
    }

    /**
     * Records one answer as student 1001, with no time left and five seconds spent. errorOut is
     * sent as given, and only the error-book test sends "1" in it.
     */
    private static void answer(String questionId, String answer, String errorOut) {
        call("exam/doQuestion", "stuId", "1001", "questionId", questionId, "answerContent", answer,
                "remainingTime", "0", "duringAnswer", "5", "errorOut", errorOut);
    }

    /**
     * Screens hand the question set over as a serializable extra under "ExamPaperDetail". The cast
     * fails if another type is stored there.
     */
    private static ExamPaperDetailData paperOf(Intent intent) {
        return (ExamPaperDetailData) intent.getSerializableExtra("ExamPaperDetail");
    }

    /** Rule: the redo holds the questions whose latest answer is wrong, and only those. */
    @Test
    public void redoByTypeHoldsTheWrongQuestionsOnly() {
        // Seven answers go to six questions. q10 is answered twice, so under the latest-answer
        // rule only its second answer, D, counts.
        answer("q1", "B", "0");
        answer("q12", "B", "0");
        answer("q2", "A", "0");
        answer("q8", "C", "0");
        answer("q10", "A", "0");
        answer("q10", "D", "0");
        answer("q3", "A|B|", "0");
        try (ActivityController<ActTKRedoError> c = TikuFixtures.start(ActTKRedoError.class, "subjectId", "s1")) {
            ActTKRedoError redo = c.get();
            RecyclerView rows = (RecyclerView) redo.findViewById(R.id.tk_ease_rcy);
            // There are two rows, one for each question type that has a wrong question.
            assertEquals(2, rows.getAdapter().getItemCount());
            View singles = rows.getLayoutManager().findViewByPosition(0);
            assertEquals("单选题", ((android.widget.TextView) singles.findViewById(R.id.tk_item_myerror_type)).getText().toString());
            // The single-choice row shows 2 wrong out of 5, and 2 / 5 = 40.0%.
            assertNotNull(withText(singles, "2"));
            assertNotNull(withText(singles, "/5"));
            assertNotNull(withText(singles, "40.0%"));
            // Pressing the row's do button asks for the redo screen, and the shadow records the
            // intent.
            click(singles.findViewById(R.id.tk_item_myerror_do));
            Intent again = shadowOf(redo).getNextStartedActivity();
            ExamPaperDetailData set = paperOf(again);
            // The set holds just the two wrong single-choice questions, in the order q1, q2, each
            // of question type 1.
            assertEquals(101, set.getPaperType());
            assertEquals(0, again.getIntExtra("dooranalystype", -1));
            assertEquals(2, set.getQuestionList().size());
            for (QuestionApp q : set.getQuestionList()) {
                assertEquals(1, q.getQuestionType());
            }
            assertEquals("q1", set.getQuestionList().get(0).getQuestionId());
            assertEquals("q2", set.getQuestionList().get(1).getQuestionId());
            // The analysis button opens the same set with dooranalystype 2 instead of 0. Each
            // question carries the student's latest answer, which is B for q1.
            click(singles.findViewById(R.id.tk_item_myerror_analysis));
            Intent analysis = shadowOf(redo).getNextStartedActivity();
            assertEquals(2, analysis.getIntExtra("dooranalystype", -1));
            assertEquals("B", paperOf(analysis).getQuestionList().get(0).getStudentAnswer());
            // answered right in the redo, a question leaves the wrong ones
            answer("q1", "A", "0");
            // Pausing and resuming makes the screen load its counts again. After settling, q1 no
            // longer counts, so the same row drops to 1 / 5 = 20.0%.
            c.pause().resume();
            TestSupport.settle();
            assertNotNull(withText(rows.getLayoutManager().findViewByPosition(0), "20.0%"));
        }
    }

    /** The error book: totals, chapters, practice through the filter, and clearing the eliminated record. */
    @Test
    public void errorBookPracticesAndClears() {
        // q1 is answered wrong and later answered right with errorOut "1". With q3 and q8 this
        // gives three questions in the book; q1 is the only one sent with errorOut "1", and the
        // finished count is 1.
        answer("q1", "B", "0");
        answer("q3", "A|B|", "0");
        answer("q8", "A", "0");
        answer("q1", "A", "1");
        try (ActivityController<ActTKFalliableques> c = TikuFixtures.start(ActTKFalliableques.class, "subjectId", "s1")) {
            ActTKFalliableques book = c.get();
            assertEquals("3", text(book, R.id.tk_falliable_totalcount));
            assertEquals("1", text(book, R.id.tk_falliable_finish));
            ExpandableListView chapters = (ExpandableListView) book.findViewById(R.id.tk_falliable_elv);
            // There are two chapter groups, and one of them reads "1/2道".
            assertEquals(2, chapters.getExpandableListAdapter().getGroupCount());
            assertNotNull(withText(chapters, "1/2道"));
            // Continuing the first chapter opens the filter screen with fillterType 2 and the
            // unfinished-questions label.
            click(chapters.getChildAt(0).findViewById(R.id.tk_item_chapter_goon));
            try (ActivityController<ActTKFillter> f = next(book, ActTKFillter.class)) {
                assertEquals(2, f.get().getIntent().getIntExtra("fillterType", 0));
                assertEquals("当前为未消灭题", text(f.get(), R.id.tk_fillter_doorno));
                android.widget.GridView types = (android.widget.GridView) f.get().findViewById(R.id.tk_fillter_questype);
                // Single choice offers 0 questions here. The first start press, before any choice
                // in the grid, gives the no-questions toast. Choosing grid position 1 and starting
                // again opens a paper of type 4 whose first question is q3.
                assertNotNull(withText(types, "单选题(0)"));
                click(f.get(), R.id.tk_fillter_start);
                assertEquals("该题型下没有试题，请重新选择", ShadowToast.getTextOfLatestToast());
                types.performItemClick(null, 1, 0);
                click(f.get(), R.id.tk_fillter_start);
                try (ActivityController<ActTKDoExam> exam = next(f.get(), ActTKDoExam.class)) {
                    ExamPaperDetailData set = paperOf(exam.get().getIntent());
                    assertEquals(4, set.getPaperType());
                    assertEquals("q3", set.getQuestionList().get(0).getQuestionId());
                }
            }
            // Clearing asks for confirmation in a dialog. After "确认" the finished count drops to 0
            // while the total stays at 3.
            click(book, R.id.tk_falliable_clear);
            TikuExamTest.dialogButton("确认");
            assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
            assertEquals("0", text(book, R.id.tk_falliable_finish));
            // Reloading after a pause shows the same counts, so the clearing reached the server
            // and not only the view.
            c.pause().resume();
            TestSupport.settle();
            assertEquals("3", text(book, R.id.tk_falliable_totalcount));
            assertEquals("0", text(book, R.id.tk_falliable_finish));
        }
    }
}
