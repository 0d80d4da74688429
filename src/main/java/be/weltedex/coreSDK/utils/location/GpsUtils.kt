/*
 * Wraps the fused location provider so one stored listener gets location fixes, either once or
 * continuously. registerUpdateLocationListener checks permission, swaps in the new listener,
 * cancels any earlier request and then either tries the cached last location (falling back to live
 * updates) or starts continuous updates on the main looper. The shared callback reads
 * onUpdateLocationListener and isCurrentRequest, so both are set before any request starts. When
 * neither the GPS nor the network provider is on, a settings check may show the system dialog to
 * enable location. stopRegisterLocationUpdate cancels whichever mode is running.
 */
package be.weltedex.coreSDK.utils.location

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.PermissionUtils
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

class GpsUtils(val context: Context) {
    companion object {
        private const val REQUEST_CHECK_SETTINGS = 111

        /**
         * Checks the fine and coarse location permissions together through PermissionUtils;
         * registration does nothing when this returns false.
         */
        fun isLocationGranted(): Boolean {
            val requestLocationPermission = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            return PermissionUtils.isGranted(*requestLocationPermission)
        }
    }

    private val settingClient = LocationServices.getSettingsClient(context)
    /**
     * High accuracy, a fix about every 8000 ms, and never delivered closer than 4000 ms apart.
     */
    private val locationRequest =
        LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 8000
            fastestInterval = 4000
        }
    private val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val builder = LocationSettingsRequest.Builder()
        .addLocationRequest(locationRequest)

    private var fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
    private var onUpdateLocationListener: ((Location) -> Unit)? = null
    /**
     * True for a one-shot request; the callback then removes itself after the first non-null
     * location.
     */
    private var isCurrentRequest: Boolean = false

    /**
     * Either provider being on is enough, so the settings prompt only runs when both are off.
     */
    private val isEnableGPS: Boolean
        get() = isGPSProviderEnable || isNetworkProviderEnable

    private val isGPSProviderEnable: Boolean
        get() = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

    private val isNetworkProviderEnable: Boolean
        get() = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

    private var locationCallback: LocationCallback =
        object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                super.onLocationResult(locationResult)
                // A null result or a null last location delivers nothing and, in one-shot mode,
                // leaves updates running.
                locationResult?.lastLocation?.let { location ->
                    onUpdateLocationListener?.invoke(location)

                    // In one-shot mode the updates stop after this first delivery, so the listener
                    // gets exactly one location.
                    if (isCurrentRequest)
                        fusedLocationClient.removeLocationUpdates(locationCallback)
                }
            }
        }

    fun registerUpdateLocationListener(
        isCurrentLocation: Boolean = false,
        listener: ((Location) -> Unit)? = null
    ) {
        if (!isLocationGranted()) return

        onUpdateLocationListener = listener
        // Removing first keeps the same callback from being registered twice when this is called
        // again.
        fusedLocationClient.removeLocationUpdates(locationCallback)
        isCurrentRequest = isCurrentLocation

        if (isCurrentLocation) {
            // A null cached location (no known fix) or a failed lookup falls back to live updates,
            // which the callback stops after the first fix.
            fusedLocationClient.lastLocation
                .addOnSuccessListener { location ->
                    if (location == null) {
                        fusedLocationClient.requestLocationUpdates(
                            locationRequest,
                            locationCallback,
                            Looper.getMainLooper()
                        )
                    } else {
                        // Delivered straight to the argument; no live updates are started in this
                        // branch.
                        listener?.invoke(location)
                    }
                }
                .addOnFailureListener {
                    fusedLocationClient.requestLocationUpdates(
                        locationRequest,
                        locationCallback,
                        Looper.getMainLooper()
                    )
                }
        } else {
            fusedLocationClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            )
        }

        // Updates are already requested even with providers off; this check only decides whether
        // to prompt the user.
        if (isEnableGPS) return

        // Ask the user to turn on location services when no provider is enabled
        settingClient
            .checkLocationSettings(builder.build())
            .addOnSuccessListener { }
            .addOnFailureListener { exception ->
                if (exception is ResolvableApiException && context is AppCompatActivity) {
                    try {
                        // The user's choice comes back to the activity with request code 111; an
                        // exception while launching the dialog is ignored.
                        exception.startResolutionForResult(context, REQUEST_CHECK_SETTINGS)
                    } catch (e: Exception) {
                    }
                }
            }
    }

    fun stopRegisterLocationUpdate() {
        // The stored listener is kept; the next registration replaces it.
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }
}
