/*
 * Checks two report screens against answers the test stores first: the ranking board, which
 * switches between today and all time and between question count and accuracy, and the ability
 * assessment, with its forecast charts and test point tree. Answers go in through TikuFixtures
 * (call, takePaper) before the activity starts, so each shown number comes from those answers plus
 * the fixture data reset in setUp. The name helper reads one ranking row after scrolling it into
 * layout. tearDown clears the static login so it does not leak into later tests.
 */
package tiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static tiku.TikuFixtures.call;
import static tiku.TikuFixtures.click;
import static tiku.TikuFixtures.withText;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.TestSupport;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import tiku.activity.ActTKCapaEva;
import tiku.activity.ActTKRangkinglist;
import tiku.fragment.TKForecaseScoreFragment;
import tiku.fragment.TKTestCenterFragment;

/** The ranking and the ability assessment. */
@RunWith(RobolectricTestRunner.class)
public class TikuReportsTest {
    @Before
    public void setUp() {
        // Resets the fixtures and then logs in as 1001, the stuId every stored answer in these
        // tests is filed under.
        TikuFixtures.fresh();
        TestSupport.logIn("1001");
    }

    @After
    public void tearDown() {
        MyApp.userId = null;
    }

    /**
     * Gives a ranking row as "name count", for example "小明 4题". It scrolls first and then idles
     * 100 ms of looper time, because findViewByPosition returns null for a row not laid out, and
     * the findViewById that follows would then throw.
     */
    private static String name(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        View row = rows.getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(R.id.tk_item_rangking_name)).getText().toString()
                + " " + ((TextView) row.findViewById(R.id.tk_item_rangking_num)).getText().toString();
    }

    /** Rule: the boards follow the stored answers: today's and all, by count and by accuracy, my place first. */
    @Test
    public void rankingFollowsTheStoredResults() {
        // Four answers by 1001: q1, q2, q8 and q12. Their count is the "4题" on 小明's row, and on
        // the accuracy tab 75.0% matches 3 of these 4 being right.
        for (String[] a : new String[][]{{"q1", "A"}, {"q2", "B"}, {"q8", "A"}, {"q12", "B"}}) {
            call("exam/doQuestion", "stuId", "1001", "questionId", a[0], "answerContent", a[1], "remainingTime", "0",
                    "duringAnswer", "5");
        }
        try (ActivityController<ActTKRangkinglist> c = TikuFixtures.start(ActTKRangkinglist.class, "subjectId", "s1")) {
            ActTKRangkinglist ranking = c.get();
            RecyclerView rows = (RecyclerView) ranking.findViewById(R.id.tk_rangking_rcy);
            // The board must carry exactly one item decoration.
            assertEquals(1, rows.getItemDecorationCount());
            // today: only my answers count
            assertEquals(2, rows.getAdapter().getItemCount());
            assertEquals("小明 4题", name(rows, 0));
            assertNotNull(withText(rows.getLayoutManager().findViewByPosition(0), "1"));
            // Switching to all time brings in 小红 with 7 questions, ahead of 小明's 4, so the place
            // shown in row 0 drops from 1 to 2.
            click(ranking, R.id.tk_rangking_rball);
            assertEquals(3, rows.getAdapter().getItemCount());
            assertEquals("小红 7题", name(rows, 1));
            assertEquals("小明 4题", name(rows, 2));
            assertNotNull(withText(rows.getLayoutManager().findViewByPosition(0), "2"));
            ((XTabLayout) ranking.findViewById(R.id.tk_rangking_xtab)).getTabAt(1).select();
            // The tab change is idled and then settled before reading, so the rows checked are
            // those of the reloaded accuracy board and not the count board still on screen.
            shadowOf(Looper.getMainLooper()).idle();
            TestSupport.settle();
            // By accuracy the order flips: 75.0% beats 66.7%, so 小明 leads and row 0 shows place 1
            // again.
            assertEquals("小明 75.0%", name(rows, 1));
            assertEquals("小红 66.7%", name(rows, 2));
            assertNotNull(withText(rows.getLayoutManager().findViewByPosition(0), "1"));
        }
    }

    @Test
    public void abilityAssessmentShowsForecastChartsAndTestPoints() {
        // Two attempts at paper P1: the first holds only q1, and the second holds q1, q3 (answered
        // "A|B|D|") and q4 ("正确"). They give the line chart its two entries, and the second
        // attempt's entry is 30.
        TikuFixtures.takePaper("1001", "P1", "q1", "A");
        TikuFixtures.takePaper("1001", "P1", "q1", "A", "q3", "A|B|D|", "q4", "正确");
        try (ActivityController<ActTKCapaEva> c = TikuFixtures.start(ActTKCapaEva.class, "subjectId", "s1")) {
            ActTKCapaEva eva = c.get();
            assertEquals("能力评估", TikuFixtures.text(eva, R.id.titlename));
            View forecast = null;
            View testCenter = null;
            // The two fragments are told apart by their class. If either is missing, its view
            // stays null and the first findViewById on it throws.
            for (Fragment f : eva.getSupportFragmentManager().getFragments()) {
                if (f instanceof TKForecaseScoreFragment) {
                    forecast = f.getView();
                } else if (f instanceof TKTestCenterFragment) {
                    testCenter = f.getView();
                }
            }
            assertEquals("20.0", ((TextView) forecast.findViewById(R.id.tk_forecase_score)).getText().toString());
            assertEquals("/31.7分", ((TextView) forecast.findViewById(R.id.tk_forecase_highestscore)).getText().toString());
            assertEquals("30.0", ((TextView) forecast.findViewById(R.id.tk_forecase_allhighestscore)).getText().toString());
            assertEquals("2", ((TextView) forecast.findViewById(R.id.tk_forecase_allhighestmy)).getText().toString());
            assertEquals("/2", ((TextView) forecast.findViewById(R.id.tk_forecase_allhighest)).getText().toString());
            LineChart line = (LineChart) forecast.findViewById(R.id.lineChart);
            assertEquals(2, line.getData().getEntryCount());
            // Entry 1 is the second attempt. Its 30 agrees with the all-time best "30.0" shown
            // above.
            assertEquals(30f, line.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.01f);
            BarChart bars = (BarChart) forecast.findViewById(R.id.barChart);
            // Six bars, where index i covers scores from 20·i up to 20·(i+1): 30 falls in index 1
            // and 55 in index 2.
            assertEquals(6, bars.getData().getDataSetByIndex(0).getEntryCount());
            // best scores: 小红 55, 小明 30: one in 20-40, one in 40-60
            assertEquals(1f, bars.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.01f);
            assertEquals(1f, bars.getData().getDataSetByIndex(0).getEntryForIndex(2).getY(), 0.01f);
            ExpandableListView points = (ExpandableListView) testCenter.findViewById(R.id.tk_testcenter_elv);
            // Two chapter groups. The first chapter's "3/8" agrees with the three distinct
            // questions answered across both papers (q1, q3, q4, with q1 counted once) out of its
            // 8.
            assertEquals(2, points.getExpandableListAdapter().getGroupCount());
            assertNotNull(withText(points, "第一章 会计概述"));
            assertNotNull(withText(points, "3/8"));
        }
    }
}
