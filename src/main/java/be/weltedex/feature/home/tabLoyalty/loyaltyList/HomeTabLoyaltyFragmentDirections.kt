/*
 * Builds NavDirections for two navigation actions out of the loyalty list, one to a loyalty detail
 * screen and one to a bottom sheet. Neither action carries arguments. The private constructor
 * leaves the companion functions as the only entry points.
 */
package be.weltedex.feature.home.tabLoyalty.loyaltyList

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import be.weltedex.R

class HomeTabLoyaltyFragmentDirections private constructor() {
  companion object {
    fun actionHomeTabLoyaltyFragmentToLoyaltyDetail2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeTabLoyaltyFragment_to_loyaltyDetail2)

    fun actionHomeTabLoyaltyFragmentToTabLoyaltyBottomSheet(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeTabLoyaltyFragment_to_tabLoyaltyBottomSheet)
  }
}
