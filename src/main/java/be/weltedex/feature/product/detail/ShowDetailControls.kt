/*
 * Reveals the close button and add-to-cart block after a 250 ms delay; it must be called from a
 * coroutine.
 */
package be.weltedex.feature.product.detail

import be.weltedex.coreSDK.extensions.visible
import kotlinx.coroutines.delay

internal suspend fun ProductDetailDialogFragment.showDetailControls(
    state: ProductDetailDialogState,
) {
    delay(250)
    binding.detailClose.visible()
    binding.addToCartBlock.visible()
}
