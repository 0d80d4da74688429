/*
 * Closes the payment-failed dialog, waits 350 ms and then opens the cart tab. The steps run on the
 * activity's lifecycle scope, so they stop if the activity is destroyed.
 */
package be.weltedex.ui

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivityPaymentFailedHandler(
    private val activity: MainActivity
) : (Dialog) -> Unit {
    override fun invoke(paymentFailedDialog: Dialog) {
        activity.lifecycleScope.launch {
            paymentFailedDialog.dismiss()
            delay(350)
            activity.openTabCart()
        }
    }
}
