/*
 * Builds the navigation action from the loyalty detail screen to its bottom sheet, as direction
 * objects that carry no arguments.
 */
package be.weltedex.feature.home.tabLoyalty.loyaltyDetail

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import be.weltedex.R

class LoyaltyDetailDirections private constructor() {
    companion object {
        fun actionTabLoyaltyDetailToTabLoyaltyBottomSheet(): NavDirections =
            ActionOnlyNavDirections(R.id.action_tabLoyaltyDetail_to_tabLoyaltyBottomSheet)
    }
}
