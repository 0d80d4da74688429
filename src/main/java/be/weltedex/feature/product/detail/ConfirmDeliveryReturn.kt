/*
 * Runs in the fragment's lifecycle scope: after 350 ms it reopens the order-type screen or pops
 * the back stack, depending on the flag.
 */
package be.weltedex.feature.product.detail

import androidx.lifecycle.lifecycleScope
import be.weltedex.coreSDK.extensions.popBackStack
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun ProductDetailDialogFragment.returnFromConfirmDelivery(reselectOrderOptions: Boolean) {
    lifecycleScope.launch {
        delay(350)
        if (reselectOrderOptions) openOrderTypeScreen() else popBackStack()
    }
}
