/*
 * Builds the argument-free navigation action that leads from the register screen to the
 * confirm-success destination.
 */
package be.weltedex.feature.auth.register

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import be.weltedex.R

/**
 * The private constructor leaves the companion factory as the only way to obtain this action.
 */
class RegisterFragmentDirections private constructor() {
  companion object {
    fun showConfirmSuccessFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.showConfirmSuccessFragment)
  }
}
