/*
 * Lists every state the splash screen can report as a sealed hierarchy, so a `when` over
 * SplashState can cover all cases without an else branch.
 */
package be.weltedex.feature.spash

import be.weltedex.data.model.response.User

sealed class SplashState {

    data class Authorized(val user: User): SplashState()

    data class Unauthorized(val showWalkThrough: Boolean): SplashState()

    /**
     * Both fields have defaults, so ValidateRegister() with no arguments means loading is not yet
     * complete and there is no token.
     */
    data class ValidateRegister(
        val isLoadingComplete: Boolean = false,
        val token: String? = null
    ) : SplashState()

    data class LoginWithTokenSuccess(
        val isLoadingComplete: Boolean = false,
        val user: User? = null
    ) : SplashState()

    object LoginWithTokenFailed : SplashState()

    object Loading : SplashState()

    object Idle : SplashState()

    object FailedToLoadRestaurantDetail : SplashState()

    object ForceChangeTheme : SplashState()

    object SelectGroupTemplate : SplashState()

    object SkipLogin : SplashState()

}
