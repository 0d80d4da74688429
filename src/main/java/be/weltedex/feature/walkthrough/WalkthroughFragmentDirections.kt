/*
 * Wraps the doLogin action id as NavDirections with no arguments; only the companion function is
 * callable.
 */
package be.weltedex.feature.walkthrough

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import be.weltedex.R

class WalkthroughFragmentDirections private constructor() {
  companion object {
    fun doLogin(): NavDirections = ActionOnlyNavDirections(R.id.doLogin)
  }
}
