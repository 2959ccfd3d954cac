/*
 * Drives each tree's video, association, team sport, match and event screens under Robolectric.
 * Every screen is built by class name, from a package prefix plus a screen path, with an intent of
 * string extras. Each test starts with StubServer up. The error tests stop the stub, stand up a
 * one-answer HttpServer through TestUtil, and restart the stub in finally so that later tests find
 * it again. Asynchronous loads are awaited by polling conditions through TestUtil.waitFor, and
 * list rows are read only after row forces a layout.
 */
package com.fenvolin.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.apps.UI.View.SampleCoverVideo;
import com.fenvolin.apps.stub.StubServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The video, association, team sport, match and event screens, each tree's, started with their extras. */
@RunWith(RobolectricTestRunner.class)
public class EventScreensTest {

    /**
     * Package prefixes of the three screen trees; a test appends a screen path such as
     * Home.ShiPingActivity to one of them. Screens under Y use their own view ids, so tests choose
     * ids with Y.equals(tree).
     */
    private static final String D = "com.dralerio.sports.UI.Main.", L = "com.lorsato.apps.UI.Main.", Y = "com.syletor.yybapps.UI.Main.";

    @Before
    public void setUp() {
        // This runs before every test. A test that stops the stub must restart it itself, or the
        // tests after it lose their data.
        StubServer.start();
    }

    /**
     * Resolves a screen at runtime from its fully qualified name. A missing class becomes an
     * AssertionError, so the test fails instead of having to declare a checked exception.
     */
    private static Class<? extends Activity> screen(String name) {
        try {
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Extras are read as key and value pairs, so start(x, "title", "视频") puts the single extra
     * "title". An odd count throws ArrayIndexOutOfBoundsException on extras[i + 1]. setup() takes
     * the activity through create, start and resume to visible before it is returned.
     */
    private static Activity start(String screen, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen(screen), intent).setup().get();
    }

    /** The texts of the views, joined by "|". */
    private static String texts(Activity activity, int... ids) {
        // Each id must name a TextView, or the cast or the call fails. The separator depends on
        // what is already built, so an empty first text drops the following bar: an empty text
        // then "a" gives "a", while "a" then two empty texts gives "a||".
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            texts.append(texts.length() > 0 ? "|" : "").append(((TextView) activity.findViewById(id)).getText());
        }
        return texts.toString();
    }

    /** Lays the screen out at phone size, so that lists bind their rows; then a row's text. */
    private static String row(Activity activity, RecyclerView list, int position, int id) {
        View decor = activity.getWindow().getDecorView();
        // Measuring and laying out the decor at a fixed 480 by 800 makes the RecyclerViews add and
        // bind the rows that fit; before any layout, getChildCount is 0.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        // Returns null instead of throwing while the list lacks the row, so the method can be
        // polled inside waitFor and re-lays the screen out on every poll.
        return list.getChildCount() > position ? ((TextView) list.getChildAt(position).findViewById(id)).getText().toString() : null;
    }

    @Test
    public void theVideoScreenShowsACategorysGridAndATileOpensItsVideo() {
        Activity activity = start(D + "Home.ShiPingActivity", "title", "视频");
        RecyclerView strip = activity.findViewById(R.id.rv_sai_cheng), grid = activity.findViewById(R.id.rtv_msg_tip);
        assertEquals("视频", texts(activity, R.id.tv_tijiao));
        // Waits until the category strip has bound at least two rows and the grid shows the first
        // category's first video.
        TestUtil.waitFor(() -> "足球".equals(row(activity, strip, 1, R.id.tv_stop_time)) && "运球基本功".equals(row(activity, grid, 0, R.id.tv_video_name)));
        // Tapping the second category reloads the grid. The wait ends only when the grid holds
        // exactly three rows and the third has the expected name.
        strip.getChildAt(1).performClick();
        TestUtil.waitFor(() -> "任意球技巧".equals(row(activity, grid, 2, R.id.tv_video_name)) && grid.getChildCount() == 3);
        // The tapped category's label turns colorAccent, while the first one shows black.
        assertEquals(activity.getColor(R.color.colorAccent), ((TextView) strip.getChildAt(1).findViewById(R.id.tv_stop_time)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.black), ((TextView) strip.getChildAt(0).findViewById(R.id.tv_stop_time)).getCurrentTextColor());
        // The second tile starts the same tree's VideoActivity. Its url is the server_address
        // resource plus the tile's path, its title is the tile's name, and jianjie holds the
        // category.
        grid.getChildAt(1).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(D + "RegProgramme.VideoActivity", video.getComponent().getClassName());
        assertEquals(activity.getString(R.string.server_address) + "/video/5.mp4|守门员扑救|足球",
                video.getStringExtra("url") + "|" + video.getStringExtra("title") + "|" + video.getStringExtra("jianjie"));
        SmartRefreshLayout refresh = activity.findViewById(R.id.recycler_view);
        // Both actions are checked through the last toast. Advancing the paused main looper by one
        // second runs the refresh's delayed work before load-more is triggered.
        refresh.autoRefresh();
        assertEquals("已刷新", TestUtil.toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoLoadMore();
        assertEquals("没有更多了", TestUtil.toast());
    }

    @Test
    public void twoQuickCategoryTapsShowTheLastCategoryAlone() throws Exception {
        Activity activity = start(D + "Home.ShiPingActivity", "title", "视频");
        RecyclerView strip = activity.findViewById(R.id.rv_sai_cheng), grid = activity.findViewById(R.id.rtv_msg_tip);
        // Waits for the third category to be bound, so that both taps below reach real rows.
        TestUtil.waitFor(() -> "健身".equals(row(activity, strip, 2, R.id.tv_stop_time)) && "运球基本功".equals(row(activity, grid, 0, R.id.tv_video_name)));
        // Two taps back to back: the second category's answer may land after the third's, and the
        // grid must end up holding only the third category.
        strip.getChildAt(1).performClick();
        strip.getChildAt(2).performClick();
        TestUtil.waitFor(() -> "十分钟核心训练".equals(row(activity, grid, 0, R.id.tv_video_name)));
        // Sleeping and then idling gives any late answer from the earlier tap time to post to the
        // main looper before the grid is checked. A count of 2 shows that nothing from the second
        // category was appended.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("办公室拉伸", row(activity, grid, 1, R.id.tv_video_name));
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void anErrorAnswerLeavesTheVideoScreenEmptyAndEndsNoApp() throws Exception {
        // The list returned by TestUtil.crashes must stay empty after every answer. The default
        // uncaught handler is cleared in the outer finally.
        List<Throwable> crashes = TestUtil.crashes();
        StubServer.stop();
        try {
            // Three answers the screen must survive: a 500 HTML page, a 200 HTML page and a 200
            // empty JSON object. Each answer gets its own server, which is stopped before the next
            // one starts.
            for (Object[] answer : new Object[][]{{500, "<html><body>Internal Server Error</body></html>"}, {200, "<html><body>Welcome</body></html>"}, {200, "{}"}}) {
                HttpServer server = TestUtil.server((int) answer[0], (String) answer[1], new CountDownLatch(0));
                try {
                    Activity activity = start(D + "Home.ShiPingActivity", "title", "视频");
                    // Gives the background request time to finish, then runs whatever it posted to
                    // the main looper, so the counts below see the result.
                    Thread.sleep(300);
                    shadowOf(Looper.getMainLooper()).idle();
                    assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_sai_cheng)).getAdapter().getItemCount());
                    assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rtv_msg_tip)).getAdapter().getItemCount());
                    // The message carries the answer body and the collected throwables, so a
                    // failure names the answer that crashed.
                    assertEquals(answer[1] + ": " + crashes, 0, crashes.size());
                } finally {
                    server.stop(0);
                }
            }
        } finally {
            // The uncaught handler is reset and the stub restarted even when an assertion above
            // fails, so that later tests run unaffected.
            Thread.setDefaultUncaughtExceptionHandler(null);
            StubServer.start();
        }
    }

    @Test
    public void eachTreesVideoScreenSetsThePlayerUpWithTheVideoAndGoesFullScreen() {
        for (String tree : new String[]{D, L, Y}) {
            Activity activity = start(tree + "RegProgramme.VideoActivity", "url", "http://127.0.0.1/v.mp4", "title", "Run", "jianjie", " fast");
            // Y's tree holds the player in video_item_player and the summary in tv_jianjie; D and
            // L share v_progress_three and tv_ji_3.
            SampleCoverVideo player = activity.findViewById(Y.equals(tree) ? R.id.video_item_player : R.id.v_progress_three);
            assertEquals("http://127.0.0.1/v.mp4", player.getUrl());
            assertEquals("Run", player.getTitleTextView().getText().toString());
            assertEquals(View.GONE, player.getBackButton().getVisibility());
            // The summary is the title followed directly by jianjie, so "Run" and " fast" read
            // "Run fast".
            assertEquals("Run fast", texts(activity, Y.equals(tree) ? R.id.tv_jianjie : R.id.tv_ji_3));
            // Going full screen adds another player as the last child of android.R.id.content.
            // That player must carry the same url and request landscape, and its own fullscreen
            // button must return the screen to portrait.
            player.getFullscreenButton().performClick();
            ViewGroup content = activity.findViewById(android.R.id.content);
            SampleCoverVideo full = (SampleCoverVideo) content.getChildAt(content.getChildCount() - 1);
            assertEquals("http://127.0.0.1/v.mp4", full.getUrl());
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
            full.getFullscreenButton().performClick();
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        }
    }

    @Test
    public void eachTreesVideoScreenLetsGoOfTheRotationSensorWhenClosed() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The shadow SensorManager reports no sensors until one is added, so the accelerometer
        // gives the screen something to listen to. After destroy, no listener may remain, and this
        // is checked for each tree.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        for (String tree : new String[]{D, L, Y}) {
            Robolectric.buildActivity(screen(tree + "RegProgramme.VideoActivity"), new Intent().putExtra("url", "http://127.0.0.1/v.mp4")).setup().destroy();
            assertTrue(tree, shadowOf(sensors).getListeners().isEmpty());
        }
    }

    @Test
    public void theAssociationScreenShowsTheLoadedAssociationAndOpensTheForm() {
        Activity activity = start(D + "Home.XieHuiInfoActivity", "title", "协会", "id", "1");
        // Waits for the association's name, then checks eight views joined by bars. The pattern
        // accepts any run of digits before 年 in the fourth field.
        TestUtil.waitFor(() -> texts(activity, R.id.tv_month_day).equals("滨海篮球协会"));
        assertTrue(texts(activity, R.id.tv_tijiao, R.id.tvTitle, R.id.tv_next_4, R.id.tv_register, R.id.tv_forget_pwd, R.id.tv_cache_size,
                R.id.tv_content_7, R.id.tv_reservation).matches("协会\\|滨海新区新港路18号\\|\\d+年\\|320人\\|12所\\|6所\\|组织城市联赛与青少年训练营。\\|报名"));
        // The reservation button must open a dialog whose tv_classify view is showing.
        activity.findViewById(R.id.tv_reservation).performClick();
        assertTrue(TestUtil.dialog().findViewById(R.id.tv_classify).isShown());
    }

    @Test
    public void eachTreesTeamSportScreenShowsTheLoadedRecordAndContacts() {
        for (String tree : new String[]{D, L}) {
            Activity activity = start(tree + "Home.YunDongActivity", "title", "晨跑", "id", "1");
            TestUtil.waitFor(() -> texts(activity, R.id.tv_month_day).equals("王海"));
            // Six views are joined by bars in id order: title, address, time, schedule, the two
            // counts as written and the description.
            assertEquals("晨跑|滨海新区解放路66号|2024-05-01 08:00|每周六 07:00|14/9|五公里晨跑，配速六分钟。", texts(activity,
                    R.id.tv_tijiao, R.id.tvTitle, R.id.tv_sport_mile, R.id.tv_step_4, R.id.tv_year, R.id.tv_content_7));
            // The contact icon must open a dialog that carries the fixed message text.
            activity.findViewById(R.id.iv_member).performClick();
            assertEquals("已为你联系该联系人请保持通话畅", TestUtil.text(TestUtil.dialog(), R.id.tv_dialog_msg));
        }
    }

    @Test
    public void navigationNeedsTheMapAppAndStartsItToTheRecordsAddress() {
        Activity activity = start(D + "Home.YunDongActivity", "title", "晨跑", "id", "1");
        TestUtil.waitFor(() -> texts(activity, R.id.tvTitle).equals("滨海新区解放路66号"));
        // The planted last known GPS fix is what appears as lat and lon in the navigation URI
        // checked below.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.0);
        here.setLongitude(117.7);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // iv_pic_2 opens a dialog and tv_bottom_two picks the map. While the map package is
        // absent, the tap only shows a toast and starts nothing.
        activity.findViewById(R.id.iv_pic_2).performClick();
        TestUtil.dialog().findViewById(R.id.tv_bottom_two).performClick();
        assertEquals("您尚未安装高德地图或地图版本过低", TestUtil.toast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        PackageInfo map = new PackageInfo();
        map.packageName = "com.autonavi.minimap";
        // Once a package of that name is installed, the same two taps start an activity whose data
        // URI carries the record's address as poiname and the planted fix.
        shadowOf(activity.getPackageManager()).installPackage(map);
        activity.findViewById(R.id.iv_pic_2).performClick();
        TestUtil.dialog().findViewById(R.id.tv_bottom_two).performClick();
        assertEquals("androidamap://navi?sourceApplication=dddasdawd&poiname=滨海新区解放路66号&lat=39.0&lon=117.7&dev=0",
                shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void eachTreesTeamSportScreenLeavesAnUnknownRecordEmptyAndDoesNotNavigateWithoutItOrAPosition() {
        // Record 99 has no data, so these screens keep only the title extra. The screen for record
        // 1 serves only to wait for the load and to install the map package through its
        // PackageManager.
        Activity[] unknown = {start(D + "Home.YunDongActivity", "title", "晨跑", "id", "99"), start(L + "Home.YunDongActivity", "title", "晨跑", "id", "99")};
        Activity known = start(L + "Home.YunDongActivity", "title", "晨跑", "id", "1");
        TestUtil.waitFor(() -> texts(known, R.id.tv_month_day).equals("王海"));
        PackageInfo map = new PackageInfo();
        map.packageName = "com.autonavi.minimap";
        shadowOf(known.getPackageManager()).installPackage(map);
        // Two passes: first with no last known fix, then with a GPS fix whose coordinates are left
        // unset. In neither pass may an unknown record start navigation, map or not.
        for (int located = 0; located < 2; located++) {
            for (Activity activity : unknown) {
                assertEquals("晨跑||", texts(activity, R.id.tv_tijiao, R.id.tv_month_day, R.id.tvTitle));
                activity.findViewById(R.id.iv_pic_2).performClick();
                TestUtil.dialog().findViewById(R.id.tv_bottom_two).performClick();
                assertNull(shadowOf(activity).getNextStartedActivity());
            }
            Location here = new Location(LocationManager.GPS_PROVIDER);
            shadowOf((LocationManager) known.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        }
    }

    @Test
    public void eachTreesMatchScreenShowsTheLoadedMatchWithItsNotesAndOpensTheForm() {
        // dl holds the D and L ids and y the Y ids, each in the order title, name, intro, notes
        // and button, so the same index means the same role in both trees.
        int[] dl = {R.id.tv_tijiao, R.id.tv_month_day, R.id.tv_content_f, R.id.tv_context_jies, R.id.tv_reservation};
        int[] y = {R.id.tv_title, R.id.tv_name, R.id.tv_context_jies, R.id.tv_context_xuz, R.id.tv_right_btn};
        for (String tree : new String[]{D, L, Y}) {
            int[] ids = Y.equals(tree) ? y : dl;
            Activity activity = start(tree + "RegProgramme.SaiShiActivity", "title", "赛事", "id", "1");
            TestUtil.waitFor(() -> texts(activity, ids[1]).equals("滨海城市篮球联赛"));
            // The notes field keeps the line break between its two sentences.
            assertEquals("赛事|滨海城市篮球联赛|业余球队参加的城市联赛，分小组赛与淘汰赛。|每队报名十二人。\n须携带身份证件检录。|报名", texts(activity, ids));
            // Indexes 0, 1 and 4 pick title, name and button, checked by TestUtil.onlyShown
            // against the other family's ids at the same indexes.
            TestUtil.onlyShown(activity.getWindow().getDecorView(), ids, Y.equals(tree) ? dl : y, 0, 1, 4);
            activity.findViewById(ids[4]).performClick();
            Dialog form = TestUtil.dialog();
            // The form differs by tree: Y shows tv_confirm and hides tv_classify, while D and L do
            // the reverse.
            assertTrue(form.findViewById(Y.equals(tree) ? R.id.tv_confirm : R.id.tv_classify).isShown());
            assertFalse(form.findViewById(Y.equals(tree) ? R.id.tv_classify : R.id.tv_confirm).isShown());
        }
    }

    @Test
    public void eachTreesMatchScreenClosedBeforeItsMatchArrivesIsLeftAlone() {
        for (String tree : new String[]{D, L, Y}) {
            // This screen is created and destroyed before its answer for id 1 can arrive. A second
            // screen opened afterwards must still load its match, and no crash may come from the
            // destroyed one.
            Robolectric.buildActivity(screen(tree + "RegProgramme.SaiShiActivity"), new Intent().putExtra("id", "1")).create().destroy();
            Activity open = start(tree + "RegProgramme.SaiShiActivity", "id", "1");
            TestUtil.waitFor(() -> texts(open, Y.equals(tree) ? R.id.tv_name : R.id.tv_month_day).equals("滨海城市篮球联赛"));
        }
    }

    @Test
    public void eachTreesMatchScreenShowsAnErrorPageAsAFailure() throws IOException {
        StubServer.stop();
        HttpServer errors = TestUtil.server(502, "<html><body>502 Bad Gateway</body></html>", new CountDownLatch(0));
        try {
            for (String tree : new String[]{D, L, Y}) {
                // Clearing the toast count lets the wait below see only this tree's toast.
                ShadowToast.reset();
                start(tree + "RegProgramme.SaiShiActivity", "id", "1");
                TestUtil.waitFor(() -> ShadowToast.shownToastCount() > 0);
                // The 502 HTML body must appear as a toast with an IOException's text, and must
                // not be parsed as a match.
                assertTrue(TestUtil.toast().startsWith("java.io.IOException"));
            }
        } finally {
            errors.stop(0);
            StubServer.start();
        }
    }

    @Test
    public void eachTreesEventScreenShowsTheHeaderAndLoadsTheEventPage() {
        int[] dl = {R.id.tv_tijiao, R.id.tv_month_day, R.id.tv_text, R.id.tv_current, R.id.vp_week};
        int[] y = {R.id.tv_title, R.id.tv_name, R.id.tv_time, R.id.tv_date, R.id.webview};
        // Page hosts in tree order D, L, Y, matching the loop index below.
        String[] pages = {"http://en.api.wildto.com", "http://events.example", "http://api.example"};
        for (int i = 0; i < 3; i++) {
            int[] ids = i == 2 ? y : dl;
            Activity activity = start(new String[]{D, L, Y}[i] + "RegProgramme.XiangQingActivity", "title", "Event", "name", "City run",
                    "id", "7", "time", "08:00", "pic", "http://127.0.0.1/p.png", "date", "2020-05-01");
            assertEquals("Event|City run|08:00|2020-05-01", texts(activity, ids[0], ids[1], ids[2], ids[3]));
            // The loaded URL appends the id extra to a fixed path with an empty device_type. The
            // pic extra is passed but not checked.
            assertEquals(pages[i] + "/app_dev.php/event/eventIntro?device_type=&id=7", shadowOf((WebView) activity.findViewById(ids[4])).getLastLoadedUrl());
        }
    }

    @Test
    public void theSignUpFormRefusesAnEmptyFieldAndThanksForAFullOne() {
        Activity activity = start(D + "RegProgramme.XiangQingActivity", "id", "7");
        // tv_score opens the form. With only the first field filled, submit shows a toast and
        // leaves the form open.
        activity.findViewById(R.id.tv_score).performClick();
        Dialog form = TestUtil.dialog();
        ((EditText) form.findViewById(R.id.duration_progressbar)).setText("Li Lei");
        form.findViewById(R.id.tv_classify).performClick();
        assertEquals("请将资料填写完整", TestUtil.toast());
        assertTrue(form.isShowing());
        ((EditText) form.findViewById(R.id.ed_name)).setText("13800000000");
        form.findViewById(R.id.tv_classify).performClick();
        // With both fields filled, a thank-you dialog follows, and its positive button finishes
        // the screen.
        Dialog thanks = TestUtil.dialog();
        assertEquals("提交成功", TestUtil.text(thanks, R.id.tv_dialog_title));
        thanks.findViewById(R.id.tv_dialog_positive).performClick();
        assertTrue(activity.isFinishing());
    }
}
