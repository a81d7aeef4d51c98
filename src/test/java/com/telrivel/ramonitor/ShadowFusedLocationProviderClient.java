// Stand-in for the device's Play services location provider (the host's part): the fused client
// answers getLastLocation with the device position a test puts into the LocationManager
// (ShadowLocationManager), as the phone's location service would. Nothing else is replaced.
package com.telrivel.ramonitor;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FusedLocationProviderClient.class)
public class ShadowFusedLocationProviderClient {
    /**
     * Reads only the GPS_PROVIDER position, so a test must set its position there. With none set,
     * the task completes at once with a null location.
     */
    @Implementation
    protected Task<Location> getLastLocation() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        return Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
    }
}
