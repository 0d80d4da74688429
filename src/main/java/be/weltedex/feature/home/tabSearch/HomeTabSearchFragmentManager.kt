/*
 * Hosts the search tab's navigation and opens a restaurant's products screen from it, passing
 * along the pickup option chosen in the search list.
 */
package be.weltedex.feature.home.tabSearch

import be.weltedex.R
import be.weltedex.base.BaseTabManagerFragment
import be.weltedex.coreSDK.extensions.navigate
import be.weltedex.feature.home.tabSearch.searchResultList.HomeTabSearchFragment
import be.weltedex.feature.product.ProductsFragment
import com.blankj.utilcode.util.LogUtils

class HomeTabSearchFragmentManager : BaseTabManagerFragment(R.layout.home_main_search_manager) {
    override var rootFragmentIds = R.id.mainTabSearchFragmentManager

    companion object {
        fun newInstance(): HomeTabSearchFragmentManager {
            return HomeTabSearchFragmentManager()
        }
    }

    fun openRestaurant(restaurantId: Long?) {
        try {
            // Navigation is skipped when the restaurant screen is already the current destination,
            // so a repeated tap does not push a second copy.
            if (navController.currentDestination?.id != R.id.restaurant) {
                // If the primary fragment of homeNavController's child fragment manager is not a
                // HomeTabSearchFragment, the as? cast yields null and a null pickup key is passed
                // to withArgument.
                navigate(
                    navController,
                    R.id.restaurant,
                    null,
                    ProductsFragment.withArgument(
                        restaurantId,
                        1,
                        (
                                (homeNavController.childFragmentManager.primaryNavigationFragment as? HomeTabSearchFragment
                                        )?.getCurrentPickupOption()?.key)
                    ), needNavUp = true
                )
            }
        } catch (e: Exception) {
            // Any exception raised while finding the pickup option or navigating is logged and
            // dropped, and the user stays on the current screen.
            LogUtils.e("trying to open restaurant detail from search", e)
        }
    }

}
