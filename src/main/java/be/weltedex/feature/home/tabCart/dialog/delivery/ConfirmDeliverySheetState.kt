/*
 * Holds the state ConfirmDeliverySheet renders; the index starts at 0, and a null index takes the
 * sheet's else branches.
 */
package be.weltedex.feature.home.tabCart.dialog.delivery

import be.weltedex.data.model.PlaceAutocomplete
import be.weltedex.data.model.response.User

data class ConfirmDeliverySheetState(
    val selectionIndex: Int? = 0,
    val user: User? = null,
    val place: PlaceAutocomplete? = null,
    val userPlace: PlaceAutocomplete? = null,
)
