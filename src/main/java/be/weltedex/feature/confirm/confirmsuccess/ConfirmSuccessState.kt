/*
 * UI state for the confirm-success screen; loading shows the spinner.
 */
package be.weltedex.feature.confirm.confirmsuccess

data class ConfirmSuccessState (
    val loading: Boolean = false
)
