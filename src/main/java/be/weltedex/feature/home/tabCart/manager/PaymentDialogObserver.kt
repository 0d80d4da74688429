/*
 * Turns a pair from the view model into a result dialog. First value 1 shows order success with
 * the second value, 2 shows the payment error, and null or other codes are ignored. Each dialog's
 * tap handler dismisses it and waits 350 ms in the fragment's lifecycle scope before acting.
 */
package be.weltedex.feature.home.tabCart.manager

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import be.weltedex.coreSDK.extensions.TAG
import be.weltedex.feature.confirm.ConfirmPaymentError
import be.weltedex.feature.confirm.payment.ConfirmOrderSuccessFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PaymentDialogObserver(private val fragment: HomeTabCartFragment) : Observer<Pair<Int?, Long?>> {
    override fun onChanged(pair: Pair<Int?, Long?>?) {
        if(pair == null) return
        when(pair.first) {
            // 1: show the order success dialog
            1 -> {
                // pair.second is nullable and is passed as is to the success dialog.
                ConfirmOrderSuccessFragment.newInstance(pair.second).setOnTapActionListener {
                    fragment.lifecycleScope.launch {
                        it.dismiss()

                        delay(350)

                        // The restaurant is read after the delay, so its value at tap time picks
                        // the destination: its detail page if set, otherwise the search tab.
                        val restaurant = fragment.viewModel.restaurant

                        if(restaurant != null) {
                            fragment.iNavigation?.openLastRestaurantDetail(1, restaurant.id)
                        } else {
                            fragment.iNavigation?.openTabSearch()
                        }

                        // The cart is removed after navigation is requested, and still removed
                        // when iNavigation is null.
                        fragment.viewModel.removeCart()
                    }
                }.show(fragment.childFragmentManager, ConfirmOrderSuccessFragment.TAG)
            }
            // 2: show the payment error dialog
            2 -> {
                ConfirmPaymentError.newInstance().setOnTapActionListener {
                    fragment.lifecycleScope.launch {
                        it.dismiss()

                        delay(350)

                        // As in the order observer, an error tap returns to the shopping cart
                        // page.
                        fragment.viewModel.pageIndex = HomeTabCartFragment.PAGE_SHOPPING_CART
                    }
                }.show(fragment.childFragmentManager, ConfirmPaymentError.TAG)
            }
        }
    }
}
