/*
 * Exposes the navigation action from the update-profile screen to the profile search screen as
 * NavDirections with no arguments; the class cannot be instantiated.
 */
package be.weltedex.feature.updateProfile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import be.weltedex.R

class UpdateProfileFragmentDirections private constructor() {
  companion object {
    fun actionUpdateProfileToProfileSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_updateProfile_to_profileSearchFragment)
  }
}
