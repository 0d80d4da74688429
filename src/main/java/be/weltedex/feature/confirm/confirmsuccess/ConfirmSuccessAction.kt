/*
 * Chooses which buttons the confirm-success screen shows and what its action button does.
 */
package be.weltedex.feature.confirm.confirmsuccess

enum class ConfirmSuccessAction {
    None,
    Ready,
    ChangePassword
}
