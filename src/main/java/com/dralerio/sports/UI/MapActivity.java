/*
 * Screen that hosts a Google MapView and forwards the activity's lifecycle events to it. onCreate
 * sets the layout, then creates and resumes the view and initializes Maps. If Google Play services
 * are available, it requests the map asynchronously with this activity as the ready callback;
 * otherwise it shows the services error dialog. The view is looked up again by the loading_text id
 * each time it is needed.
 */
package com.dralerio.sports.UI;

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

public class MapActivity extends AppCompatActivity implements OnMapReadyCallback{
    ConstraintLayout cl_map ;

    private GoogleMap mMap ;
    private GoogleApiClient mGoogleApiClient ;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        final MapView mapView = findViewById(R.id.loading_text);
        // onCreate already runs on the UI thread, so this runnable executes immediately instead of
        // being queued.
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // An exception from the view's own onCreate is ignored; the finally block
                    // still resumes the view and initializes Maps.
                    mapView.onCreate(savedInstanceState);
                }catch(Exception e) {

                }finally{
                    mapView.onResume();
                    try {
                        MapsInitializer.initialize(MapActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The map is requested only on SUCCESS; any other result code goes to the error
                // dialog, shown with request code 0.
                int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(MapActivity.this);
                if (resultCode == ConnectionResult.SUCCESS) {
                    mapView.getMapAsync(MapActivity.this);
                } else {
                    GooglePlayServicesUtil.getErrorDialog(resultCode, MapActivity.this, 0).show();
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
        ((MapView) findViewById(R.id.loading_text)).onResume();
    }

    @Override
    protected void onPause() {
        ((MapView) findViewById(R.id.loading_text)).onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ((MapView) findViewById(R.id.loading_text)).onDestroy();
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

    }
}
