/*
 * Robolectric test of the shared LocationHelper's listener list. It also holds fix, which other
 * tests call to push a GPS fix through the shadow LocationManager. The test registers one listener
 * that removes itself while it is being called, and one that stays. Removing during dispatch must
 * not skip the other listener or stop later fixes from arriving.
 */
package com.example.administrator.mfxd.helper;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.location.BDLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    /** A GPS fix from the device's LocationManager. */
    public static void fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        // Idling the main looper delivers the fix before fix returns, so callers can assert right
        // after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listenerUnregistersItselfInsideOnLocation() {
        List<Double> once = new ArrayList<>(), all = new ArrayList<>();
        LocationHelper.getObj().registerListener(new LocationHelper.IOnReceiveLocation() {
            @Override
            public void onLocation(BDLocation l) {
                LocationHelper.getObj().unregisterListener(this);
                once.add(l.getLatitude());
            }
        });
        LocationHelper.IOnReceiveLocation other = l -> all.add(l.getLatitude());
        LocationHelper.getObj().registerListener(other);
        fix(1, 1);
        fix(2, 2);
        LocationHelper.getObj().unregisterListener(other);
        fix(3, 3);
        // The self-removing listener saw only fix 1. The other saw fixes 1 and 2, but not 3, which
        // came after it was removed.
        assertEquals(Arrays.asList(1.0), once);
        assertEquals(Arrays.asList(1.0, 2.0), all);
    }
}
