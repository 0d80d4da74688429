/*
 * Turns an observed slot duration and flag map into a confirm dialog, after first moving the view
 * model to the shopping cart page.
 */
package be.weltedex.feature.home.tabCart.manager

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class HomeTabCartConfirmDateTimeSlotObserver(private val fragment: HomeTabCartFragment) :
    Observer<Pair<Int, Map<String, Boolean>?>?> {

    override fun onChanged(it: Pair<Int, Map<String, Boolean>?>?) {
        // A null value is ignored, and a zero slot duration or a missing map shows nothing.
        it?.let { (slotDuration, paymentReachedLimitMap) ->
            if (slotDuration != 0 && paymentReachedLimitMap != null) {
                // This runs in the fragment's lifecycle scope, so the delays and the dialog are
                // cancelled if that lifecycle ends first.
                fragment.lifecycleScope.launch {
                    delay(150)
                    fragment.viewModel.pageIndex = HomeTabCartFragment.PAGE_SHOPPING_CART
                    delay(350)
                    fragment.showConfirmDialog(slotDuration, paymentReachedLimitMap)
                }
            }
        }
    }
}
