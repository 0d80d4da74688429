/*
 * Holds the register screen's UI state as one immutable value. By default it is on page zero, with
 * nothing loading, no place detail and no registration started.
 */
package be.weltedex.feature.auth.register

import be.weltedex.data.model.PlaceAutocomplete

data class RegisterState(
    val currentPage: Int = 0,
    val isLoading: Boolean = false,
    val isEmailUsing: List<String>? = null,
    val fetchLocationDetail: Boolean = false,
    val placeDetail: PlaceAutocomplete? = null,
    val isRegister: Boolean = false,
    val isRegisterComplete: Boolean = false,
    val isRegisterSuccess: Boolean = false
)
