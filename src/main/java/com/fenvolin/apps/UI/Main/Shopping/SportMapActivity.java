/*
 * Runs a single GPS session from one button: the first tap asks for location permission and
 * starts, and the second tap stops. While it runs, each fix is appended to path and adds its
 * straight-line distance from the previous fix. A main-thread tick also redraws the elapsed time
 * every second. Stopping derives duration, speed, pace and calories from path, distance and the
 * clocks, inserts the record, then finishes.
 */
package com.fenvolin.apps.UI.Main.Shopping;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.fenvolin.apps.R;
import com.fenvolin.apps.UI.Basic.BasicActivity;
import com.fenvolin.apps.UI.permission.PermissionHelper;
import com.fenvolin.apps.UI.permission.Permissions;
import com.fenvolin.apps.db.DataManager;
import com.fenvolin.apps.db.RealmHelper;
import com.fenvolin.apps.db.SportMotionRecord;
import com.fenvolin.apps.sport_motion.MotionUtils;
import com.fenvolin.apps.utils.DateUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A sport session: follows the device's location from start to stop, showing distance and time; stop stores it
 * as the user's SportMotionRecord and returns RESULT_OK.
 */
public class SportMapActivity extends BasicActivity implements LocationListener {

    /** kcal per kg of body weight and km, for a body of WEIGHT kg. */
    private static final double KCAL_PER_KG_KM = 1.036, WEIGHT = 60;

    /**
     * Shows kilometres with two decimals, so a distance of 1234 m is displayed as 1.23.
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Location> path = new ArrayList<>();
    private LocationManager locationManager;
    private TextView tvDistance, tvTime, btSport;
    private double distance;
    /**
     * startTime is wall-clock milliseconds, used for the record's times and day. startClock is
     * elapsedRealtime, which clock changes do not affect, and is used for the duration. It is
     * non-zero only once a session has started.
     */
    private long startTime, startClock;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            tvTime.setText(MotionUtils.formatseconds(seconds()));
            // Reposts itself, so the timer keeps running until onDestroy removes it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_map);
        setBlackTextStatusBar(false);
        setBarHeight();
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.sport);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvDistance = findViewById(R.id.tv_sport_distance);
        tvTime = findViewById(R.id.tv_sport_duration);
        btSport = findViewById(R.id.bt_sport);
        btSport.setOnClickListener(this);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (startClock > 0) {
            // A startClock above zero means a session is running, so this tap ends it.
            stop();
        } else {
            // start has no permission check of its own; it is reached only through this callback.
            PermissionHelper.requestPermissions(this, Permissions.PERMISSIONS_LOCATION,
                    getString(R.string.app_name) + "需要获取位置", this::start);
        }
    }

    @SuppressLint("MissingPermission")
    private void start() {
        startTime = System.currentTimeMillis();
        startClock = SystemClock.elapsedRealtime();
        // Asks for GPS fixes about every 1000 ms with a 0 m minimum move.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
        btSport.setText(R.string.sport_stop);
        handler.post(tick);
    }

    private long seconds() {
        // Whole seconds, truncated: 61,999 ms elapsed gives 61.
        return (SystemClock.elapsedRealtime() - startClock) / 1000;
    }

    /** Stores the session, if a location came, and closes. */
    private void stop() {
        // If no fix arrived, nothing is saved and the default result stays, so the caller sees no
        // RESULT_OK.
        if (!path.isEmpty()) {
            SportMotionRecord record = new SportMotionRecord();
            // The stored userid must be a decimal number, or parseInt throws. When none is stored,
            // the record gets user 0.
            record.userId = Integer.parseInt(SPUtils.getInstance().getString("userid", "0"));
            record.distance = distance;
            record.duration = seconds();
            StringBuilder line = new StringBuilder();
            for (Location location : path) {
                // Joins lat,lng pairs with semicolons, e.g. "1.5,2.5;1.6,2.6" for two fixes.
                line.append(line.length() > 0 ? ";" : "").append(point(location));
            }
            record.pathLine = line.toString();
            record.startPoint = point(path.get(0));
            record.endPoint = point(path.get(path.size() - 1));
            record.mStartTime = startTime;
            record.mEndTime = System.currentTimeMillis();
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(startTime);
            // Calendar months count from 0, hence the +1 before formatting the session's start
            // day.
            record.dateTag = DateUtils.formatStringDateShort(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                    day.get(Calendar.DAY_OF_MONTH));
            // WEIGHT kg times kilometres times KCAL_PER_KG_KM: 5000 m gives 60 × 5 × 1.036 = 310.8
            // kcal.
            record.calorie = WEIGHT * distance / 1000 * KCAL_PER_KG_KM;
            // speed in m/s, distribution (pace) in minutes per km
            record.speed = distance / Math.max(record.duration, 1);
            // Zero distance gives 0 instead of infinity. 900 s over 3000 m gives 15 min / 3 km =
            // 5.
            record.distribution = distance > 0 ? record.duration / 60.0 / (distance / 1000) : 0;
            DataManager dataManager = new DataManager(new RealmHelper());
            dataManager.insertRecord(record);
            dataManager.closeRealm();
            setResult(RESULT_OK);
        }
        finish();
    }

    private static String point(Location location) {
        return location.getLatitude() + "," + location.getLongitude();
    }

    @Override
    public void onLocationChanged(Location location) {
        if (!path.isEmpty()) {
            // distanceTo returns metres, so fixes 40 m and then 30 m apart make distance 70 and
            // the label 0.07.
            distance += path.get(path.size() - 1).distanceTo(location);
        }
        path.add(location);
        tvDistance.setText(decimalFormat.format(distance / 1000));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    protected void onDestroy() {
        // Runs even if no session started. Removing both the location listener and the tick stops
        // updates to the finished screen's views.
        locationManager.removeUpdates(this);
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
