/*
 * Connects the delivery confirmation dialog to the product detail fragment. On submit it closes
 * the dialog, waits 200 ms in the fragment's lifecycle scope and then passes the chosen place and
 * address type to the fragment's view model.
 */
package be.weltedex.feature.product.detail

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import be.weltedex.data.model.PlaceAutocomplete
import be.weltedex.feature.home.tabCart.dialog.delivery.ConfirmDeliveryListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeliverySubmitListener(private val fragment: ProductDetailDialogFragment) : ConfirmDeliveryListener {

    override fun onSubmit(dialog: Dialog, place: PlaceAutocomplete?, addressType: Int) {
        fragment.lifecycleScope.launch {
            dialog.dismiss()
            delay(200L)
            // A null place still closes the dialog but leaves the view model unchanged.
            place?.let {
                fragment._viewModel.validateDeliver(place)
                fragment._viewModel.deliveryAddressType = addressType
            }
        }
    }
}
