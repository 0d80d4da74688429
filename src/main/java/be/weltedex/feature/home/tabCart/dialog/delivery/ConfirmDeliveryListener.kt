package be.weltedex.feature.home.tabCart.dialog.delivery

import android.app.Dialog
import be.weltedex.data.model.PlaceAutocomplete

/**
 * Receives the address chosen in ConfirmDeliverySheet: addressType is the sheet's selection
 * index (0 = the user's saved address, 1 = the searched or current place).
 */
interface ConfirmDeliveryListener {
    fun onSubmit(dialog: Dialog, place: PlaceAutocomplete?, addressType: Int)
}
