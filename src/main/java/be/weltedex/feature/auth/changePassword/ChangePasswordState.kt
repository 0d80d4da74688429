/*
 * UI state rendered by ChangePasswordFragment: request progress, optional message, success flag.
 */
package be.weltedex.feature.auth.changePassword

data class ChangePasswordState(
    val loading: Boolean = false,
    val message: String? = null,
    val isSuccess: Boolean = false
)
