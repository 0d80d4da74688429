/*
 * Handles submit from the delivery-confirm dialog for the cart fragment: it closes the dialog,
 * then switches the view model to delivery with the chosen place and address type, or shows an
 * error snackbar.
 */
package be.weltedex.feature.home.tabCart.manager

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import be.weltedex.R
import be.weltedex.data.model.PlaceAutocomplete
import be.weltedex.extensions.showSnackBar
import be.weltedex.feature.home.tabCart.dialog.delivery.ConfirmDeliveryListener
import kotlinx.coroutines.launch

class ShowSelectPlaceSheetListener(private val fragment: HomeTabCartFragment) :
    ConfirmDeliveryListener {
    override fun onSubmit(
        dialog: Dialog, place: PlaceAutocomplete?, addressType: Int
    ) {
        // Launched in the fragment's lifecycleScope, so the work is cancelled once that lifecycle
        // is destroyed.
        fragment.lifecycleScope.launch {
            dialog.dismiss()
            // With a null place there is nothing to switch to, so the error snackbar is shown
            // instead.
            if (place != null)
                fragment.viewModel.switchModeDelivery(place, addressType, false, true)
            else
                fragment.showSnackBar(
                    fragment.binding.root, R.string.message_an_error
                )
        }
    }
}
