/*
 * Provides the argument-free doLogin navigation action.
 */
package be.weltedex.feature.confirm.confirmsuccess

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import be.weltedex.R

class ConfirmSuccessFragmentDirections private constructor() {
    companion object {
        fun doLogin(): NavDirections =
            ActionOnlyNavDirections(R.id.doLogin)
    }
}
