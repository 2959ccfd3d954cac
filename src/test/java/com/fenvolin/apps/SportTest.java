/*
 * Checks the workout features: totals on MainActivity, the location permission request, stored
 * sessions, and the calendar of the second package, with records written and read through
 * DataManager. Every test runs as user 7, set in SPUtils beforehand, so other users' records must
 * not count, and the Realm is closed after each test. session() drives a SportMapActivity from the
 * intent the page started: it feeds three GPS fixes through the shadow LocationManager and
 * advances the main looper clock twenty seconds after each, so the expected distance and duration
 * are known before the app stores them.
 */
package com.fenvolin.apps;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.blankj.utilcode.util.SPUtils;
import com.fenvolin.apps.UI.Main.MainActivity;
import com.fenvolin.apps.UI.Main.Shopping.SportMapActivity;
import com.fenvolin.apps.UI.permission.Permissions;
import com.fenvolin.apps.db.DataManager;
import com.fenvolin.apps.db.RealmHelper;
import com.fenvolin.apps.db.SportMotionRecord;
import com.syletor.apps.UI.Main.Shopping.SportsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.text.DecimalFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SportTest {

    private final DataManager data = new DataManager(new RealmHelper());
    private final Calendar now = Calendar.getInstance();
    /**
     * Today as yyyyMMdd, taken when the test instance is made; Calendar months start at 0, hence +
     * 1, and %02d pads month and day to two digits.
     */
    private final String today = String.format("%d%02d%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));

    @Before
    public void user() {
        // The app reads user id "7"; test records with userId 8 check that others are left out.
        SPUtils.getInstance().put("userid", "7");
    }

    @After
    public void close() {
        data.closeRealm();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String km(float metres) {
        // Metres to kilometres with two decimals, as the screens show them; e.g. 2500 gives
        // "2.50". DecimalFormat rounds half-even.
        return new DecimalFormat("0.00").format(metres / 1000);
    }

    private void grant() {
        // Granting on the application shadow makes permission checks pass, so tapping start opens
        // the session directly.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Permissions.PERMISSIONS_LOCATION);
    }

    /** Runs the session screen started by the page: three locations 20 s apart, then stop. Returns the distance in m. */
    private float session(Activity page, Class<?> screen) {
        // The page must have started screen for a result; that intent is reused as the session's
        // own intent.
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // Only the low 16 bits are compared, because a start made through a fragment may set
        // higher bits; the code asked for must be 18.
        assertEquals(18, started.requestCode & 0xffff);
        SportMapActivity session = (SportMapActivity) Robolectric.buildActivity(screen.asSubclass(Activity.class), started.intent).setup().get();
        // The first tap on bt_sport starts recording; the second tap at the end stops it.
        session.findViewById(R.id.bt_sport).performClick();
        Location last = null;
        float distance = 0;
        for (double[] point : new double[][]{{30.0, 120.0}, {30.001, 120.0}, {30.002, 120.001}}) {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(point[0]);
            location.setLongitude(point[1]);
            // Stamps the fix with the Robolectric clock's elapsed time, so it reads as current.
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(session.getSystemService(LocationManager.class)).simulateLocation(location);
            // Sums the legs between consecutive fixes, with 0 for the first fix: about 111 m for
            // 0.001° of latitude, then about 147 m, near 258 m in all, shown as "0.26".
            distance += last == null ? 0 : last.distanceTo(location);
            last = location;
            // Twenty seconds after each of the three fixes adds up to the sixty seconds that must
            // show as 00:01:00.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        }
        assertEquals(km(distance), text(session, R.id.tv_sport_distance));
        assertEquals("00:01:00", text(session, R.id.tv_sport_duration));
        session.findViewById(R.id.bt_sport).performClick();
        // A session with fixes must return RESULT_OK and close.
        assertEquals(Activity.RESULT_OK, shadowOf(session).getResultCode());
        assertTrue(session.isFinishing());
        return distance;
    }

    @Test
    public void theTotalsSumTheUsersRecords() {
        // Rows are userId, distance in m, duration in s. User 7 has 2000 + 500 = 2500 m, shown as
        // "2.50" km, two sessions, and 90 + 60 = 150 s, shown as "2.50" minutes; user 8's row
        // counts nowhere.
        for (Object[] r : new Object[][]{{7, 2000, 90}, {7, 500, 60}, {8, 9000, 600}}) {
            SportMotionRecord record = new SportMotionRecord();
            record.userId = (int) r[0];
            record.distance = (int) r[1];
            record.duration = (int) r[2];
            data.insertRecord(record);
        }
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("2.50", text(main, R.id.tv_sport_mile));
        assertEquals("2", text(main, R.id.tv_sport_count));
        assertEquals("2.50", text(main, R.id.tv_sport_time));
    }

    @Test
    public void startAsksForTheLocationAndOnlyAGrantOpensTheSession() {
        // Runs the same flow once denied, then once granted, each on a new MainActivity.
        for (int answer : new int[]{PERMISSION_DENIED, PERMISSION_GRANTED}) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.btStart).performClick();
            ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
            assertArrayEquals(Permissions.PERMISSIONS_LOCATION, request.requestedPermissions);
            // Clears earlier starts so getNextStartedActivity sees only what the permission answer
            // causes.
            shadowOf(main).clearNextStartedActivities();
            // Calls the handler directly with the request's own code and permissions, giving both
            // requested permissions the same answer.
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer, answer});
            Intent next = shadowOf(main).getNextStartedActivity();
            if (answer == PERMISSION_DENIED) {
                assertEquals(main.getString(R.string.app_name) + "需要获取位置", TestUtil.toast());
                assertNull(next);
            } else {
                assertEquals(SportMapActivity.class.getName(), next.getComponent().getClassName());
            }
        }
    }

    @Test
    public void aSessionIsStoredForTodayAndTheTotalsShowItOnReturn() {
        grant();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.btStart).performClick();
        float distance = session(main.get(), SportMapActivity.class);
        // Exactly one record for user 7: the summed distance within 0.01 m, 60 s, and a date tag
        // that equals today once its dashes are removed.
        List<SportMotionRecord> records = data.queryRecordList(7);
        assertEquals(1, records.size());
        assertEquals(distance, records.get(0).getDistance(), 0.01);
        assertEquals(60, records.get(0).getDuration());
        assertEquals(today, records.get(0).getDateTag().replace("-", ""));
        // Pausing and resuming makes MainActivity read the totals again; one 60 s session shows
        // count "1" and time "1.00".
        main.pause().resume();
        assertEquals(km(distance), text(main.get(), R.id.tv_sport_mile));
        assertEquals("1", text(main.get(), R.id.tv_sport_count));
        assertEquals("1.00", text(main.get(), R.id.tv_sport_time));
    }

    @Test
    public void aSessionShowsOnTheCalendarAndAnEmptyDayHidesTheList() {
        grant();
        ActivityController<com.syletor.apps.UI.Main.MainActivity> main = Robolectric.buildActivity(com.syletor.apps.UI.Main.MainActivity.class).setup();
        Activity page = main.get();
        // The month is 1-based and neither month nor day is padded.
        assertEquals((now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DAY_OF_MONTH) + "日", text(page, R.id.tv_month_day));
        // No record exists for today yet, so the list starts hidden.
        assertEquals(View.GONE, page.findViewById(R.id.sport_achievement).getVisibility());
        page.findViewById(R.id.reRight).performClick();
        float distance = session(page, SportsActivity.class);
        main.pause().resume();
        View calendar = page.findViewById(R.id.calendarView);
        // Calendar cells are found by their yyyyMMdd tag; today's cell must show the day followed
        // by " 记".
        assertEquals(now.get(Calendar.DAY_OF_MONTH) + " 记", ((TextView) calendar.findViewWithTag(today)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.sport_achievement).getVisibility());
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // measure(0, 0) passes unspecified specs, and the 1000 by 1000 layout then creates the
        // single row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, list.getChildCount());
        assertEquals(km(distance), ((TextView) list.getChildAt(0).findViewById(R.id.disableHome)).getText().toString());

        // Picks day 1, or day 2 when today is the 1st, so the clicked cell is in this month, is
        // not today, and has no record.
        int otherDay = now.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;
        // The tag is yyyyMM plus the two-digit day, "01" or "02".
        calendar.findViewWithTag(today.substring(0, 6) + "0" + otherDay).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.sport_achievement).getVisibility());
        // Back from another screen, the list is still the selected day's.
        main.pause().resume();
        assertEquals(View.GONE, page.findViewById(R.id.sport_achievement).getVisibility());
        // fl_current selects today again, and its session shows the list.
        page.findViewById(R.id.fl_current).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.sport_achievement).getVisibility());
    }

    @Test
    public void aSessionStoppedBeforeAnyLocationStoresNothing() {
        grant();
        SportsActivity session = Robolectric.buildActivity(SportsActivity.class).setup().get();
        // Starts and stops with no fix in between, so the screen closes with RESULT_CANCELED and
        // stores nothing for user 7.
        session.findViewById(R.id.bt_sport).performClick();
        session.findViewById(R.id.bt_sport).performClick();
        assertTrue(session.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(session).getResultCode());
        assertEquals(0, data.queryRecordList(7).size());
    }
}
