/*
 * Shows a map in the MapView from activity_map and forwards the activity's resume, pause and
 * destroy callbacks to that view. Creation runs the MapView setup, in order: onCreate, then
 * onResume and MapsInitializer, which run even if onCreate threw. It then checks Google Play
 * services. Without them it shows the platform's error dialog; otherwise it requests the map
 * asynchronously with this activity as the callback, and that callback's onMapReady does nothing.
 */
package com.syletor.apps.UI;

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

    ConstraintLayout cl_map;

    private GoogleMap mMap;
    private GoogleApiClient mGoogleApiClient;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        final MapView mapView = findViewById(R.id.map);

        // onCreate already runs on the main thread, so runOnUiThread executes this block right
        // away instead of queuing it.
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    mapView.onCreate(savedInstanceState);
                } catch (Exception e) {
                    // 忽略，finally 中继续初始化
                } finally {
                    // This runs even when onCreate threw, so a failed onCreate does not stop
                    // initialization from reaching the availability check.
                    mapView.onResume();
                    try {
                        MapsInitializer.initialize(MapActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 不是每台设备都有google play服务
                int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(MapActivity.this);
                // 如果没有google play 服务
                if (status != ConnectionResult.SUCCESS) {
                    // 显示对话框，根据错误码显示提示信息等。
                    GooglePlayServicesUtil.getErrorDialog(status, MapActivity.this, 0).show();
                } else {
                    // Reached only when Play services report SUCCESS; the map then arrives later
                    // through onMapReady.
                    mapView.getMapAsync(MapActivity.this);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // After super, the MapView is looked up again by id because no field holds it; it was also
        // resumed once during onCreate.
        super.onResume();
        ((MapView) findViewById(R.id.map)).onResume();
    }

    @Override
    protected void onPause() {
        ((MapView) findViewById(R.id.map)).onPause();
        // The MapView is paused before super.onPause, the reverse of the order used in onResume.
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ((MapView) findViewById(R.id.map)).onDestroy();
        // The MapView is destroyed before super.onDestroy runs.
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
