/*
 * Starts a group order. It closes the given dialog and waits 250 ms. It then stores the group and
 * group-order mode on the view model before checking the cart and filtering products by group.
 */
package be.weltedex.feature.product.detail

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import be.weltedex.config.PickUpOptionsType
import be.weltedex.data.model.response.product.Group
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class StartGroupScreenAction(
    private val fragment: ProductDetailDialogFragment,
) : (Group?, Dialog) -> Unit {

    override fun invoke(group: Group?, dialog: Dialog) {
        fragment.lifecycleScope.launch {
            fragment.lifecycleScope.launch {
                dialog.dismiss()
                delay(250)
                // The group may be null; it is stored and passed on as is.
                fragment._viewModel.groupOrder = group
                fragment._viewModel.deliveryMode = PickUpOptionsType.GroupOrder
                fragment._viewModel.checkCartBelongTo()

                fragment._iProductDetail?.filterProductByGroup(group)
            }
        }
    }
}
