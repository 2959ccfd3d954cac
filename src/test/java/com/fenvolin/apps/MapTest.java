/*
 * Builds each tree's MapActivity under Robolectric and checks that its layout holds a MapView
 * under the expected id and that the screen opens a dialog for Play services.
 */
package com.fenvolin.apps;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @Test
    public void eachMapScreenHoldsItsMapViewAndShowsPlayServicesDialog() {
        // The last screen's MapView sits under loading_text rather than map.
        Object[][] screens = {
                {com.fenvolin.apps.UI.MapActivity.class, R.id.map},
                {com.syletor.apps.UI.MapActivity.class, R.id.map},
                {com.syletor.yybapps.UI.MapActivity.class, R.id.map},
                {com.dralerio.sports.UI.MapActivity.class, R.id.loading_text}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
            assertTrue(activity.findViewById((int) screen[1]) instanceof MapView);
            Dialog dialog = TestUtil.dialog();
            assertNotNull("Play services' error dialog", dialog);
            // Dismissing keeps this dialog from being the one found for the next screen.
            dialog.dismiss();
        }
    }
}
