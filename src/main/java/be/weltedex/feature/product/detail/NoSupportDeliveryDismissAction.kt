/*
 * Closes the no-delivery popup and waits 200 ms. It then passes the detail dialog to the
 * add-product listener, or dismisses the fragment when no listener is set.
 */
package be.weltedex.feature.product.detail

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class NoSupportDeliveryDismissAction(
    private val fragment: ProductDetailDialogFragment,
) : (Dialog) -> Unit {

    override fun invoke(dialog: Dialog) {
        fragment.lifecycleScope.launch {
            dialog.dismiss()
            delay(200)
            fragment._onAddProductListener?.invoke(fragment.requireDialog()) ?: fragment.dismiss()
        }
    }
}
