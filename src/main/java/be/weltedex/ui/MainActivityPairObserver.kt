/*
 * Turns each observed pair into a dialog: the first value picks the case and the second is the
 * order id. A confirmed order shows a success dialog. Tapping it closes the dialog, waits, and
 * then opens the cart restaurant's detail, or tab 1 when the cart holds none. The cart is cleared
 * last.
 */
package be.weltedex.ui

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import be.weltedex.coreSDK.extensions.TAG
import be.weltedex.feature.confirm.payment.ConfirmOrderSuccessFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivityPairObserver<T>(private val activity: MainActivity) : Observer<Pair<Int, Long?>> {
    // first: 1 = order confirmed, 2 = payment failed, 3 = cancel order; second: order id
    override fun onChanged(pair: Pair<Int, Long?>) {
        // A first value that matches none of the branches is ignored.
        when (pair.first) {
            1 -> {
                val success = ConfirmOrderSuccessFragment.newInstance(pair.second).setOnTapActionListener {
                    // Launched on the activity's lifecycle scope, so dismissal, the 350 ms wait
                    // and navigation stop if the activity is destroyed.
                    activity.lifecycleScope.launch {
                        it.dismiss()
                        delay(350)
                        val restaurant = activity.viewModel.getRestaurantInCart()
                        if (restaurant != null) {
                            activity.openLastRestaurantDetail(1, restaurant.id)
                        } else {
                            activity.updateTabBottomNavigation(1)
                        }
                        // The cart is destroyed only after its restaurant has been read, so the
                        // lookup above still sees it.
                        activity.viewModel.destroyCart()
                    }
                }
                success.show(activity.supportFragmentManager, ConfirmOrderSuccessFragment.TAG)
            }
            PaymentDialogType.PAYMENT_FAILED -> activity.openPaymentMethodFailed()
            PaymentDialogType.CANCEL_ORDER -> {
                activity.openCancelOrderDialog()
            }
        }
    }
}
