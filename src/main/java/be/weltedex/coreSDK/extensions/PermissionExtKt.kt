/*
 * Camera and location permission checks. Grant status comes from PermissionUtils, and rationale
 * queries go through ActivityCompat on the fragment's host activity.
 */
@file:JvmName("PermissionExtKt")

package be.weltedex.coreSDK.extensions

import android.Manifest
import android.app.Activity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.PermissionUtils

fun hasCameraPermission(): Boolean = PermissionUtils.isGranted(Manifest.permission.CAMERA)

fun Fragment.shouldShowRequestCameraPermission(): Boolean =
    ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)

/**
 * Fine and coarse location are both passed to a single isGranted check.
 */
fun hasLocationPermission(): Boolean =
    PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

fun Fragment.shouldShowRequestLocationPermission(): Boolean =
    requireActivity().shouldShowRequestLocationPermission()

/**
 * True when a rationale should be shown for either location permission.
 */
fun Activity.shouldShowRequestLocationPermission(): Boolean =
    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
            || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)
