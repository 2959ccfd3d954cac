/*
 * Drives the points mall page of two MainActivity trees and the QitaActivity redeem screen against
 * StubServer under Robolectric. The mall page is found among the activity's fragments by simple
 * class name, so one helper serves both trees. The test pages the grid with refresh and load-more,
 * clicks a tile, and builds the redeem screen from the intent that click started. Other tests feed
 * error answers, an empty phone and a stopped server. Any test that stops StubServer starts it
 * again in a finally block, so the server is running for whichever test runs next.
 */
package com.fenvolin.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvolin.apps.stub.StubServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The points mall of lorsato and dralerio, and redeeming an item (QitaActivity, also yybapps'). */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    /** activity_qi_ta: name, points (then code), phone, redeem, notice, banner; dralerio's ids, then yybapps'. */
    static final int[][] QITA = {{R.id.tv_month_day, R.id.tv_nian_ling, R.id.ed_phone, R.id.tv_distributor_name, R.id.tv_tab,
            R.id.back_tiny}, {R.id.tv_name, R.id.tv_number, R.id.editText2, R.id.tv_duihuan, R.id.tv_text, R.id.banner}};

    @Before
    public void setUp() {
        // StubServer is started before every test, so a test may stop it but must restart it, as
        // the tests below do in finally.
        StubServer.start();
    }

    private static String text(View parent, int id) {
        // A missing id, or a view that is not a TextView, throws and fails the test rather than
        // yielding an empty string.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The name on tile i of the grid, once laid out. */
    private static String tile(RecyclerView grid, int i) {
        // The first idle runs pending adapter work. The idle after the scroll lets the layout bind
        // position i; without it, findViewHolderForAdapterPosition returns null for an off-screen
        // tile and the next line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        grid.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return text(grid.findViewHolderForAdapterPosition(i).itemView, R.id.tv_tijiao);
    }

    /** The tree's MainActivity showing its mall page. */
    private static View mall(Class<? extends Activity> main) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // pager and fragments exist; a main class that is no FragmentActivity fails with
        // ClassCastException.
        return mall((FragmentActivity) Robolectric.buildActivity(main).setup().get());
    }

    private static View mall(FragmentActivity activity) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // Matching by simple name rather than by class lets one helper find the page in either
            // tree's package. The pager is then set to the fragment's index in the manager's list,
            // which lands on the mall page only while that list follows pager order.
            if (page.getClass().getSimpleName().equals("RegProgrammeFragment")) {
                ((ViewPager) activity.findViewById(R.id.vp_main)).setCurrentItem(activity.getSupportFragmentManager().getFragments().indexOf(page));
                return page.getView();
            }
        }
        // No fragment with that name fails the test here instead of returning null to the caller.
        throw new AssertionError("no mall page");
    }

    @Test
    public void mallPagesThroughTheGoodsAndATileOpensItsRedeemScreen() {
        // Both trees use the same ids and the same server data, so each must show the same grid
        // and reach the same redeem screen.
        for (Class<? extends Activity> main : new Class[]{com.lorsato.apps.UI.Main.MainActivity.class, com.dralerio.sports.UI.Main.MainActivity.class}) {
            View page = mall(main);
            RecyclerView grid = page.findViewById(R.id.rtv_msg_tip);
            SmartRefreshLayout refresh = page.findViewById(R.id.recycler_view);
            // The first page of goods holds nine items, with the telephone credit item at position
            // 1.
            assertEquals(9, grid.getAdapter().getItemCount());
            assertEquals("中国电信 50元话费", tile(grid, 1));
            View tile = grid.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("剩余：999", text(tile, R.id.tv_current));
            assertEquals("所需积分：50000.00", text(tile, R.id.tv_agent_post));

            // After the refresh toast the count must reach 10, one more than the first page, with
            // the new item at position 9; load-more must then bring it to 12, the last at position
            // 11.
            refresh.autoRefresh();
            assertEquals("已刷新", TestUtil.toast());
            TestUtil.waitFor(() -> grid.getAdapter().getItemCount() == 10);
            assertEquals("运动水壶", tile(grid, 9));
            // Advances the main looper clock by a second, so work the refresh posted with a delay
            // has run before load-more is asked for.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            refresh.autoLoadMore();
            TestUtil.waitFor(() -> grid.getAdapter().getItemCount() == 12);
            assertEquals("羽毛球一筒", tile(grid, 11));

            // Called only for its scrolling: after load-more the grid sits at 11, and the holder
            // at 9 must be bound again before it can be clicked.
            tile(grid, 9);
            grid.findViewHolderForAdapterPosition(9).itemView.performClick();
            // The tile starts the screen from the page's host activity, so the intent is read from
            // that activity's shadow.
            Intent intent = shadowOf((Activity) page.getContext()).getNextStartedActivity();
            assertEquals("com.dralerio.sports.UI.Main.Home.QitaActivity", intent.getComponent().getClassName());
            // Robolectric does not launch started intents, so the redeem screen is built from the
            // same intent to check what the tile passed.
            View qita = Robolectric.buildActivity(com.dralerio.sports.UI.Main.Home.QitaActivity.class, intent).setup().get().getWindow().getDecorView();
            // tv_nian_ling holds the points text first and the goods code once the server answers,
            // so this wait ends only on the loaded code.
            TestUtil.waitFor(() -> text(qita, R.id.tv_nian_ling).equals("SP000050"));
            assertEquals("运动水壶", text(qita, R.id.tv_month_day));
            // The banner's pager holds four pages after a loaded answer; with the server down it
            // holds two, as the last test checks.
            assertEquals(4, ((ViewPager) ((ViewGroup) qita.findViewById(R.id.back_tiny)).getChildAt(0)).getAdapter().getCount());
        }
    }

    @Test
    public void anErrorAnswerLeavesTheGridAsItIsAndOneAfterLeavingEndsNoApp() throws Exception {
        // Crashes gathered here are checked after every answer; the outer finally resets the
        // default uncaught-exception handler to null.
        List<Throwable> crashes = TestUtil.crashes();
        // StubServer stays stopped for the whole test while each answer gets its own server from
        // TestUtil.server; the outer finally starts StubServer again.
        StubServer.stop();
        // An error page, a page that is no JSON, an answer without the goods, then a right answer that comes after the user has left.
        Object[][] answers = {{500, "<html><body>Internal Server Error</body></html>", true}, {200, "<html><body>Welcome</body></html>", true},
                {200, "{}", true}, {200, "{\"result\":{\"data\":[]}}", false}};
        try {
            for (Object[] answer : answers) {
                for (Class<? extends FragmentActivity> type : new Class[]{com.lorsato.apps.UI.Main.MainActivity.class, com.dralerio.sports.UI.Main.MainActivity.class}) {
                    // The latch goes to the answering server and is opened only after the refresh
                    // is asked for. For the last answer, it opens after the activity is destroyed,
                    // so that answer lands on a page whose host is gone.
                    CountDownLatch go = new CountDownLatch(1);
                    HttpServer server = TestUtil.server((int) answer[0], (String) answer[1], go);
                    try {
                        ActivityController<? extends FragmentActivity> main = Robolectric.buildActivity(type).setup();
                        View page = mall(main.get());
                        ((SmartRefreshLayout) page.findViewById(R.id.recycler_view)).autoRefresh();
                        // The third value says whether the activity stays; false sends it through
                        // pause, stop and destroy before the answer is released.
                        if (!(Boolean) answer[2]) {
                            main.pause().stop().destroy();
                        }
                        go.countDown();
                        // The sleep gives the HTTP thread time to deliver the answer; idle then
                        // runs whatever it posted to the main looper.
                        Thread.sleep(300);
                        shadowOf(Looper.getMainLooper()).idle();
                        // None of the four answers may change the nine loaded goods: not an error
                        // page, a non-JSON page, a body without goods, or an empty list after
                        // leaving.
                        assertEquals(9, ((RecyclerView) page.findViewById(R.id.rtv_msg_tip)).getAdapter().getItemCount());
                        // Any uncaught throwable with the mall fragment in its stack fails the
                        // test, and the message names the tree and the body that was served.
                        for (Throwable crash : crashes) {
                            assertFalse(type + " " + answer[1] + ": " + crash, Arrays.toString(crash.getStackTrace()).contains("RegProgrammeFragment"));
                        }
                    } finally {
                        // Stopping with no delay ends this server before the next answer's server
                        // is made.
                        server.stop(0);
                    }
                }
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
            StubServer.start();
        }
    }

    private static View qita(Class<? extends Activity> type) {
        // The extras carry what a mall tile passes: image URL, name, points needed and goods id.
        // With id 51 the loaded code is SP000051.
        return Robolectric.buildActivity(type, new Intent().putExtra("img", "http://127.0.0.1:18001/img/goods51.png")
                .putExtra("name", "速干毛巾").putExtra("money", "20000.00").putExtra("id", "51")).setup().get().getWindow().getDecorView();
    }

    @Test
    public void redeemingWithoutAPhoneIsRefusedAndWithOneFailsForWantOfPoints() {
        Class[] types = {com.dralerio.sports.UI.Main.Home.QitaActivity.class, com.syletor.yybapps.UI.Main.Home.QitaActivity.class};
        // f indexes both the types and QITA, so each screen is driven through its own ids.
        for (int f = 0; f < 2; f++) {
            int[] ids = QITA[f];
            View qita = qita(types[f]);
            // Waiting for the code makes sure the server answer has filled the screen before
            // redeem is pressed.
            TestUtil.waitFor(() -> text(qita, ids[1]).equals("SP000051"));
            assertTrue(text(qita, ids[4]).contains("联系客服QQ:123456789"));
            // With the phone field empty, the redeem click yields only a toast.
            qita.findViewById(ids[3]).performClick();
            assertEquals("请输入手机号码", TestUtil.toast());
            ((EditText) qita.findViewById(ids[2])).setText("13800000000");
            // With a phone entered, the redeem ends in a reminder dialog whose message is the
            // refusal for want of points.
            qita.findViewById(ids[3]).performClick();
            Dialog dialog = TestUtil.dialog();
            assertEquals("兑换提醒", TestUtil.text(dialog, R.id.tv_dialog_title));
            assertEquals("兑换失败，积分不足", TestUtil.text(dialog, R.id.tv_dialog_msg));
        }
    }

    @Test
    public void withTheServerDownTheRedeemScreenShowsTheMallsValuesAndTheFailure() {
        // With StubServer stopped, the connection fails; the screen must still show the name and
        // points from the intent and report the ConnectException in a toast.
        StubServer.stop();
        try {
            View qita = qita(com.dralerio.sports.UI.Main.Home.QitaActivity.class);
            TestUtil.waitFor(() -> TestUtil.toast() != null);
            assertTrue(TestUtil.toast().contains("ConnectException"));
            assertEquals("速干毛巾", text(qita, R.id.tv_month_day));
            // The points text is the label joined to the money extra, 20000.00, because no code
            // arrives to replace it.
            assertEquals("所需积分:20000.00", text(qita, R.id.tv_nian_ling));
            // Two banner pages here, against four after a loaded answer in the first test.
            assertEquals(2, ((ViewPager) ((ViewGroup) qita.findViewById(R.id.back_tiny)).getChildAt(0)).getAdapter().getCount());
        } finally {
            StubServer.start();
        }
    }
}
