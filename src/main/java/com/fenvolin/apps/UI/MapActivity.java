/*
 * Shows a Google MapView. onCreate sets the layout, then runs the map setup in a Runnable: it
 * calls the view's onCreate and onResume, initialises MapsInitializer, and requests the map
 * asynchronously with this activity as callback only when Play Services reports SUCCESS; otherwise
 * it shows the Play Services error dialog. onResume, onPause and onDestroy forward to the MapView,
 * which is looked up by id each time. onMapReady receives the map but does nothing with it.
 */
package com.fenvolin.apps.UI;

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map);
        MapView mapView = findViewById(R.id.map);
        // onCreate runs on the main thread, so runOnUiThread executes the Runnable at once instead
        // of posting it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception from mapView.onCreate is swallowed, and the finally block
                    // still resumes the view and initialises maps.
                    mapView.onCreate(savedInstanceState);
                } catch (Exception e) {
                } finally {
                    mapView.onResume();
                    try {
                        MapsInitializer.initialize(MapActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                int googlePlayServicesCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(MapActivity.this);
                if (googlePlayServicesCode != ConnectionResult.SUCCESS) {
                    // Passes request code 0 for the error dialog's resolution result.
                    GooglePlayServicesUtil.getErrorDialog(googlePlayServicesCode, MapActivity.this, 0).show();
                } else {
                    // Google Play Services is available
                    mapView.getMapAsync(MapActivity.this);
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
