/*
 * Drives the course-choosing screens under Robolectric against the TestSupport server:
 * MainActivity1's 选课 tab with its recommend and category pages, the list opened from a category
 * cell, ActZhiyeZiGe's type pages, ActRemmondCourseMore and ActSearch. Each test either walks the
 * UI from MainActivity1 (chooseCourseTab, categoryIntent) or builds the target activity directly
 * with the extras that screen reads. It then checks adapter counts, tab labels, toasts and the
 * Intent of the next started activity. The helpers click, select and pull all end in
 * TestSupport.settle(), so an assertion right after them reads the screen's reaction; pull is
 * public because CourseBuyTest uses it too.
 */
package com.example.feng.xuehuiwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.cjj.MaterialRefreshLayout;
import com.example.feng.xuehuiwang.activity.MainActivity1;
import com.example.feng.xuehuiwang.activity.activity.home.ActCourseDeatial;
import com.example.feng.xuehuiwang.activity.activity.home.ActRemmondCourseMore;
import com.example.feng.xuehuiwang.activity.activity.home.ActSearch;
import com.example.feng.xuehuiwang.activity.activity.home.ActZhiyeZiGe;
import com.example.feng.xuehuiwang.activity.activity.home.NewActCourseListDeatial;
import com.example.feng.xuehuiwang.model.Course;
import com.example.feng.xuehuiwang.model.NewCourseListData;
import com.youth.banner.Banner;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The 选课 tab, category lists, the type pages, "更多" and search. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCourseTest {

    /**
     * Runs before every test: the server helper is touched first, and MyApp.userId is cleared so
     * every test starts with no logged-in user.
     */
    @Before
    public void setUp() {
        TestSupport.server();
        MyApp.userId = null;
    }

    /** MainActivity1 with the 选课 tab chosen. */
    private static Activity chooseCourseTab() {
        // setup() takes the activity through create, start and resume; settling before the click
        // lets its first content appear before R.id.rb_home is pressed.
        Activity main = Robolectric.buildActivity(MainActivity1.class).setup().get();
        TestSupport.settle();
        main.findViewById(R.id.rb_home).performClick();
        TestSupport.settle();
        return main;
    }

    /**
     * Idling the main looper runs whatever the click posted, and settle follows, so a toast,
     * dialog or started activity can be read right after the call.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.settle();
    }

    /**
     * getTabAt returns null for a position past the last tab, which would throw here; settle lets
     * the pager and any reload follow the selection.
     */
    private static void select(XTabLayout tabs, int position) {
        tabs.getTabAt(position).select();
        TestSupport.settle();
    }

    /** The user's pull: down at the top to refresh, or up at the end of the list to load more. */
    public static void pull(MaterialRefreshLayout layout, boolean loadMore) {
        // Only the layout's first child is looked at. If it is an AdapterView, it is scrolled to
        // its last row for load more or to row 0 for refresh, and 50 ms of main-looper time let
        // that selection lay out, so the gesture starts with the content at its end or top.
        View content = layout.getChildAt(0);
        if (content instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) content;
            list.setSelection(loadMore ? list.getCount() - 1 : 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The drag runs down the vertical centre line. Load more starts 10 px above the bottom and
        // rises 300 px; refresh starts 10 px below the top and drops 400 px. With a height of 800,
        // load more goes 790 to 490 and refresh goes 10 to 410.
        float x = layout.getWidth() / 2f;
        float from = loadMore ? layout.getHeight() - 10 : 10;
        float to = loadMore ? from - 300 : from + 400;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        // Ten MOVE events 10 ms apart each cover a tenth of the distance, 30 px up or 40 px down,
        // and the last lands exactly on the end point. UP follows at t+120 ms, and settle lets the
        // triggered load or refresh finish.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, to, 0));
        TestSupport.settle();
    }

    /**
     * Reads the course from the adapter rather than from a view, so it also works for cells that
     * are not drawn; the cast throws if the adapter holds anything but Course.
     */
    private static String courseId(GridView grid, int position) {
        return ((Course) grid.getAdapter().getItem(position)).getCourseId();
    }

    /**
     * Joins every tab label with '/' and no leading slash: tabs 选课 and 分类 give 选课/分类, so one
     * assertEquals checks both the count and the order.
     */
    private static String tabTexts(XTabLayout tabs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            sb.append(i == 0 ? "" : "/").append(tabs.getTabAt(i).getText());
        }
        return sb.toString();
    }

    /**
     * Selecting tab 1 must move vp_choosecourse to page 1. The iv_search click is only checked
     * through the shadow's next started activity; ActSearch is not actually launched.
     */
    @Test
    public void chooseCourseTabHasTwoTabsAndOpensSearch() {
        Activity main = chooseCourseTab();
        XTabLayout tabs = (XTabLayout) main.findViewById(R.id.tab_choosecourse);
        assertEquals("选课/分类", tabTexts(tabs));
        select(tabs, 1);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_choosecourse)).getCurrentItem());
        click(main.findViewById(R.id.iv_search));
        assertEquals(ActSearch.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The recommend page shows 3 posters, counted on the ViewPager that is the Banner's first
     * child, plus 4 type groups; the first group holds 4 cards. The card, the group's more-link
     * and the fist_tv2 tile each start an activity whose extras are checked: courseId 101 for the
     * card, type 1 with its name for the link, and type 4 for the tile.
     */
    @Test
    public void recommendPageShowsPostersGroupsAndOpensTheirScreens() {
        Activity main = chooseCourseTab();
        Banner banner = (Banner) main.findViewById(R.id.first_banner);
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        RecyclerView groups = (RecyclerView) main.findViewById(R.id.rcy_main);
        assertEquals(4, groups.getAdapter().getItemCount());
        // findViewByPosition returns null for a row that is not laid out, so this line depends on
        // the settled first layout.
        View first = groups.getLayoutManager().findViewByPosition(0);
        assertEquals("职业资格", ((TextView) first.findViewById(R.id.tv_type_name)).getText().toString());
        RecyclerView cards = (RecyclerView) first.findViewById(R.id.rcy_item_recourse);
        assertEquals(4, cards.getAdapter().getItemCount());
        click(cards.getLayoutManager().findViewByPosition(0));
        Intent card = shadowOf(main).getNextStartedActivity();
        assertEquals(ActCourseDeatial.class.getName(), card.getComponent().getClassName());
        assertEquals("101", card.getStringExtra("courseId"));

        click(first.findViewById(R.id.frist_lv_title_tv2));
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(ActRemmondCourseMore.class.getName(), more.getComponent().getClassName());
        assertEquals("1", more.getStringExtra("currentTypeId"));
        assertEquals("职业资格", more.getStringExtra("currentTypeName"));

        click(main.findViewById(R.id.fist_tv2));
        Intent tile = shadowOf(main).getNextStartedActivity();
        assertEquals(ActZhiyeZiGe.class.getName(), tile.getComponent().getClassName());
        assertEquals("4", tile.getStringExtra("currentTypeId"));
    }

    /**
     * The category tab has 5 group rows. The first cell of the first group passes its whole
     * DataBean as the Serializable extra datas, not just an id, so the name is read back from that
     * bean.
     */
    @Test
    public void categoryCellOpensItsCourseList() {
        Activity main = chooseCourseTab();
        select((XTabLayout) main.findViewById(R.id.tab_choosecourse), 1);
        ListView groups = (ListView) main.findViewById(R.id.ll_newclassify);
        assertEquals(5, groups.getAdapter().getCount());
        View row = groups.getChildAt(0);
        assertEquals("职业资格", ((TextView) row.findViewById(R.id.course_lv_item_tv)).getText().toString());
        GridView cells = (GridView) row.findViewById(R.id.course_lv_item_gv);
        // performItemClick calls the grid's item-click listener directly with position 0 and id 0,
        // without any touch event.
        cells.performItemClick(cells.getChildAt(0), 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewActCourseListDeatial.class.getName(), intent.getComponent().getClassName());
        assertEquals("人力资源管理师", ((NewCourseListData.DataBean) intent.getSerializableExtra("datas")).getName());
    }

    /** The Intent ClassifyFragment's cell builds for the given cell of the 职业资格 group. */
    private static Intent categoryIntent(int cell) {
        // Each call builds a fresh MainActivity1 and walks to the category tab, so the returned
        // Intent is exactly what that one cell click produced. In the tests below, cell 0 is
        // 人力资源管理师 and cell 2 is 企业培训师.
        Activity main = chooseCourseTab();
        select((XTabLayout) main.findViewById(R.id.tab_choosecourse), 1);
        GridView cells = (GridView) ((ListView) main.findViewById(R.id.ll_newclassify)).getChildAt(0)
                .findViewById(R.id.course_lv_item_gv);
        cells.performItemClick(cells.getChildAt(cell), cell, 0);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The 全部 tab shows a first page of 10 courses. Tab 2 (二级) reloads the same grid with only its
     * 6 courses, the first being the 二级 精讲班.
     */
    @Test
    public void categoryListPagesThroughAllAndFiltersByType() {
        NewActCourseListDeatial list = Robolectric.buildActivity(NewActCourseListDeatial.class, categoryIntent(0)).setup().get();
        TestSupport.settle();
        assertEquals("人力资源管理师", ((TextView) list.findViewById(R.id.titlename)).getText().toString());
        XTabLayout tabs = (XTabLayout) list.findViewById(R.id.tl_top_indicator);
        assertEquals("全部/三级/二级", tabTexts(tabs));
        GridView grid = (GridView) list.findViewById(R.id.course_list_gv);
        assertEquals(10, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(courseId(grid, 0), shadowOf(list).getNextStartedActivity().getStringExtra("courseId"));

        select(tabs, 2);
        assertEquals(6, grid.getAdapter().getCount());
        assertEquals("人力资源管理师二级精讲班", ((Course) grid.getAdapter().getItem(0)).getCourseName());
    }

    // rule: paging to the end, also after a tab change
    @Test
    public void categoryListLoadsMoreToTheEndAfterTabChanges() {
        // The first page gives 10 courses, and one load-more adds the last 3, making 13.
        NewActCourseListDeatial list = Robolectric.buildActivity(NewActCourseListDeatial.class, categoryIntent(0)).setup().get();
        TestSupport.settle();
        MaterialRefreshLayout refresh = (MaterialRefreshLayout) list.findViewById(R.id.course_list_mrl);
        GridView grid = (GridView) list.findViewById(R.id.course_list_gv);
        pull(refresh, true);
        assertEquals(13, grid.getAdapter().getCount());
        XTabLayout tabs = (XTabLayout) list.findViewById(R.id.tl_top_indicator);
        // Leaving tab 0 and coming back must reset the grid to the first 10. The next pull then
        // has to reach 13 again, which shows paging restarts on a tab change; a further pull only
        // toasts the end and leaves 13.
        select(tabs, 1);
        select(tabs, 0);
        assertEquals(10, grid.getAdapter().getCount());
        pull(refresh, true);
        assertEquals(13, grid.getAdapter().getCount());
        pull(refresh, true);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(13, grid.getAdapter().getCount());
    }

    // rule: an empty category shows the no-data picture and a refresh ends
    @Test
    public void emptyCategoryShowsNoData() {
        // Cell 2 opens a category with no courses at all. The refresh pull must still end, and
        // that is read as the layout's last child, the spinner, turning GONE.
        NewActCourseListDeatial list = Robolectric.buildActivity(NewActCourseListDeatial.class, categoryIntent(2)).setup().get();
        TestSupport.settle();
        assertEquals("企业培训师", ((TextView) list.findViewById(R.id.titlename)).getText().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_nodata).getVisibility());
        ViewGroup refresh = (ViewGroup) list.findViewById(R.id.course_list_mrl);
        pull((MaterialRefreshLayout) refresh, false);
        View spinner = refresh.getChildAt(refresh.getChildCount() - 1);
        assertEquals(View.GONE, spinner.getVisibility());
    }

    /**
     * Builds ActZhiyeZiGe the way the tile does, with currentTypeId as its only extra.
     */
    private static ActZhiyeZiGe typePage(String typeId) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ActZhiyeZiGe.class);
        intent.putExtra("currentTypeId", typeId);
        ActZhiyeZiGe page = Robolectric.buildActivity(ActZhiyeZiGe.class, intent).setup().get();
        TestSupport.settle();
        return page;
    }

    /** The grid of the page shown by ActZhiyeZiGe's pager. */
    private static GridView shownGrid(ActZhiyeZiGe page) {
        // Asks the FragmentPagerAdapter for the fragment at the current page and reads its
        // seconed_one_gv grid; the lookup throws if that fragment has no view yet.
        ViewPager pager = (ViewPager) page.findViewById(R.id.zhiye_vp);
        android.support.v4.app.Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter())
                .getItem(pager.getCurrentItem());
        return (GridView) f.getView().findViewById(R.id.seconed_one_gv);
    }

    /**
     * Type 1 first shows 20 courses, starting with 101; its refresh layout is found through the
     * grid's parent. One load-more adds 2 for 22, and the next only toasts the end. A refresh then
     * toasts 刷新完成 and brings the list back to the first 20.
     */
    @Test
    public void typePageListsTheTypesCoursesAndLoadsMore() {
        ActZhiyeZiGe page = typePage("1");
        assertEquals("职业资格", ((TextView) page.findViewById(R.id.titlename)).getText().toString());
        assertEquals("全部/最新/最热/免费", tabTexts((XTabLayout) page.findViewById(R.id.zhiye_tab)));
        GridView grid = shownGrid(page);
        assertEquals(20, grid.getAdapter().getCount());
        assertEquals("101", courseId(grid, 0));
        MaterialRefreshLayout refresh = (MaterialRefreshLayout) ((View) grid.getParent()).findViewById(R.id.mrl_one_fragment);
        pull(refresh, true);
        assertEquals(22, grid.getAdapter().getCount());
        pull(refresh, true);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        pull(refresh, false);
        assertEquals("刷新完成", ShadowToast.getTextOfLatestToast());
        assertEquals(20, grid.getAdapter().getCount());
    }

    // rule: the tabs order the courses (最新, 最热) or keep only the free ones
    @Test
    public void typePageTabsOrderTheCourses() {
        // Tab 1 (最新) puts 128 first and tab 2 (最热) puts 114 first. Tab 3 (免费) keeps 3 courses,
        // each with a discount price of exactly 0.0, checked with delta 0.
        ActZhiyeZiGe page = typePage("1");
        XTabLayout tabs = (XTabLayout) page.findViewById(R.id.zhiye_tab);
        select(tabs, 1);
        assertEquals("128", courseId(shownGrid(page), 0));
        select(tabs, 2);
        assertEquals("114", courseId(shownGrid(page), 0));
        select(tabs, 3);
        GridView free = shownGrid(page);
        assertEquals(3, free.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(0.0, ((Course) free.getAdapter().getItem(i)).getCourseDiscountPrice(), 0);
        }
    }

    /**
     * Built with currentTypeId 1 and its name, as the group's more-link sends them, it shows one
     * tab per sub-type in the order checked. The first sub-type lists 3 courses, and a refresh
     * keeps 3; the second lists 2, starting at 121; the third lists none.
     */
    @Test
    public void recommendMoreShowsOneTabPerSubType() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ActRemmondCourseMore.class);
        intent.putExtra("currentTypeId", "1");
        intent.putExtra("currentTypeName", "职业资格");
        ActRemmondCourseMore more = Robolectric.buildActivity(ActRemmondCourseMore.class, intent).setup().get();
        TestSupport.settle();
        XTabLayout tabs = (XTabLayout) more.findViewById(R.id.tl_top_indicator);
        assertEquals("人力资源管理师/心理咨询师/企业培训师", tabTexts(tabs));
        GridView grid = (GridView) more.findViewById(R.id.course_list_gv);
        assertEquals(3, grid.getAdapter().getCount());
        pull((MaterialRefreshLayout) more.findViewById(R.id.course_list_mrl), false);
        assertEquals("刷新完成", ShadowToast.getTextOfLatestToast());
        assertEquals(3, grid.getAdapter().getCount());
        select(tabs, 1);
        assertEquals("121", courseId(grid, 0));
        assertEquals(2, grid.getAdapter().getCount());
        select(tabs, 2);
        assertEquals(View.VISIBLE, more.findViewById(R.id.iv_nodata).getVisibility());
        // a refresh of the sub-type without courses ends its spinner too
        MaterialRefreshLayout refresh = (MaterialRefreshLayout) more.findViewById(R.id.course_list_mrl);
        pull(refresh, false);
        assertEquals(View.GONE, refresh.getChildAt(refresh.getChildCount() - 1).getVisibility());
    }

    /**
     * Types into search_et and presses search_tv. It returns the same activity, so a search can be
     * chained straight from buildActivity.
     */
    private static ActSearch searchFor(ActSearch search, String text) {
        TextView box = (TextView) search.findViewById(R.id.search_et);
        box.setText(text);
        click(search.findViewById(R.id.search_tv));
        return search;
    }

    /**
     * An empty box only toasts 请输入搜索内容. The term 师 fills the first page with 20 matches and
     * reaches 23 after one load-more, and every name contains 师. Opening one passes its courseId
     * to ActCourseDeatial and finishes the search screen.
     */
    @Test
    public void searchFindsCoursesLoadsMoreAndOpensOne() {
        ActSearch search = Robolectric.buildActivity(ActSearch.class).setup().get();
        click(search.findViewById(R.id.search_tv));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        searchFor(search, "师");
        GridView grid = (GridView) search.findViewById(R.id.search_gv);
        assertEquals(20, grid.getAdapter().getCount());
        pull((MaterialRefreshLayout) search.findViewById(R.id.search_mrl), true);
        assertEquals(23, grid.getAdapter().getCount());
        for (int i = 0; i < 23; i++) {
            assertTrue(((Course) grid.getAdapter().getItem(i)).getCourseName().contains("师"));
        }
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(ActCourseDeatial.class.getName(), intent.getComponent().getClassName());
        assertEquals(courseId(grid, 0), intent.getStringExtra("courseId"));
        assertTrue(search.isFinishing());
    }

    // rule: a search with no match shows the no-data picture instead of the earlier results
    @Test
    public void searchWithNoMatchShowsNoData() {
        // The first search leaves 9 results in the grid, so the second search proves those results
        // are hidden, not just replaced by an empty list.
        ActSearch search = searchFor(Robolectric.buildActivity(ActSearch.class).setup().get(), "心理");
        assertEquals(9, ((AdapterView<?>) search.findViewById(R.id.search_gv)).getAdapter().getCount());
        searchFor(search, "没有这门课");
        assertEquals(View.VISIBLE, search.findViewById(R.id.iv_nodata).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.search_gv).getVisibility());
    }
}
