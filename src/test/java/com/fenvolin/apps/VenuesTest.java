/*
 * Checks the venue and school lists, the booking screen, a trade's projects and the match analysis
 * across five app packages against StubServer. Activities are built by class name from TREES, and
 * view ids are chosen by family: A for trees 0 to 2, B for trees 3 and 4. book() also asserts that
 * the other family's views are hidden. Rows are read with row(), which lays the list out at 480 by
 * 800 px first, and texts(), which joins the non-empty texts under a view. The error test replaces
 * StubServer with TestUtil.server answers on the same address and restarts it in finally.
 */
package com.fenvolin.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvolin.apps.NetWork.respond.ChangDiData;
import com.fenvolin.apps.stub.StubServer;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Venue and school lists, booking a venue, a trade's projects and the match analysis, through the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VenuesTest {

    static final String[] TREES = {"com.fenvolin.apps", "com.syletor.apps", "com.syletor.yybapps", "com.lorsato.apps", "com.dralerio.sports"};
    /** activity_yu_yue: book, date entry, date, name, score, address, around, description, bus, banner; then dialog_name's
     *  name, phone, submit. Family A, then B (lorsato, dralerio). */
    static final int[][] YUYUE = {{R.id.tv_yuyue, R.id.ll_1, R.id.tv_date, R.id.tv_titles, R.id.tv_name, R.id.tv_jianjie,
            R.id.tv_banji_qiule, R.id.tv_mianji, R.id.tv_weizhi, R.id.banner, R.id.ed_number, R.id.ed_phone, R.id.tv_confirm},
            {R.id.tv_yidu, R.id.listMode, R.id.tv_current, R.id.tv_time, R.id.tv_month_day, R.id.tv_ji_3, R.id.tv_area_size,
                    R.id.tv_lunar, R.id.tv_video_title, R.id.back_tiny, R.id.duration_progressbar, R.id.ed_name, R.id.tv_classify}};

    @Before
    public void server() {
        StubServer.start();
    }

    @SuppressWarnings("unchecked")
    static Activity start(String type, Intent intent) throws Exception {
        // The class cast is unchecked; setup() takes the activity through create, start and resume
        // with the given intent.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(type), intent).setup().get();
    }

    @Test
    public void schoolListPagesAndVenueRowLeadsToASubmittedBooking() throws Exception {
        // ChangDiActivity takes index as a String: "2" gives the school list and "1" the venue
        // list.
        String list = "com.dralerio.sports.UI.Main.Home.ChangDiActivity";
        Activity schools = start(list, new Intent().putExtra("title", "学校场馆").putExtra("index", "2"));
        RecyclerView rows = schools.findViewById(R.id.rtv_msg_tip);
        // A first page holds ten schools; load-more must add the single remaining one for 11, and
        // refresh must go back to ten.
        TestUtil.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals("学校场馆", ((TextView) schools.findViewById(R.id.tv_tijiao)).getText().toString());
        assertEquals("滨海第一中学体育馆;篮球  0.3km;滨海新区学府路1号;免费", texts(row(rows, 0)));
        SmartRefreshLayout refresh = schools.findViewById(R.id.recycler_view);
        refresh.autoLoadMore();
        TestUtil.waitFor(() -> rows.getAdapter().getItemCount() == 11);
        // A second of looper time lets the layout's delayed tasks run before the next auto call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoRefresh();
        TestUtil.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Loading more after the refresh must again give 11, which shows the refresh reset paging.
        refresh.autoLoadMore();
        TestUtil.waitFor(() -> rows.getAdapter().getItemCount() == 11);

        Activity venues = start(list, new Intent().putExtra("title", "场馆").putExtra("index", "1"));
        RecyclerView venueRows = venues.findViewById(R.id.rtv_msg_tip);
        // The venue list must show all 13 venues after its load.
        TestUtil.waitFor(() -> venueRows.getAdapter().getItemCount() == 13);
        assertEquals("Fenvolin新港篮球馆;评分：4.8;￥30/人;篮球;0.4km;滨海新区新港路18号", texts(row(venueRows, 0)));
        // The fourth row carries venue id "104" as a String extra; the started intent is reused so
        // the booking screen gets that id.
        row(venueRows, 3).performClick();
        Intent next = shadowOf(venues).getNextStartedActivity();
        assertEquals("104", next.getStringExtra("id"));
        // The booking screen belongs to TREES[4], so it uses family B's ids.
        book(start(next.getComponent().getClassName(), next), YUYUE[1]);
    }

    @Test
    public void eachOtherTreesBookingShowsTheVenueAndChecksTheForm() throws Exception {
        // Covers trees 0 to 3, since the test above reaches tree 4's booking from its list; tree 3
        // takes family B.
        for (int tree = 0; tree < 4; tree++) {
            book(start(TREES[tree] + ".UI.Main.Publication.YuYueActivity", new Intent().putExtra("id", "104")), YUYUE[tree < 3 ? 0 : 1]);
        }
    }

    @Test
    public void eachTreesBookingOfAnUnknownVenueClosesTheLoadingWithAToast() throws Exception {
        for (String pkg : TREES) {
            ShadowToast.reset();
            // The server does not know venue 999; the loading dialog must close and a toast must
            // name the failure.
            start(pkg + ".UI.Main.Publication.YuYueActivity", new Intent().putExtra("id", "999"));
            TestUtil.waitFor(() -> TestUtil.dialog() == null);
            assertEquals("获取场馆信息失败", TestUtil.toast());
        }
    }

    /** Shows venue 104; refuses the form while a field is empty, then without a date; the picker runs from today to the
     *  end of next year; books once a date is picked. */
    private void book(Activity a, int[] ids) {
        // Waits until the venue name is filled, which shows the answer has been bound.
        TestUtil.waitFor(() -> text(a, ids[3]).length() > 0);
        StringBuilder shown = new StringBuilder();
        // Joins ids 3 to 8 with ";" between them and none after the last.
        for (int i = 3; i <= 8; i++) shown.append(text(a, ids[i])).append(i < 8 ? ";" : "");
        assertEquals("Fenvolin游泳馆;评分:4.7;滨海新区烟台道9号;停车场、咖啡馆;恒温泳池，50米八道。;519路烟台道站", shown.toString());
        // ids is compared by reference, so callers must pass a YUYUE row itself; other is then the
        // opposite family.
        int[] other = YUYUE[ids == YUYUE[0] ? 1 : 0];
        // Index 2, the date text, is not checked here; 10 to 12 belong to the form and are checked
        // on the dialog.
        TestUtil.onlyShown(a.getWindow().getDecorView(), ids, other, 0, 1, 3, 4, 5, 6, 7, 8, 9);
        // The banner's first child is a ViewPager, which must hold two pages for venue 104.
        assertEquals(2, ((ViewPager) ((ViewGroup) a.findViewById(ids[9])).getChildAt(0)).getAdapter().getCount());

        a.findViewById(ids[0]).performClick();
        Dialog form = TestUtil.dialog();
        TestUtil.onlyShown(form.getWindow().getDecorView(), ids, other, 10, 11, 12);
        // Submitting empty and then with only a name gives the same incomplete toast; with name
        // and phone it asks for a date, so the date is checked last.
        form.findViewById(ids[12]).performClick();
        assertEquals("请将资料填写完整", TestUtil.toast());
        ((EditText) form.findViewById(ids[10])).setText("王海");
        form.findViewById(ids[12]).performClick();
        assertEquals("请将资料填写完整", TestUtil.toast());
        ((EditText) form.findViewById(ids[11])).setText("13800000000");
        form.findViewById(ids[12]).performClick();
        assertEquals("请选择预约时间", TestUtil.toast());
        // Back closes the form; the name and phone must still be there when it reopens below,
        // since they are not typed again.
        form.onBackPressed();

        a.findViewById(ids[1]).performClick();
        Dialog picker = TestUtil.dialog();
        NumberPicker year = picker.findViewById(R.id.year), day = picker.findViewById(R.id.day);
        Calendar today = Calendar.getInstance();
        // The year wheel runs from this year to next year and the day wheel starts at today's day
        // of month, so no past day can be picked.
        assertEquals(today.get(Calendar.YEAR) + "-" + (today.get(Calendar.YEAR) + 1) + ";" + today.get(Calendar.DAY_OF_MONTH),
                year.getMinValue() + "-" + year.getMaxValue() + ";" + day.getMinValue());
        // Submitting without turning a wheel picks today, shown as yyyy-MM-dd in ids[2].
        picker.findViewById(R.id.btnSubmit).performClick();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(a, ids[2]));
        a.findViewById(ids[0]).performClick();
        // The reopened form, with its kept fields and the picked date, books and shows a result
        // dialog whose positive button closes the screen.
        TestUtil.dialog().findViewById(ids[12]).performClick();
        Dialog done = TestUtil.dialog();
        assertEquals("提交成功", TestUtil.text(done, R.id.tv_dialog_title));
        done.findViewById(R.id.tv_dialog_positive).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void tradeListShowsTheProjectsOfItsIndexAndOpensTheAnalysis() throws Exception {
        String[][] trades = {{"1", "木语全屋定制;实木家具全屋定制。;天津;10-20万", "栖居家具"}, {"8", "优家整装;整装设计与施工。;天津;30-60万", "匠心装饰"}};
        for (int tree = 0; tree < TREES.length; tree++) {
            // Each trades row is the index extra, row 0's joined texts, and the start of row 1's
            // texts.
            String[] trade = trades[tree % 2]; // each family meets both
            Activity a = start(TREES[tree] + ".UI.Main.Publication.ChangJiaInfoActivity",
                    new Intent().putExtra("index", Integer.parseInt(trade[0])).putExtra("title", "家具"));
            // Trees below 3 use tv_title and rv_content; family B uses tv_tijiao and rtv_msg_tip.
            assertEquals("家具", text(a, tree < 3 ? R.id.tv_title : R.id.tv_tijiao));
            RecyclerView rows = a.findViewById(tree < 3 ? R.id.rv_content : R.id.rtv_msg_tip);
            // Each of these trade indexes has two projects in the server's data.
            TestUtil.waitFor(() -> rows.getAdapter().getItemCount() == 2);
            assertEquals(trade[1], texts(row(rows, 0)));
            assertTrue(texts(row(rows, 1)).startsWith(trade[2]));
            // Tapping a project must open the same package's InfosZiXUnActivity.
            row(rows, 1).performClick();
            assertEquals(TREES[tree] + ".UI.Main.RegProgramme.InfosZiXUnActivity",
                    shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void analysisShowsItsHeaderCountsVotesTogglesTeamsAndAsksForIdentity() throws Exception {
        for (String pkg : TREES) {
            Activity a = start(pkg + ".UI.Main.RegProgramme.InfosZiXUnActivity", new Intent().putExtra("id", 7)
                    .putExtra("left_name", "海港").putExtra("right_name", "泰山").putExtra("date", "05-20 19:30")
                    .putExtra("state", "已完场").putExtra("bifen", "2:1"));
            // The five header texts must repeat the intent's names, date, state and score.
            assertEquals("海港;泰山;05-20 19:30;已完场;2:1", text(a, R.id.tv_jianjie) + ";" + text(a, R.id.tv_result) + ";"
                    + text(a, R.id.tv_current) + ";" + text(a, R.id.tv_sport_time) + ";" + text(a, R.id.tv_banji_qiule));

            // src_over's first and last children are the left and right counts; two left taps and
            // one right tap must read 2:1, so each tap adds one vote.
            ViewGroup pk = a.findViewById(R.id.src_over);
            TextView left = (TextView) pk.getChildAt(0), right = (TextView) pk.getChildAt(pk.getChildCount() - 1);
            left.performClick();
            left.performClick();
            right.performClick();
            assertEquals("2:1", left.getText() + ":" + right.getText());

            TabLayout tabs = a.findViewById(R.id.title_template);
            assertEquals("阵容方案情报", "" + tabs.getTabAt(0).getText() + tabs.getTabAt(1).getText() + tabs.getTabAt(2).getText());
            // Pages are found by simple name so the loop works in every package; each
            // InfoItemFragment has its own home and away toggles.
            for (Fragment page : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (!page.getClass().getSimpleName().equals("InfoItemFragment")) continue;
                View v = page.getView();
                TextView home = v.findViewById(R.id.tv_jiage), away = v.findViewById(R.id.tv_reservation);
                assertEquals("海港泰山", "" + home.getText() + away.getText());
                // Tapping one side colours it white; tapping the other makes that one white and
                // returns the first to colorAccent, so only one side is marked at a time.
                away.performClick();
                assertEquals(a.getColor(R.color.white), away.getCurrentTextColor());
                home.performClick();
                assertEquals(a.getColor(R.color.white), home.getCurrentTextColor());
                assertEquals(a.getColor(R.color.colorAccent), away.getCurrentTextColor());
                // Only the page whose argument key is "3" hides listMode and shows list_item; the
                // other pages must do the opposite.
                boolean third = "3".equals(page.getArguments().getString("key"));
                assertEquals(third, v.findViewById(R.id.listMode).getVisibility() == View.GONE);
                assertEquals(third, v.findViewById(R.id.list_item).getVisibility() == View.VISIBLE);
            }

            // Without an identity the screen must leave a prompt open; its positive button starts
            // ShenFenActivity from TREES[3]'s own package for that tree and from TREES[4]'s
            // package for all the others.
            Dialog prompt = TestUtil.dialog();
            assertEquals("请先添加身份验证", TestUtil.text(prompt, R.id.tv_dialog_msg));
            prompt.findViewById(R.id.tv_dialog_positive).performClick();
            assertEquals((pkg.equals("com.lorsato.apps") ? pkg : "com.dralerio.sports") + ".UI.Main.Home.ShenFenActivity",
                    shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** An error status, a page that is no JSON or a body without results: each tree's trade list and both of the venue list's kinds toast it; a failed refresh shows the emptied list. */
    @Test
    public void tradeAndVenueListsToastAnErrorAnswer() throws Exception {
        // Loads a venue list from StubServer first, so the refresh below starts from rows that are
        // shown.
        Activity venues = start("com.dralerio.sports.UI.Main.Home.ChangDiActivity", new Intent().putExtra("index", "1"));
        RecyclerView shown = venues.findViewById(R.id.rtv_msg_tip);
        TestUtil.waitFor(() -> shown.getChildCount() > 0);
        // With the server stopped, the refresh fails to connect.
        StubServer.stop();
        try {
            // A refresh that fails leaves no rows of the list it emptied.
            ((SmartRefreshLayout) venues.findViewById(R.id.recycler_view)).autoRefresh();
            TestUtil.waitFor(() -> TestUtil.toast() != null);
            // Counts laid-out children, so no row may still be shown.
            assertEquals(0, shown.getChildCount());
            // Seven rounds. i % 3 picks the answer: 0 is a 500 with no body, 1 is "{}" with 200, 2
            // is an HTML page with 200. Rounds 0 to 4 open each tree's trade list, e.g. i = 4
            // answers "{}" to TREES[4]; rounds 5 and 6 open the venue list with index "1" and "2".
            for (int i = 0; i < TREES.length + 2; i++) {
                // A latch of count 0 sends each answer at once.
                HttpServer server = TestUtil.server(i % 3 == 0 ? 500 : 200, new String[]{"", "{}", "<html><body>Welcome</body></html>"}[i % 3], new CountDownLatch(0));
                ShadowToast.reset();
                try {
                    Activity a = i < TREES.length
                            ? start(TREES[i] + ".UI.Main.Publication.ChangJiaInfoActivity", new Intent().putExtra("index", 1))
                            : start("com.dralerio.sports.UI.Main.Home.ChangDiActivity", new Intent().putExtra("index", "" + (i - 4)));
                    TestUtil.waitFor(() -> "加载失败".equals(TestUtil.toast()));
                    // Only trees 0 to 2 use rv_content.
                    RecyclerView rows = a.findViewById(i < 3 ? R.id.rv_content : R.id.rtv_msg_tip);
                    assertEquals(0, rows.getAdapter().getItemCount());
                } finally {
                    // Frees the address for the next round's server.
                    server.stop(0);
                }
            }
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void eachTreesVenueAdapterBindsItsRowsClearsARecycledPictureAndReportsATap() throws Exception {
        // A bare Activity hosts the list, so only the adapter under test shapes the rows.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // An 8 by 8 PNG in the cache dir gives the second venue a local picture to load.
        File face = new File(a.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(face)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Gson parses leniently, accepting unquoted keys and single quotes. The first venue has an
        // empty percost and no picture path; the second has both.
        ArrayList<ChangDiData.ResBean> data = new Gson().fromJson("[{name:'享动体育馆',score:'4.5',percost:'',"
                        + "address:'滨海新区新港路十八号院内',distance:'1.2km',sportname:'篮球'},{name:'泳池',score:'4',percost:'30',"
                        + "address:'短路',distance:'3km',sportname:'游泳',stadiumfacepath:'" + face.getPath() + "'}]",
                new TypeToken<ArrayList<ChangDiData.ResBean>>() { }.getType());
        for (String pkg : new String[]{"com.syletor.apps", "com.syletor.yybapps", "com.lorsato.apps"}) {
            Class<?> type = Class.forName(pkg + ".Adapter.ChangDiAdapter");
            Class<?> listener = Class.forName(type.getName() + "$OnItemClickListener");
            List<Object> taps = new ArrayList<>();
            // A dynamic Proxy implements the nested click listener and records every call's first
            // argument, the row position.
            Object adapter = type.getConstructor(Context.class, listener).newInstance(a, Proxy.newProxyInstance(
                    listener.getClassLoader(), new Class<?>[]{listener}, (proxy, method, args) -> {
                        taps.add(args[0]);
                        return null;
                    }));
            type.getMethod("setDatas", ArrayList.class).invoke(adapter, data);
            // The syletor packages use the Activity's own theme; the other package needs the
            // AppTheme_FamilyB wrapper for its family B rows.
            RecyclerView rows = new RecyclerView(pkg.startsWith("com.syletor") ? a : new ContextThemeWrapper(a, R.style.AppTheme_FamilyB));
            rows.setLayoutManager(new LinearLayoutManager(a));
            rows.setAdapter((RecyclerView.Adapter<?>) adapter);
            a.setContentView(rows);
            // Row 0 shows "免费" for an empty price and cuts its twelve-character address to ten
            // characters plus "..."; row 1 keeps its short address and turns price 30 into
            // "￥30/人".
            assertEquals("Fenvolin馆;评分：4.5;免费;篮球;1.2km;滨海新区新港路十八号...", texts(row(rows, 0)));
            assertEquals("泳池;评分：4;￥30/人;游泳;3km;短路", texts(row(rows, 1)));
            // Tapping the row's clickable view must report position 1 exactly once.
            row(rows, 1).findViewById(pkg.startsWith("com.syletor") ? R.id.cl_tiyu : R.id.cl_reservation).performClick();
            assertEquals(pkg, List.of(1), taps);
            // Row 1's holder, showing the pool's picture, recycled for the venue without one.
            ImageView picture = row(rows, 1).findViewById(pkg.startsWith("com.syletor") ? R.id.iv_pic : R.id.iv_member);
            // Waits for the pool's picture to be set before the holder is rebound below.
            TestUtil.waitFor(() -> picture.getDrawable() != null);
            ((RecyclerView.Adapter) adapter).bindViewHolder(rows.getChildViewHolder(row(rows, 1)), 0);
            // Rebinding the same holder to position 0, which has no picture path, must clear the
            // ImageView rather than keep the pool's picture.
            assertNull(pkg, picture.getDrawable());
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Row i of the list, laid out at phone size. */
    private static View row(RecyclerView list, int i) {
        // The exact 480 by 800 measure and layout make the manager create views for the positions
        // that fit; findViewByPosition gives null for any outside them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getLayoutManager().findViewByPosition(i);
    }

    /** The non-empty texts of a view and its children, joined by ";". */
    private static String texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return String.join(";", out);
    }

    private static void collect(View view, List<String> out) {
        // Pre-order: a TextView's text comes before its children's, and hidden views are included
        // since visibility is not checked; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
}
