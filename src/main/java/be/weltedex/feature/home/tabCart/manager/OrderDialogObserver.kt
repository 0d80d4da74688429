/*
 * Watches a pair whose first value picks the dialog to show. Only code 2 is handled here: it shows
 * the payment error dialog. A null pair or any other code does nothing, and the second value is
 * never read.
 */
package be.weltedex.feature.home.tabCart.manager

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import be.weltedex.coreSDK.extensions.TAG
import be.weltedex.feature.confirm.ConfirmPaymentError
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OrderDialogObserver(private val fragment: HomeTabCartFragment) : Observer<Pair<Int?, Long?>> {
    override fun onChanged(pair: Pair<Int?, Long?>?) {
        if(pair == null) return
        when(pair.first) {
            // 2: show the payment error dialog
            2 -> {
                // Tapping the error dialog dismisses it and waits 350 ms, inside the fragment's
                // lifecycle scope, before moving on.
                ConfirmPaymentError.newInstance().setOnTapActionListener {
                    fragment.lifecycleScope.launch {
                        it.dismiss()

                        delay(350)

                        // Setting pageIndex sends the flow back to the shopping cart page.
                        fragment.viewModel.pageIndex = HomeTabCartFragment.PAGE_SHOPPING_CART
                    }
                }.show(fragment.childFragmentManager, ConfirmPaymentError.TAG)
            }
        }
    }
}
