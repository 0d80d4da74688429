/*
 * Leaves the confirm-delivery screen inside the fragment's lifecycle scope, either by going back
 * to order options or by simply closing it.
 */
package be.weltedex.feature.product.detail

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ConfirmDeliveryScreenAction(
    private val fragment: ProductDetailDialogFragment,
    private val reselectOrderOptions: Boolean,
) : () -> Unit {

    override fun invoke() {
        fragment.lifecycleScope.launch {
            if (reselectOrderOptions) {
                fragment.hideDetailControls()
                // Waits 400 ms after hiding the controls before switching screens.
                delay(400)
                fragment.fromConfirmDeliveryToOrderOptions()
            } else {
                fragment.closeConfirmDeliveryOptions()
            }
        }
    }
}
