/*
 * Supplies home-screen navigation directions; each factory wraps a fixed action id in
 * ActionOnlyNavDirections, which carries no arguments.
 */
package be.weltedex.feature.home.manager

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import be.weltedex.R

/**
 * The private constructor leaves the companion factories as the only entry points.
 */
class HomeFragmentDirections private constructor() {
  companion object {
    fun showDetail(): NavDirections = ActionOnlyNavDirections(R.id.showDetail)

    fun actionHomeFragmentToProductDetailDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_productDetailDialogFragment)
  }
}
