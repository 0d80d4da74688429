/*
 * Pops the fragment's back stack after a 200 ms delay, launched in the lifecycle scope so it is
 * cancelled if the fragment is destroyed.
 */
package be.weltedex.feature.product.detail

import androidx.lifecycle.lifecycleScope
import be.weltedex.coreSDK.extensions.popBackStack
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class OrderTypeScreenAction(
    private val fragment: ProductDetailDialogFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.lifecycleScope.launch {
            delay(200)
            fragment.popBackStack()
        }
    }
}
