/*
 * State for the forgot password request, with every flag starting false.
 */
package be.weltedex.feature.auth.forgotPassword

data class ForgotPasswordState(
    val loading: Boolean = false,
    val requestNewPasswordComplete: Boolean = false,
    val requestNewPasswordSuccess: Boolean = false
)
