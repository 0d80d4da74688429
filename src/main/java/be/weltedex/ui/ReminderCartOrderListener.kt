/*
 * Answers the two MsgAddProductToCartSheetListener callbacks for a MainActivity: openOldRestaurant
 * runs ReminderCartDismissal on the dialog inside a coroutine, and clearCart closes the dialog at
 * once and has the activity's view model clear the old cart.
 */
package be.weltedex.ui

import android.app.Dialog
import android.text.Spanned
import androidx.lifecycle.lifecycleScope
import be.weltedex.feature.product.msgAddProductToCart.MsgAddProductToCartSheetListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReminderCartOrderListener(internal val activity: MainActivity,
                                private val contentDisplay: Spanned,
                                private val title: String,
                                private val actionDisplay: String,
                                private val clearCartDisplay: String) : MsgAddProductToCartSheetListener {
    override fun openOldRestaurant(dialog: Dialog) {
        val listener = this
        // The block runs in the activity's lifecycle scope, so it is cancelled if the activity is
        // destroyed before it finishes.
        activity.lifecycleScope.launch(block = openOldRestaurantBlock(listener, dialog))
    }

    override fun clearCart(dialog: Dialog) {
        dialog.dismiss()
        activity.viewModel.clearOldCart()
    }
}

/**
 * The action button's work: the reminder closes and the cart tab opens (ReminderCartDismissal).
 */
fun openOldRestaurantBlock(listener: ReminderCartOrderListener, dialog: Dialog): suspend CoroutineScope.() -> Unit = {
    ReminderCartDismissal(listener.activity, dialog).dismiss()
}
