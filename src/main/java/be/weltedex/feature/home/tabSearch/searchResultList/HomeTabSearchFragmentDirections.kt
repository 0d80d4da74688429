/*
 * Builds navigation actions that leave the search result screen.
 */
package be.weltedex.feature.home.tabSearch.searchResultList

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import be.weltedex.R

class HomeTabSearchFragmentDirections private constructor() {
  companion object {
    /**
     * Neither action carries arguments.
     */
    public fun actionHomeTabSearchFragmentToRestaurant(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeTabSearchFragment_to_restaurant)

    public fun actionHomeTabSearchFragmentToHomeTabMapView(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeTabSearchFragment_to_homeTabMapView)
  }
}
