/*
 * Hosts the home tab's navigation stack and opens a restaurant screen in it. openRestaurant either
 * passes the new id to the ProductsFragment already on screen or navigates to the restaurant
 * destination with that id. It logs any exception instead of throwing it.
 */
package be.weltedex.feature.home.tabHome

import be.weltedex.R
import be.weltedex.base.BaseTabManagerFragment
import androidx.navigation.navOptions
import be.weltedex.feature.product.ProductsFragment

import com.blankj.utilcode.util.LogUtils

class HomeTabManagerFragment : BaseTabManagerFragment(R.layout.home_main_tab_home_manager) {

    override var rootFragmentIds: Int = R.id.mainTabHomeFragmentManager

    fun openRestaurant(restaurantId: Long?) {
        try {
            // The branch depends on navController's current destination, and a null destination
            // falls through to the navigate branch.
            when (navController.currentDestination?.id) {
                R.id.restaurant -> {
                        // Already showing a restaurant: reuse the visible fragment
                        val topFragment =
                            homeNavController.childFragmentManager.primaryNavigationFragment
                        // If the primary fragment is not a ProductsFragment, nothing happens and
                        // the id is dropped.
                        if (topFragment != null && topFragment is ProductsFragment) {
                            topFragment.reOrder(restaurantId)
                        }
                }

                else -> navController.navigate(
                    R.id.restaurant,
                    ProductsFragment.withArgument(
                        restaurantId = restaurantId,
                        screenOpenFrom = 0
                    ),
                    navOptions { launchSingleTop = true }
                )
            }
        } catch (e: Exception) {
            LogUtils.e("trying to open restaurant detail from home", e)
        }
    }

    companion object {
        fun newInstance(): HomeTabManagerFragment = HomeTabManagerFragment()
    }
}
