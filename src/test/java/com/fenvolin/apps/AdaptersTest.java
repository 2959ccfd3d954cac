/*
 * Builds every list adapter of four package trees through reflection, and checks in a laid-out
 * RecyclerView what each row shows and where a tap goes. ROWS holds one entry per adapter name,
 * shared by all trees, and each tree test lists the adapter names its package has. tree() looks
 * each name up, creates the adapter with make(), lays it out with show(), and compares each row's
 * texts() with its pattern. Glide is paused before every test so no row image loads, except in the
 * star test, which resumes it and tells lit from unlit stars by their centre pixel.
 */
package com.fenvolin.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvolin.apps.NetWork.respond.ChangJiaData;
import com.fenvolin.apps.NetWork.respond.FengGeData;
import com.fenvolin.apps.NetWork.respond.HomeData;
import com.fenvolin.apps.NetWork.respond.KongJianData;
import com.fenvolin.apps.NetWork.respond.SaiShiData;
import com.fenvolin.apps.NetWork.respond.ZuiXinData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntUnaryOperator;

/**
 * Each tree's list adapters, made with two items (or none, where the adapter has a fixed count) in a laid-out
 * RecyclerView: every row shows its item's texts (the non-empty texts of a row, joined by ";", match the pattern),
 * and where the adapter wires a tap, a tap on row 1 reaches its listener with position 1.
 */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * These are epoch seconds exactly 86400 s, one day, apart; the adapters show them as a date
     * and a time.
     */
    private static final String T1 = "1609502400", T2 = "1609588800"; // 2021-01-01 and 2021-01-02, 12:00 UTC
    /**
     * Accepts any hh:mm after a space, because the hour shown depends on the default time zone the
     * test runs in.
     */
    private static final String TIME = " \\d\\d:\\d\\d";

    /** Adapter name: its data (null for none), whether it reports taps, each row's pattern. */
    private static final Map<String, Object[]> ROWS = new HashMap<>();

    static {
        // One plain list of names serves every adapter that takes strings. Row patterns are
        // regular expressions matched with String.matches against a row's whole joined text.
        ArrayList<String> names = new ArrayList<>(Arrays.asList("Gym", "Pool"));
        ROWS.put("Category", new Object[]{names, true, "Gym", "Pool"});
        ROWS.put("ChangJia", new Object[]{items(ChangJiaData.DataBean.BrandBean.class, "[{title:'Oak'},{title:'Elm'}]"), true, "Oak", "Elm"});
        // stores_number 12 appears inside the store-count label, so row 0 reads company, then the
        // label, then the brand.
        ROWS.put("FengGe", new Object[]{items(FengGeData.ResultBean.class, "[{company_name:'N Co',brand_name:'Nor',stores_number:12},"
                + "{company_name:'S Co',brand_name:'Sol',stores_number:3}]"), true, "N Co;门店数量：12家;Nor", "S Co;门店数量：3家;Sol"});
        // match_type 完 shows as 已完场 and an empty match_type as 未开始; the expected texts of neither
        // row include the scores.
        ROWS.put("Home", new Object[]{items(HomeData.DataBean.class, "[{match_type:'完',left_team_name:'A',right_team_name:'B',"
                + "begin:'19:30',event_name:'Cup',left_bifen:2,right_bifen:1},{match_type:'',left_team_name:'C',right_team_name:'D',"
                + "begin:'20:00',event_name:'Cup'}]"), true, "A;-;Cup;19:30;已完场;-;B", "C;-;Cup;20:00;未开始;-;D"});
        ROWS.put("HomeTop", new Object[]{maps("[{name:'Gym'},{name:'Pool'}]"), true, "Gym", "Pool"});
        // Item Y has no number fields, so its row shows only its name.
        ROWS.put("InfoDats", new Object[]{maps("[{name:'X',chu_1:'1',chu_2:'2',chu_3:'3',ji_1:'4',ji_2:'5',ji_3:'6'},{name:'Y'}]"),
                true, "X;1;2;3;4;5;6", "Y"});
        // Markup in content is not shown: after Hi the regex dot accepts exactly one character
        // where the img tag was, and <b>Yo</b> shows as Yo.
        ROWS.put("Infos", new Object[]{items(ZuiXinData.DataBean.class, "[{user:{nickname:'Ann',createdAt:" + T1 + "},groupName:'Run',"
                + "content:'Hi<img src=\"a.png\">'},{user:{nickname:'Bob',createdAt:" + T2 + "},groupName:'Ride',content:'<b>Yo</b>'}]"),
                true, "Ann;Run;2021-01-01" + TIME + ";Hi.", "Bob;Ride;2021-01-02" + TIME + ";Yo"});
        // Two empty beans: an empty pattern only matches an empty join, so both rows must show no
        // text at all.
        ROWS.put("KongJian", new Object[]{items(KongJianData.ResultBean.CategoryInfoBean.class, "[{},{}]"), true, "", ""});
        // Same names as Category, but this adapter wires no tap, so none is checked.
        ROWS.put("LianXiRen", new Object[]{names, false, "Gym", "Pool"});
        // Each \S+ accepts any non-blank text; every row starts with its 1-based position.
        ROWS.put("News2", new Object[]{maps("[{name:'Ann'},{name:'Bob'}]"), true, "1;Ann;\\S+;\\S+;\\S+;PK;PK", "2;Bob;\\S+;\\S+;\\S+;PK;PK"});
        // Null data with one pattern means the adapter shows a single fixed row, and that row has
        // no text.
        ROWS.put("News3", new Object[]{null, false, ""});
        ROWS.put("News4", new Object[]{names, false, "", ""});
        // Nine fixed rows whatever the data, all without text.
        ROWS.put("News5", new Object[]{null, false, "", "", "", "", "", "", "", "", ""});
        // Power 90 follows the 威力 label, and the last text differs by row: 选择 in row 0 and 详情 in
        // row 1.
        ROWS.put("News", new Object[]{maps("[{name:'Ak',index:'1',number:'90'},{name:'Bo',index:'2',number:'80'}]"),
                true, "1;Ak;威力：90;选择", "2;Bo;威力：80;详情"});
        ROWS.put("NewsInfo", new Object[]{null, false, ""});
        ROWS.put("TuiJian", new Object[]{null, false, ""});
        // The second match has no watch_num and ends at the time it begins, so its row has two
        // texts and repeats the same date.
        ROWS.put("SaiShi", new Object[]{items(SaiShiData.DataBeanX.DataBean.class, "[{name:'Final',event_begin_time:'" + T1
                + "',event_end_time:'" + T2 + "',watch_num:'300'},{name:'Semi',event_begin_time:'" + T1 + "',event_end_time:'" + T1 + "'}]"),
                true, "Final;赛事时间：2021-01-01" + TIME + "至2021-01-02" + TIME + ";300", "Semi;赛事时间：2021-01-01" + TIME + "至2021-01-01" + TIME});
    }

    /**
     * A bare Activity taken by setup() to the resumed state; every list under test becomes its
     * content view.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Positions recorded by the listener proxies from make(); tree() clears it before each tap.
     */
    private final List<Integer> taps = new ArrayList<>();

    /** Glide's requests for this activity stay paused: no picture is fetched from the hosts the adapters name. */
    @Before
    public void pauseGlide() {
        // Glide.with is called once and the main looper idled before pausing, so anything Glide
        // posts while first binding to this activity has run before the pause.
        Glide.with(activity);
        shadowOf(Looper.getMainLooper()).idle();
        Glide.with(activity).pauseRequests();
    }

    @Test
    public void syletorApps() throws Exception {
        tree("com.syletor.apps", "Category ChangJia FengGe Home HomeTop InfoDats Infos KongJian LianXiRen News2 News3 News4 News5 News SaiShi");
    }

    @Test
    public void syletorYybapps() throws Exception {
        tree("com.syletor.yybapps", "Category ChangJia FengGe Home HomeTop InfoDats");
    }

    @Test
    public void lorsatoApps() throws Exception {
        tree("com.lorsato.apps", "Category ChangJia FengGe Home HomeTop InfoDats Infos KongJian LianXiRen News2 News3 News4 News5 News NewsInfo");
    }

    @Test
    public void dralerioSports() throws Exception {
        tree("com.dralerio.sports", "Home HomeTop InfoDats Infos KongJian LianXiRen News2 News3 News4 News5 News NewsInfo SaiShi TuiJian");
    }

    /** A star tapped on one match row lights that row's alone, and a row bound to another match shows that match's star. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachMatchRowHasItsOwnStar() throws Exception {
        // Requests paused in pauseGlide are resumed, since this test waits for star images to
        // change.
        Glide.with(activity).resumeRequests();
        // The centre pixel of the lit star drawable; a row counts as lit when its star's centre
        // pixel equals this value, which is why NATIVE graphics mode gives the bitmaps real
        // pixels.
        int lit = centre(activity.getDrawable(R.drawable.ic_wujiaoxing_colora));
        for (String pkg : new String[]{"com.syletor.apps", "com.syletor.yybapps", "com.lorsato.apps", "com.dralerio.sports"}) {
            // The two syletor trees use iv_shouchang as the star, and the other two trees use
            // iv_shangp.
            int star = pkg.startsWith("com.syletor") ? R.id.iv_shouchang : R.id.iv_shangp;
            // lorsato's and dralerio's screens have the theme that shows their star.
            activity.setTheme(star == R.id.iv_shangp ? R.style.AppTheme_FamilyB : R.style.AppTheme);
            // A copy of the Home data, so reversing it below leaves the list in ROWS untouched for
            // the other tests.
            ArrayList<Object> matches = new ArrayList<>((ArrayList<?>) ROWS.get("Home")[0]);
            RecyclerView list = show(make(Class.forName(pkg + ".Adapter.HomeAdapter"), matches));
            // Reads the centre pixel of the star in the given row.
            IntUnaryOperator shown = row -> centre(((ImageView) list.getChildAt(row).findViewById(star)).getDrawable());
            // Tapping both stars lights both; tapping the first again unlights only that one, so
            // each tap toggles only its own row.
            list.getChildAt(0).findViewById(star).performClick();
            list.getChildAt(1).findViewById(star).performClick();
            TestUtil.waitFor(() -> shown.applyAsInt(0) == lit && shown.applyAsInt(1) == lit);
            list.getChildAt(0).findViewById(star).performClick();
            TestUtil.waitFor(() -> shown.applyAsInt(0) != lit && shown.applyAsInt(1) == lit);
            // The second match moves to the first row, the first to the second.
            Collections.reverse(matches);
            // notifyDataSetChanged only marks the rows stale; measuring and laying out again
            // rebinds them without waiting for a frame.
            list.getAdapter().notifyDataSetChanged();
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            // Row 0 now holds the second match, still lit, and row 1 the first match, unlit, so
            // the star state must follow the item rather than the reused row view.
            TestUtil.waitFor(() -> shown.applyAsInt(0) == lit && shown.applyAsInt(1) != lit);
        }
    }

    /**
     * Returns 0 for null or for any drawable that is not a BitmapDrawable, and such a star counts
     * as unlit unless lit is also 0.
     */
    private static int centre(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Samples the middle pixel, for example (24, 24) in a 48×48 bitmap.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Each ROWS entry holds the data in row[0], whether a tap is checked in row[1], and one
     * pattern per expected row from row[2] on, so row.length - 2 rows are expected.
     */
    private void tree(String pkg, String adapters) throws Exception {
        for (String name : adapters.split(" ")) {
            Object[] row = ROWS.get(name);
            // Each name must exist as the class <pkg>.Adapter.<name>Adapter, or Class.forName
            // fails the test.
            RecyclerView list = show(make(Class.forName(pkg + ".Adapter." + name + "Adapter"), (ArrayList<?>) row[0]));
            String what = pkg + " " + name;
            // Every expected row must be laid out within the 800-pixel height, and an adapter
            // showing more or fewer rows than there are patterns fails here.
            assertEquals(what, row.length - 2, list.getChildCount());
            for (int i = 2; i < row.length; i++) {
                // Row i-2's non-blank texts in view-tree order, joined by ";"; for example, FengGe
                // row 0 gives N Co;门店数量：12家;Nor.
                String shown = String.join(";", texts(list.getChildAt(i - 2), new ArrayList<>()));
                assertTrue(what + " row " + (i - 2) + " shows " + shown, shown.matches((String) row[i]));
            }
            // taps is cleared first so that calls made while binding are not counted; a single tap
            // on row 1 must then record exactly [1].
            if ((Boolean) row[1]) {
                taps.clear();
                // The tap goes to the outermost view in row 1 that has a click listener.
                tapTarget(list.getChildAt(1)).performClick();
                assertEquals(what, Arrays.asList(1), taps);
            }
        }
    }

    /** The adapter made from its constructor (context, the list, a listener recording taps), then given the list by its setter. */
    private RecyclerView.Adapter<?> make(Class<?> type, ArrayList<?> data) throws Exception {
        // Takes the first public constructor that reflection reports; because that order is not
        // specified, each adapter here needs exactly one public constructor.
        Constructor<?> constructor = type.getConstructors()[0];
        Class<?>[] params = constructor.getParameterTypes();
        Object[] args = new Object[params.length];
        for (int i = 0; i < params.length; i++) {
            Class<?> param = params[i];
            // Fills each parameter by type: the activity wherever it fits, such as Context or
            // Activity, the data for an ArrayList, and otherwise a dynamic proxy, which requires
            // the parameter type to be an interface.
            args[i] = param.isInstance(activity) ? activity : param == ArrayList.class ? data
                    : Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{param}, (proxy, method, a) -> {
                        // Any call on the proxy records its first argument as a position, so every
                        // listener method that gets called must take the int position first.
                        taps.add((Integer) a[0]);
                        return null;
                    });
        }
        RecyclerView.Adapter<?> adapter = (RecyclerView.Adapter<?>) constructor.newInstance(args);
        for (Method method : type.getMethods()) {
            // Any public method whose name starts with setdata, ignoring case, also receives the
            // list, which covers adapters that take their data through a setter; with null data it
            // receives null.
            if (method.getName().toLowerCase().startsWith("setdata")) method.invoke(adapter, data);
        }
        return adapter;
    }

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measuring exactly at 480×800 and then laying out makes the RecyclerView create and bind
        // its visible rows at once, with no frame needed.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static List<String> texts(View view, List<String> out) {
        // Texts are trimmed, and views whose text is blank are skipped, so padding never adds an
        // empty slot between the semicolons.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        // Pre-order: a parent's own text comes before its children's, in the order the patterns
        // expect.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** The row's first view (outermost first) that has a click listener. */
    private static View tapTarget(View view) {
        // Returns null when no view in the row has a click listener.
        if (view.hasOnClickListeners()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = tapTarget(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static <T> ArrayList<T> items(Class<T> type, String json) {
        // Builds the type ArrayList<type> at run time; Gson's lenient reading accepts the unquoted
        // names and single-quoted strings used above.
        return new Gson().fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
    }

    private static ArrayList<HashMap<String, String>> maps(String json) {
        // The anonymous TypeToken subclass keeps the full generic type, so every value is read as
        // a String.
        return new Gson().fromJson(json, new TypeToken<ArrayList<HashMap<String, String>>>() { }.getType());
    }
}
