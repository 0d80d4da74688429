/*
 * Actions a deep link can resolve to; both token-carrying actions allow a null token.
 */
package be.weltedex.feature.spash

sealed class DeepLinkAction {
    data class ValidateAccount(val token: String?) : DeepLinkAction()
    data class LoginWithToken(val token: String?) : DeepLinkAction()
    object GoHome : DeepLinkAction()
    object Nothing: DeepLinkAction()
}
