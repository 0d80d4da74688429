/*
 * Reacts to an add-to-cart result. On success it waits 150 ms, then either shows the no-delivery
 * popup or passes the dialog on. On failure it shows an error snackbar.
 */
package be.weltedex.feature.product.detail

import androidx.lifecycle.lifecycleScope
import be.weltedex.R
import be.weltedex.coreSDK.extensions.delayer
import be.weltedex.extensions.showSnackBar

internal class AddProductToCartCallback(
    private val fragment: ProductDetailDialogFragment,
) : (Boolean, Boolean?) -> Unit {

    override fun invoke(success: Boolean, supportDelivery: Boolean?) {
        if (success) {
            fragment.lifecycleScope.delayer(150) {
                // Only an explicit false shows the popup; null counts as supported.
                if (supportDelivery == false) {
                    fragment.showPopupNoSupportDelivery()
                } else {
                    // Without a listener, the fragment dismisses itself.
                    fragment._onAddProductListener?.invoke(fragment.requireDialog()) ?: fragment.dismiss()
                }
            }
        } else {
            fragment.showSnackBar(fragment.binding.root, R.string.message_an_error)
        }
    }
}
