/*
 * Builds argument-free navigation directions for the splash screen's goHome, viewWalkthrough and
 * doLogin actions; the private constructor leaves only these companion factories.
 */
package be.weltedex.feature.spash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import be.weltedex.R

class SplashFragmentDirections private constructor() {
  companion object {
    fun goHome(): NavDirections = ActionOnlyNavDirections(R.id.goHome)

    fun viewWalkthrough(): NavDirections = ActionOnlyNavDirections(R.id.viewWalkthrough)

    fun doLogin(): NavDirections = ActionOnlyNavDirections(R.id.doLogin)
  }
}
