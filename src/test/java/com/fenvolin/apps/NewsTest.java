/*
 * Drives the news pages of MainActivity and the My posts screen of FabuActivity in four app
 * packages against StubServer, and reads what the screens show. Each test loops over TREES, builds
 * that package's activity by class name, and picks view ids with tree / 2, so trees 0 and 1 use
 * row 0 of IDS and trees 2 and 3 use row 1. Answers arrive on OkHttp threads and are posted to the
 * main looper, so every read goes through TestUtil.waitFor or an explicit idle. Tests that stop
 * StubServer start it again in a finally block.
 */
package com.fenvolin.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.apps.stub.StubServer;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** News by class (the four news pages of MainActivity) and My posts (FabuActivity), in the four trees that have them. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /** The trees; the last two look up id family B. */
    private static final String[] TREES = {"com.fenvolin.apps", "com.syletor.apps", "com.lorsato.apps", "com.dralerio.sports"};
    /** fragment_list_2: refresh layout, list; activity_ding_dan: tabs, title; fragment_list_4: text, publish. */
    private static final int[][] IDS = {{R.id.refreshLayouts, R.id.rv_content2, R.id.tl_my_article_title, R.id.tv_title,
            R.id.tv_text, R.id.tv_send}, {R.id.refer_view, R.id.runningTransitions, R.id.titleView, R.id.tv_tijiao,
            R.id.tv_tab, R.id.tv_score}};
    /** The first title of each class (4, 5, 6, 9) in the stand-in's data. */
    private static final String[] FIRST = {"滨海城市篮球联赛开赛", "跑前热身的五个动作", "新港篮球馆延长夜间开放", "全民健身计划年度安排"};

    @Before
    public void server() {
        // Runs before every test, so each test starts with the server answering.
        StubServer.start();
    }

    /**
     * Builds the class name by appending screen to the package, e.g. TREES[2] +
     * ".UI.Main.MainActivity", and setup() takes the activity through create, start and resume.
     * The cast is unchecked, so a wrong T fails only where the result is used.
     */
    private static <T extends FragmentActivity> T start(String tree, String screen) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(tree + screen);
        T activity = Robolectric.buildActivity(type).setup().get();
        // Runs tasks posted during setup, such as fragment transactions, so pages() finds the
        // fragments' views; network answers may still be pending.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The views of the pages of the given class name, in page order. */
    private static List<View> pages(FragmentActivity activity, String name) {
        // Matching the simple class name finds the same fragment in every package, and the exact
        // match keeps "ShoppingItemFragment" apart from "ItemFragment". Views come in the fragment
        // manager's order, and a fragment without a view adds null.
        List<View> views = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(name)) {
                views.add(f.getView());
            }
        }
        return views;
    }

    /** The titles the list's rows show. */
    @SuppressWarnings("unchecked")
    private static List<String> rows(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Creates and binds a fresh holder of view type 0 for every position instead of reading
        // laid-out children, so rows that would be off screen are read too; every row must be type
        // 0 and have a TextView tv_tijiao.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.tv_tijiao)).getText().toString());
        }
        return titles;
    }

    private static RecyclerView list(View page, int[] ids) {
        // ids[1] is the list id of the tree's family. Waits at most ten seconds for the first
        // answer to fill the adapter, so callers always get loaded rows.
        RecyclerView list = page.findViewById(ids[1]);
        TestUtil.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void eachMainShowsFourNewsPagesOfTheirClasses() throws Exception {
        for (int tree = 0; tree < TREES.length; tree++) {
            FragmentActivity main = start(TREES[tree], ".UI.Main.MainActivity");
            List<View> pages = pages(main, "ShoppingItemFragment");
            assertEquals(4, pages.size());
            TabLayout tabs = main.findViewById(R.id.tl_main);
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < tabs.getTabCount(); i++) {
                titles.add(tabs.getTabAt(i).getText().toString());
            }
            // Page index p must have a tab titled "资讯" + (p + 1), matched with contains so tab
            // order is free, and its first row must be FIRST[p]; ten rows is one loaded page.
            for (int page = 0; page < 4; page++) {
                assertTrue(titles.contains("资讯" + (page + 1)));
                List<String> rows = rows(list(pages.get(page), IDS[tree / 2]));
                assertEquals(10, rows.size());
                assertEquals(FIRST[page], rows.get(0));
            }
        }
    }

    @Test
    public void loadMoreAddsTheNextPageAndRefreshStartsAgainWithoutRepeats() throws Exception {
        for (int tree = 0; tree < TREES.length; tree++) {
            int[] ids = IDS[tree / 2];
            View page = pages(start(TREES[tree], ".UI.Main.MainActivity"), "ShoppingItemFragment").get(0);
            RecyclerView list = list(page, ids);
            SmartRefreshLayout refresh = page.findViewById(ids[0]);
            List<String> first = rows(list);
            // Two rounds check that refresh resets paging: after the first refresh, load-more must
            // again reach twelve distinct rows after the same first ten, not fourteen.
            for (int round = 0; round < 2; round++) {
                // assertTrue requires the layout to accept the request, so a refused trigger fails
                // here rather than timing out in waitFor.
                assertTrue(refresh.autoLoadMore());
                TestUtil.waitFor(() -> list.getAdapter().getItemCount() == 12);
                // Advances the looper clock by one second so tasks posted with a delay run before
                // the rows are read and before the next auto call.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                List<String> all = rows(list);
                assertEquals(first, all.subList(0, 10));
                // The set has twelve entries only if the added rows repeat none of the first
                // page's titles.
                assertEquals(12, new HashSet<>(all).size());
                // Refresh shows page 1 alone, and the next load-more asks for page 2 again.
                assertTrue(refresh.autoRefresh());
                TestUtil.waitFor(() -> list.getAdapter().getItemCount() == 10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                assertEquals(first, rows(list));
            }
        }
    }

    @Test
    public void aRowOpensDetailsWithItsUrlAndTitle() throws Exception {
        for (int tree = 0; tree < TREES.length; tree++) {
            FragmentActivity main = start(TREES[tree], ".UI.Main.MainActivity");
            // Uses the second page, whose class matches FIRST[1].
            RecyclerView list = list(pages(main, "ShoppingItemFragment").get(1), IDS[tree / 2]);
            // Measuring and laying out at 480 by 800 px makes the list create child views; without
            // it getChildAt returns null. Child 2 is the third row on screen.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            list.getChildAt(2).performClick();
            // The click must start the same package's DetailsActivity, with a url built on
            // server_address and the row's title as extras.
            Intent details = shadowOf(main).getNextStartedActivity();
            assertEquals(TREES[tree] + ".UI.Main.Home.DetailsActivity", details.getComponent().getClassName());
            assertEquals(main.getString(R.string.server_address) + "/news/15", details.getStringExtra("url"));
            assertEquals("游泳换气的常见错误", details.getStringExtra("title"));
        }
    }

    @Test
    public void aServerFailureShowsTheErrorToast() throws Exception {
        // With the server stopped, every request fails to connect.
        StubServer.stop();
        try {
            for (int tree = 0; tree < TREES.length; tree++) {
                // Reset per tree, so the count and the latest toast come from this tree's activity
                // only.
                ShadowToast.reset();
                FragmentActivity main = start(TREES[tree], ".UI.Main.MainActivity");
                // All four pages load on start, so at least four toasts are awaited, and the
                // latest must carry the ConnectException's text.
                TestUtil.waitFor(() -> ShadowToast.shownToastCount() >= 4);
                assertTrue(TestUtil.toast().startsWith("java.net.ConnectException"));
                RecyclerView list = pages(main, "ShoppingItemFragment").get(0).findViewById(IDS[tree / 2][1]);
                // A failed first load leaves the page's adapter empty.
                assertEquals(0, list.getAdapter().getItemCount());
            }
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void anErrorAnswerOrLeavingBeforeTheAnswerEndsNoApp() throws Exception {
        // Installs the collecting default handler before any request runs; finally removes it.
        List<Throwable> crashes = TestUtil.crashes();
        // TestUtil.server binds the same address, so StubServer must be stopped first.
        StubServer.stop();
        // An error page, a page that is no JSON, an answer without the list, then a right answer that comes after the user has left.
        Object[][] answers = {{500, "<html><body>Internal Server Error</body></html>", true}, {200, "<html><body>Welcome</body></html>", true},
                {200, "{}", true}, {200, "{\"res\":[]}", false}};
        try {
            // Each answer is status, body, and whether the activity stays alive; the last is a
            // valid empty list released only after the activity is destroyed.
            for (Object[] answer : answers) {
                for (int tree = 0; tree < TREES.length; tree++) {
                    // The latch holds every answer until countDown, so a destroy issued before
                    // that always comes before the answer.
                    CountDownLatch go = new CountDownLatch(1);
                    HttpServer server = TestUtil.server((int) answer[0], (String) answer[1], go);
                    try {
                        ActivityController<?> main = Robolectric.buildActivity(
                                Class.forName(TREES[tree] + ".UI.Main.MainActivity").asSubclass(FragmentActivity.class)).setup();
                        RecyclerView list = pages((FragmentActivity) main.get(), "ShoppingItemFragment").get(0).findViewById(IDS[tree / 2][1]);
                        // When answer[2] is false, the activity goes through pause, stop and
                        // destroy before the answer is released.
                        if (!(Boolean) answer[2]) {
                            main.pause().stop().destroy();
                        }
                        go.countDown();
                        // Gives OkHttp's threads wall-clock time to receive the released answer
                        // and post their callbacks, which the idle then runs.
                        Thread.sleep(300);
                        shadowOf(Looper.getMainLooper()).idle();
                        // All four cases must end with no rows: three answers are faulty and the
                        // fourth is an empty list.
                        assertEquals(0, list.getAdapter().getItemCount());
                        // Every throwable collected so far is checked, so a crash from an earlier
                        // tree or answer also fails here if its stack names ShoppingItemFragment.
                        for (Throwable crash : crashes) {
                            assertFalse(TREES[tree] + " " + answer[1] + ": " + crash, Arrays.toString(crash.getStackTrace()).contains("ShoppingItemFragment"));
                        }
                    } finally {
                        // Stopping with no delay frees the address for the next tree's server.
                        server.stop(0);
                    }
                }
            }
        } finally {
            // Restores the default handler so later tests' exceptions are not collected.
            Thread.setDefaultUncaughtExceptionHandler(null);
            StubServer.start();
        }
    }

    @Test
    public void myPostsShowsFourTabsWithTheirEmptyTextsAndPublishClosesIt() throws Exception {
        String[] tabs = {"帖子", "资讯", "评论", "方案"};
        for (int tree = 0; tree < TREES.length; tree++) {
            int[] ids = IDS[tree / 2];
            FragmentActivity fabu = start(TREES[tree], ".UI.Main.Shopping.FabuActivity");
            assertEquals("我的发布", ((TextView) fabu.findViewById(ids[3])).getText().toString());
            TabLayout tabLayout = fabu.findViewById(ids[2]);
            assertEquals(4, tabLayout.getTabCount());
            List<View> pages = pages(fabu, "ItemFragment");
            for (int i = 0; i < 4; i++) {
                tabLayout.getTabAt(i).select();
                assertEquals(tabs[i], tabLayout.getTabAt(i).getText().toString());
                // ids[4] == tv_text marks family A, whose tab view is tv_tab; family B uses
                // tv_stop_time.
                TextView selected = tabLayout.getTabAt(i).getCustomView().findViewById(ids[4] == R.id.tv_text ? R.id.tv_tab : R.id.tv_stop_time);
                assertEquals(tabs[i], selected.getText().toString());
                assertEquals(fabu.getResources().getColor(R.color.colorAccent), selected.getCurrentTextColor());
                // (i + 3) % 4 is the tab before i, wrapping from 0 to 3, so a tab loses its custom
                // view once another is selected and only the selected one has one.
                assertNull(tabLayout.getTabAt((i + 3) % 4).getCustomView());
                // pages.get(i) is paired with tab i, so the fragment manager must list the four
                // ItemFragments in tab order.
                assertEquals("暂无" + tabs[i] + "记录", ((TextView) pages.get(i).findViewById(ids[4])).getText().toString());
            }
            // The publish view on the last page must finish the screen.
            pages.get(3).findViewById(ids[5]).performClick();
            assertTrue(fabu.isFinishing());
        }
    }
}
