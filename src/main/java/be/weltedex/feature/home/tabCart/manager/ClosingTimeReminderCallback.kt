/*
 * When the dialog's action fires, it dismisses the dialog, empties the cart through the view
 * model, waits 250 ms, then opens the search tab if navigation is available.
 */
package be.weltedex.feature.home.tabCart.manager

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ClosingTimeReminderCallback(private val fragment: HomeTabCartFragment) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        fragment.lifecycleScope.launch {
            dialog.dismiss()

            fragment.viewModel.removeCart()

            delay(250)

            fragment.iNavigation?.openTabSearch()
        }
    }
}
