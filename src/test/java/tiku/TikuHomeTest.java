/*
 * Robolectric tests of the question bank home, both as the 题库 tab of MainActivity1 and as
 * ActTKMain: the totals and latest record it shows, the login picture when nobody is logged in,
 * the subject popup, the banner labels and a pull to refresh. Each test starts from the seeded tk
 * tables and a cleared MyApp.userId, then puts answers on the server through TikuFixtures before
 * opening a screen, so its first load already reflects them.
 */
package tiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tiku.TikuFixtures.call;
import static tiku.TikuFixtures.click;
import static tiku.TikuFixtures.takePaper;
import static tiku.TikuFixtures.tikuTab;
import static tiku.TikuFixtures.withText;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.TestSupport;
import com.example.feng.xuehuiwang.activity.MainActivity1;
import com.example.feng.xuehuiwang.activity.activity.login.ActLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tiku.activity.ActTKCapaEva;
import tiku.activity.ActTKChapterExercises;
import tiku.activity.ActTKDailyPractice;
import tiku.activity.ActTKExam;
import tiku.activity.ActTKMain;
import tiku.activity.ActTKMyTest;
import tiku.activity.ActTKRedoError;

/** The question bank's home (题库 tab and ActTKMain), its banner and the subject switch. */
@RunWith(RobolectricTestRunner.class)
public class TikuHomeTest {
    /**
     * LABELS and SCREENS run in parallel, and the loops also pass the index as the banner
     * position, so both arrays must keep the banner's order: label i must open SCREENS[i].
     */
    private static final String[] LABELS = {"章节练习", "每日一练", "模拟试卷", "我的练习", "能力评估", "错题重做"};
    private static final Class<?>[] SCREENS = {ActTKChapterExercises.class, ActTKDailyPractice.class, ActTKExam.class,
            ActTKMyTest.class, ActTKCapaEva.class, ActTKRedoError.class};

    @Before
    public void setUp() {
        TikuFixtures.fresh();
        // The user id is cleared so a login from another test cannot carry over; tests that need a
        // student call logIn.
        MyApp.userId = null;
    }

    @After
    public void tearDown() {
        MyApp.userId = null;
    }

    @Test
    public void homeShowsSubjectTotalsRecordsAndOpensEachCategory() {
        TestSupport.logIn("1001");
        // Three answers are submitted on P1; the home then shows 3 answered, 66.7% right, which is
        // 2 of 3, and the record line 做对 : 2.
        takePaper("1001", "P1", "q1", "A", "q8", "C", "q3", "A|B|");
        try (ActivityController<MainActivity1> main = tikuTab()) {
            View home = TikuFixtures.tk(main.get()).getView();
            assertEquals("初级会计实务", ((TextView) home.findViewById(R.id.tv_course_name)).getText().toString());
            assertEquals("3", ((TextView) home.findViewById(R.id.tk_main_allanswer)).getText().toString());
            assertEquals("66.7%", ((TextView) home.findViewById(R.id.tk_main_right)).getText().toString());
            assertEquals("20.0", ((TextView) home.findViewById(R.id.tk_main_forecase)).getText().toString());
            assertNotNull(withText(home, "2018年初级会计实务真题"));
            assertNotNull(withText(home, "做对 : 2"));
            assertNotNull(withText(home, "得分 : 20.0"));
            for (int i = 0; i < LABELS.length; i++) {
                click(TikuFixtures.category(home, i, LABELS[i]));
                Intent opened = shadowOf(main.get()).getNextStartedActivity();
                assertEquals(LABELS[i], SCREENS[i].getName(), opened.getComponent().getClassName());
                assertEquals("s1", opened.getStringExtra("subjectId"));
                // Only the third label, 模拟试卷, is checked for examtype 2.
                if (i == 2) {
                    assertEquals(2, opened.getIntExtra("examtype", 0));
                }
            }
        }
    }

    @Test
    public void loggedOutShowsLoginPicture() {
        // No logIn here, so userId stays null and the home shows the logged-out state.
        try (ActivityController<MainActivity1> main = tikuTab()) {
            View home = TikuFixtures.tk(main.get()).getView();
            assertEquals("未登录", ((TextView) home.findViewById(R.id.tv_course_name)).getText().toString());
            assertEquals(View.VISIBLE, home.findViewById(R.id.tk_main_nologin).getVisibility());
            assertEquals(View.GONE, home.findViewById(R.id.tk_main_sc).getVisibility());
            click(home.findViewById(R.id.tk_main_nologin));
            assertEquals(ActLogin.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void subjectSwitchReloadsHomeForTheChosenSubject() {
        TestSupport.logIn("1001");
        // P4 in subject s2 is started and one question answered without submitting; that one
        // answer is what the switched home shows as 1.
        call("exam/startExam", "stuId", "1001", "paperId", "P4", "subjectId", "s2", "isEnd", "1");
        call("exam/doQuestion", "stuId", "1001", "paperId", "P4", "questionId", "q20", "answerContent", "D",
                "remainingTime", "3000", "duringAnswer", "20");
        try (ActivityController<MainActivity1> main = tikuTab()) {
            View home = TikuFixtures.tk(main.get()).getView();
            click(home.findViewById(R.id.ll_selectcourse));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            ExpandableListView levels = (ExpandableListView) popup.getContentView().findViewById(R.id.tk_popup_main);
            // The popup lists two groups; group 0 is expanded first so its child 1 has a flat
            // position to click.
            assertEquals(2, levels.getExpandableListAdapter().getGroupCount());
            levels.expandGroup(0);
            // getPackedPositionForChild(0, 1) packs group 0, child 1, and getFlatListPosition
            // turns it into the row index performItemClick needs; that choice switches the home to
            // 经济法基础.
            levels.performItemClick(null, levels.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)), 0);
            TestSupport.settle();
            assertFalse(popup.isShowing());
            assertEquals("经济法基础", ((TextView) home.findViewById(R.id.tv_course_name)).getText().toString());
            assertEquals("1", ((TextView) home.findViewById(R.id.tk_main_allanswer)).getText().toString());
            assertNotNull(withText(home, "2018年经济法基础真题"));
            // a screen started from here reloads the home on return; the subject stays the chosen one
            click(TikuFixtures.category(home, 0, "章节练习"));
            Intent chapters = shadowOf(main.get()).getNextStartedActivity();
            assertEquals("s2", chapters.getStringExtra("subjectId"));
            // Returns result code 0 with no data to the home, which reloads; the course name must
            // still be the subject chosen in the popup.
            shadowOf(main.get()).receiveResult(chapters, 0, null);
            TestSupport.settle();
            assertEquals("经济法基础", ((TextView) home.findViewById(R.id.tv_course_name)).getText().toString());
        }
    }

    /** 我的 -> my_tiku: each banner label opens its own screen; the load and a pull to refresh both finish. */
    @Test
    public void actTKMainBannerFollowsLabelsAndRefreshes() {
        TestSupport.logIn("1001");
        // ActTKMain is built on its own, outside MainActivity1, with student 1001 logged in.
        try (ActivityController<ActTKMain> c = Robolectric.buildActivity(ActTKMain.class).setup()) {
            TestSupport.settle();
            ActTKMain main = c.get();
            assertEquals("初级会计实务", TikuFixtures.text(main, R.id.tv_course_name));
            // The latest dialog is taken as the loading dialog and must be closed once the first
            // load ends.
            assertFalse("loading closed", ShadowDialog.getLatestDialog().isShowing());
            for (int i = 0; i < LABELS.length; i++) {
                click(TikuFixtures.category(main.getWindow().getDecorView(), i, LABELS[i]));
                Intent opened = shadowOf(main).getNextStartedActivity();
                assertEquals(LABELS[i], SCREENS[i].getName(), opened.getComponent().getClassName());
                if (i == 2) {
                    assertEquals(2, opened.getIntExtra("examtype", 0));
                }
            }
            // P2 is submitted after the first load, so only a refresh can bring its answer into
            // the totals.
            takePaper("1001", "P2", "q2", "B");
            View refresh = main.findViewById(R.id.tk_main_mrl);
            // Comparing the request count before and after the pull proves it fetched exactly once
            // more.
            int loads = TikuFixtures.served("exam/getFirstTiKuApp");
            TikuFixtures.pull(refresh);
            assertEquals(loads + 1, TikuFixtures.served("exam/getFirstTiKuApp"));
            assertEquals("1", TikuFixtures.text(main, R.id.tk_main_allanswer));
            // The refresh layout's second child must be hidden again once the refresh has
            // finished.
            assertEquals(View.GONE, ((android.view.ViewGroup) refresh).getChildAt(1).getVisibility());
        }
    }
}
