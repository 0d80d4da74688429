/*
 * Shows a NotifyConfirmSheet when the observed Boolean is true. Its HTML message depends on
 * whether text came with the flag. Confirming dismisses the sheet and, only when that text is
 * present, switches the view model to take-away.
 */
package be.weltedex.feature.home.tabCart.manager

import android.text.Spanned

import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer

import be.weltedex.R
import be.weltedex.feature.home.tabCart.dialog.NotifyConfirmSheet

internal class HomeTabCartDeliverObserver(private val fragment: HomeTabCartFragment) :
    Observer<Pair<Boolean, String?>> {

    override fun onChanged(t: Pair<Boolean, String?>?) {
        t?.let {
            if (it.first) {
                // A non-null second value is formatted into message_error_restaurant_delivery, and
                // a null one falls back to message_confirm_delivery_restaurant_error. Both are
                // parsed in legacy HTML mode.
                val content: Spanned =
                    (it.second as? String)?.let { errorContent ->
                        HtmlCompat.fromHtml(
                            fragment.getString(
                                R.string
                                    .message_error_restaurant_delivery,
                                errorContent
                            ),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    } ?: HtmlCompat.fromHtml(
                        fragment.getString(R.string.message_confirm_delivery_restaurant_error),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )

                NotifyConfirmSheet()
                    .setContentDisplay(content)
                    .setOnSubmitListener { dialog ->
                        dialog.dismiss()
                        // Here it is the observed pair, not the dialog, so the same text that
                        // chose the message decides the switch.
                        if (it.second != null) {
                            fragment.viewModel.switchModeTakeAway()
                        }
                    }.show(
                        fragment.childFragmentManager, "NotifyConfirmSheet"
                    )
            }
        }
    }
}
