/*
 * Builds navigation actions out of the login screen. Each companion factory wraps one action id
 * from R in an ActionOnlyNavDirections, which passes no arguments. The private constructor means
 * the class is used only through its companion.
 */
package be.weltedex.feature.auth.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import be.weltedex.R

class LoginFragmentDirections private constructor() {
  public companion object {
    public fun doRegister(): NavDirections = ActionOnlyNavDirections(R.id.doRegister)

    public fun viewTermsAndConditions(): NavDirections =
        ActionOnlyNavDirections(R.id.viewTermsAndConditions)

    public fun actionLoginFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_homeFragment)
  }
}
