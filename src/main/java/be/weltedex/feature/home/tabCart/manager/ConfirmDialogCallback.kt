/*
 * Confirms product validation: in the fragment's lifecycle scope it dismisses the dialog, waits
 * 250 ms, then passes the stored product map to the view model for validation.
 */
package be.weltedex.feature.home.tabCart.manager

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConfirmDialogCallback(private val fragment: HomeTabCartFragment,
                            private val mapValidProduct: Map<*, *>) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        fragment.lifecycleScope.launch {
            dialog.dismiss()

            delay(250)

            fragment.viewModel.processValidateProductItem(mapValidProduct)
        }
    }
}
