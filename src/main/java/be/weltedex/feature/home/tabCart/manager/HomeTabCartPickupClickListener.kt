/*
 * Handles a pickup click. It sets the pickup toggle off and the delivery toggle on, and only on
 * the shopping cart page switches to take-away after hiding the keyboard.
 */
package be.weltedex.feature.home.tabCart.manager

import android.view.View

import androidx.lifecycle.lifecycleScope

import be.weltedex.coreSDK.extensions.hideSoftKeyBoard

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class HomeTabCartPickupClickListener(private val fragment: HomeTabCartFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // A null cartDetail does not count as take-away, so the click goes on.
        if (fragment.viewModel.cartDetail?.isTakeAwayMode() == true) {
            return
        }

        with(fragment.binding.btnPickup) { isChecked = false }
        with(fragment.binding.btnDelivery) { isChecked = true }

        if (fragment.viewModel.pageIndex != HomeTabCartFragment.PAGE_SHOPPING_CART) {
            return
        }

        fragment.lifecycleScope.launch {
            fragment.hideSoftKeyBoard()
            // This puts a 250 ms pause between hiding the keyboard and switching the mode.
            delay(250)
            fragment.viewModel.switchModeTakeAway()
        }

    }
}
