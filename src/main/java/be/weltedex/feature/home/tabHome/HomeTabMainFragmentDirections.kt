/*
 * Builds action-only navigation directions for the three moves from homeTabMainFragment: to
 * history, inbox and restaurant. None of them carries arguments, so each returns a new
 * ActionOnlyNavDirections for its action id.
 */
package be.weltedex.feature.home.tabHome

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import be.weltedex.R

class HomeTabMainFragmentDirections private constructor() {
    companion object {
        fun actionHomeTabMainFragmentToTabHomeHistory(): NavDirections = ActionOnlyNavDirections(R.id.action_homeTabMainFragment_to_tabHomeHistory)

        fun actionHomeTabMainFragmentToTabHomeInbox(): NavDirections = ActionOnlyNavDirections(R.id.action_homeTabMainFragment_to_tabHomeInbox)

        fun actionHomeTabMainFragmentToRestaurant(): NavDirections = ActionOnlyNavDirections(R.id.action_homeTabMainFragment_to_restaurant)
    }
}
