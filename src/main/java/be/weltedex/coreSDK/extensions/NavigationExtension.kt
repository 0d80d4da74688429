package be.weltedex.coreSDK.extensions

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

/**
 * Navigates to a destination or action id. With popUpTo the back stack is first popped to that
 * destination (and it too with popUpToInclusive).
 */
fun Fragment.navigate(
    @IdRes id: Int,
    @IdRes popUpTo: Int? = null,
    args: Bundle? = null,
    popUpToInclusive: Boolean = false,
    launchSingleTop: Boolean = false,
) {
    val options = NavOptions.Builder()
        .setPopUpTo(popUpTo ?: -1, popUpToInclusive)
        .setLaunchSingleTop(launchSingleTop)
        .build()
    findNavController().navigate(id, args, options)
}

/**
 * Navigates navHost to id. With needNavUp the back stack is first popped to navUpId, that
 * destination included.
 */
fun navigate(
    navHost: NavController?,
    @IdRes id: Int,
    @IdRes navUpId: Int? = null,
    data: Bundle? = null,
    needNavUp: Boolean = false,
) {
    val options = NavOptions.Builder()
        .setPopUpTo(if (needNavUp && navUpId != null) navUpId else -1, true)
        .build()
    navHost?.navigate(id, data, options)
}

/**
 * Follows directions only when the current destination has that action, so a double tap does
 * not crash.
 */
fun Fragment.navigateActionSafes(directions: NavDirections) {
    val controller = findNavController()
    if (controller.currentDestination?.getAction(directions.actionId) != null) {
        controller.navigate(directions)
    }
}

fun Fragment.popBackStack(): Boolean = findNavController().popBackStack()

/**
 * The fragment shown by the primary navigation host of this manager.
 */
fun FragmentManager.getCurrentNavigationFragment(): Fragment? =
    primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull()
