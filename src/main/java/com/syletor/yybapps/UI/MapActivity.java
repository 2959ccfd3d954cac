/*
 * Activity hosting a Google Maps MapView from activity_map. onCreate runs a task that forwards the
 * saved state to the MapView, resumes it, initializes the Maps SDK, then checks Google Play
 * services: on failure it shows the platform error dialog, otherwise it requests the map
 * asynchronously with this activity as callback. The lifecycle overrides forward resume, pause and
 * destroy to the same MapView, looked up by id each time. onMapReady receives the map and does
 * nothing with it.
 */
package com.syletor.yybapps.UI;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.fenvolin.apps.R;

public class MapActivity extends AppCompatActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    ConstraintLayout cl_map;
    private GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        final MapView mv = findViewById(R.id.map);
        // onCreate already runs on the UI thread, so runOnUiThread executes this Runnable at once
        // rather than posting it for later.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mv.onCreate(savedInstanceState);
                } catch (Exception e) {
                    // ignored; the map is still resumed and initialized below
                } finally {
                    //  ！！！ 必须在map.onCreate之后执行！！！
                    mv.onResume();
                    try {
                        MapsInitializer.initialize(MapActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(MapActivity.this);
                // In this branch the map is never requested, so onMapReady is not called; the
                // error dialog uses request code 0.
                if (status != ConnectionResult.SUCCESS) {
                    //如果有错误，就提示错误

                    GooglePlayServicesUtil.getErrorDialog(status, MapActivity.this, 0).show();
                } else {
                    //正常情况
                    mv.getMapAsync(MapActivity.this);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((MapView) findViewById(R.id.map)).onResume();
    }

    /**
     * The MapView is paused and destroyed before the activity's super call, the reverse of resume,
     * which forwards after super.
     */
    @Override
    protected void onPause() {
        ((MapView) findViewById(R.id.map)).onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ((MapView) findViewById(R.id.map)).onDestroy();
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
    }
}
