/*
 * Checks whether GPS is on and, if it is not, asks Play services location settings to show the
 * system dialog for turning it on. isLocationEnabled reads the LocationManager synchronously.
 * requestTurnOnGps sends the shared locationRequest to a SettingsClient. When the user has to act,
 * it starts a resolution whose result reaches the activity under
 * LOCATION_GPS_TURN_ON_REQUEST_CODE.
 */
package com.telrivel.common.utils

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber

/**
 * Location check and location GPS turn on helper.
 */
object LocationHelper {
    //region Constants
    const val LOCATION_GPS_TURN_ON_REQUEST_CODE = 56
    //endregion

    val locationRequest: LocationRequest by lazy {
        // Built lazily on first access, then reused by every settings check.
        LocationRequest.create()
                .setFastestInterval(30000)
                .setFastestInterval(5000)
    }

    fun isLocationEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(
                Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider counts, so a device with only network location enabled reports
        // false.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun requestTurnOnGps(activity: Activity?) {
        val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true)

        // A null activity throws NullPointerException here, before any check starts.
        val client: SettingsClient = LocationServices.getSettingsClient(activity!!)
        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())

        // The check finishes asynchronously, so requestTurnOnGps returns before this listener
        // runs; a successful check needs no action.
        task.addOnCompleteListener(object : OnCompleteListener<LocationSettingsResponse> {
            override fun onComplete(task: Task<LocationSettingsResponse>) {
                if (task.isSuccessful) {
                } else {
                    if (task.exception is ApiException) {
                        val exception = task.exception as ApiException
                        when (exception.statusCode) {
                            // RESOLUTION_REQUIRED is the only case handled. It opens the system
                            // dialog, and the user's choice arrives in the activity's
                            // onActivityResult with request code 56. Other status codes and
                            // non-API failures are ignored.
                            CommonStatusCodes.RESOLUTION_REQUIRED ->
                                try {
                                    val resolvable = task.exception as ResolvableApiException
                                    resolvable.startResolutionForResult(
                                            activity,
                                            LOCATION_GPS_TURN_ON_REQUEST_CODE)
                                } catch (ex: Exception) {
                                    // If the dialog fails to launch, the error is logged at info
                                    // level and not rethrown.
                                    Timber.i(ex, "cant do some operations, cause\t%s", ex.localizedMessage)
                                }
                        }
                    }
                }
            }
        })
    }
}
