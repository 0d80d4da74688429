/*
 * Builds the argument-free navigation action from the account tab to the profile update
 * destination.
 */
package be.weltedex.feature.home.tabAccount

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import be.weltedex.R

class HomeTabAccountFragmentDirections private constructor() {
    companion object {
        fun actionHomeTabAccountFragmentToUpdateProfile(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_homeTabAccountFragment_to_updateProfile)
        }
    }
}
