/*
 * Drives the question bank's practice path in Robolectric, from the chapter list to the test point
 * list, then the filter, then the answering screen, after recording one answer to q1 first. At
 * each step it checks the counts shown. Each screen is reached from the activity before it through
 * TikuFixtures.next, and the controllers are nested in try-with-resources so they close innermost
 * first. Before each test, setUp resets the fixtures and logs in student 1001, and tearDown clears
 * the static login.
 */
package tiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tiku.TikuFixtures.call;
import static tiku.TikuFixtures.click;
import static tiku.TikuFixtures.next;
import static tiku.TikuFixtures.withText;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.TestSupport;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tiku.activity.ActTKChapterExercises;
import tiku.activity.ActTKDoExam;
import tiku.activity.ActTKFillter;
import tiku.activity.ActTKPoint;
import tiku.model.ExamPaperDetailData;
import tiku.tikuutils.CusTimer;

/** Chapter practice, test points and the practice filter. */
@RunWith(RobolectricTestRunner.class)
public class TikuPracticeTest {
    @Before
    public void setUp() {
        // Runs before every test, so each test starts from the same fixture data; the login that
        // follows uses stuId 1001, the student the requests below answer as.
        TikuFixtures.fresh();
        TestSupport.logIn("1001");
    }

    @After
    public void tearDown() {
        // MyApp.userId is static, so it would otherwise carry the login over into the next test in
        // the same JVM.
        MyApp.userId = null;
    }

    @Test
    public void chapterPartPointThenFilterStartsAPracticeOfUndoneQuestions() {
        // Records one answer to q1 before any screen opens; that is why the chapter reads "1/8道"
        // and its first section "1/3道" instead of 0 done.
        call("exam/doQuestion", "stuId", "1001", "questionId", "q1", "answerContent", "A", "remainingTime", "0", "duringAnswer", "5");
        // subjectId "s1" picks the subject whose chapters are listed.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActTKChapterExercises.class).putExtra("subjectId", "s1");
        try (ActivityController<ActTKChapterExercises> chapters = Robolectric.buildActivity(ActTKChapterExercises.class, open).setup()) {
            TestSupport.settle();
            View list = chapters.get().findViewById(R.id.tk_chapter_elv);
            assertEquals("章节练习", TikuFixtures.text(chapters.get(), R.id.titlename));
            assertNotNull(withText(list, "第一章 会计概述"));
            assertNotNull(withText(list, "1/8道"));
            ExpandableListView elv = (ExpandableListView) list;
            // A child has a visible flat position only while its group is expanded, so group 0 is
            // expanded before the click is aimed at it.
            elv.expandGroup(0);
            // The packed (group 0, child 0) position is turned into the list's flat index, and the
            // click is sent there. This reaches the child-click handler even with a null view,
            // which opens ActTKPoint for the first section.
            elv.performItemClick(null, elv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
            try (ActivityController<ActTKPoint> points = next(chapters.get(), ActTKPoint.class)) {
                assertEquals("第一节 会计概念与职能", TikuFixtures.text(points.get(), R.id.tk_point_partname));
                RecyclerView rows = (RecyclerView) points.get().findViewById(R.id.tk_point_rcy);
                assertNotNull(withText(rows, "1/3道"));
                // Only the first row is laid out and tested; its "goon" button is what leads to
                // the filter screen.
                click(rows.getChildAt(0).findViewById(R.id.tk_item_chapter_goon));
                try (ActivityController<ActTKFillter> filter = next(points.get(), ActTKFillter.class)) {
                    ActTKFillter f = filter.get();
                    // 3 questions with 1 done agrees with the "1/3道" shown on the point list for
                    // the same section.
                    assertEquals("共有3道,已做1道", TikuFixtures.text(f, R.id.tk_fillter_quesnum));
                    assertEquals("当前为未做题", TikuFixtures.text(f, R.id.tk_fillter_doorno));
                    GridView types = (GridView) f.findViewById(R.id.tk_fillter_questype);
                    // The grid must hold exactly two question-type cells, and one of them must
                    // read "单选题(1)".
                    assertEquals(2, types.getAdapter().getCount());
                    assertNotNull(withText(types, "单选题(1)"));
                    click(f, R.id.tk_fillter_start);
                    // Starting the practice finishes the filter, so it is already finishing while
                    // the next activity is taken.
                    assertTrue(f.isFinishing());
                    try (ActivityController<ActTKDoExam> exam = next(f, ActTKDoExam.class)) {
                        // The paper arrives as the serializable extra "ExamPaperDetail", not as a
                        // fetch made by the answering screen.
                        ExamPaperDetailData paper = (ExamPaperDetailData) exam.get().getIntent()
                                .getSerializableExtra("ExamPaperDetail");
                        assertEquals(3, paper.getPaperType());
                        // The practice holds a single question, q12, and q1, which was answered in
                        // this test, is not in it.
                        assertEquals(1, paper.getQuestionList().size());
                        assertEquals("q12", paper.getQuestionList().get(0).getQuestionId());
                        assertEquals("正在答题", TikuFixtures.text(exam.get(), R.id.titlename));
                        // practice has no time limit: the timer counts up
                        exam.get().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
                        // idleFor moves Robolectric's paused main-looper clock forward 3 seconds
                        // and runs the posts due in that time, so no real waiting happens.
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                        // At least 3 after 3 seconds shows the value went up; a countdown would
                        // read less than its start.
                        assertTrue(((CusTimer) exam.get().findViewById(R.id.tk_doexam_time)).getCurrentTime() >= 3);
                    }
                }
            }
        }
    }
}
