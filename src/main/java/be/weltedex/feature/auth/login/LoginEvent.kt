/*
 * Lists one-off login events; its only case, OnLoginSuccess, carries no data.
 */
package be.weltedex.feature.auth.login

sealed class LoginEvent {
    object OnLoginSuccess : LoginEvent()
}
