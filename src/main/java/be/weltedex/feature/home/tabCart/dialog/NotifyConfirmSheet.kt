/*
 * Generic bottom sheet that shows a message with one action button. Callers configure it through
 * chained setters that each return the sheet: content as Spanned or String, a submit callback that
 * receives the dialog, and a cancel callback. The restaurant name travels in the arguments bundle
 * and is read back in onCreate. The sheet cannot be cancelled unless cancelable was called; that
 * value is stored in a field so onCreate applies it again.
 */
package be.weltedex.feature.home.tabCart.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spanned
import androidx.core.os.bundleOf
import be.weltedex.R
import be.weltedex.base.BaseBottomSheetFragment
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.databinding.SheetNotifyMessageBinding
import be.weltedex.template.utils.mixColor

class NotifyConfirmSheet : BaseBottomSheetFragment<SheetNotifyMessageBinding>(layout = R.layout.sheet_notify_message) {

    override val binding: SheetNotifyMessageBinding by viewBinding(SheetNotifyMessageBinding::bind)

    private var contentDisplay: Spanned? = null
    private var contentStringDisplay: String? = null
    private var onSubmit: ((Dialog) -> Unit)? = null
    private var onCancelListener: (() -> Unit)? = null
    private var restaurantName: String? = null
    private var cancelableSetting: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each creation starts the sheet as non-cancelable unless cancelable() was called.
        this.isCancelable = cancelableSetting ?: false

        arguments?.let {
            restaurantName = it.getString(RESTAURANT_NAME)
        }
    }

    override fun layoutLoader() {
        // When both setters were used the Spanned text wins; when neither was, the text is null
        // and the view shows nothing.
        binding.sheetContent.text = contentDisplay ?: contentStringDisplay
        binding.btnAction.setOnClickListener {
            // The sheet does not close itself here; the listener gets the dialog and decides
            // whether to dismiss it.
            onSubmit?.invoke(requireDialog())
        }
    }

    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
        return requireContext().mixColor(templateColor, groupColor)
    }

    /**
     * This runs only when the dialog is cancelled, for example by back press or an outside touch,
     * not on dismiss(), so submit paths never trigger the cancel callback.
     */
    override fun onCancel(dialog: DialogInterface) {
        onCancelListener?.invoke()
        super.onCancel(dialog)
    }

    fun cancelable(cancel: Boolean): NotifyConfirmSheet {
        cancelableSetting = cancel
        this.isCancelable = cancel
        return this
    }

    fun setContentDisplay(content: Spanned): NotifyConfirmSheet {
        contentDisplay = content
        return this
    }

    fun setContentDisplay(contentString: String): NotifyConfirmSheet {
        contentStringDisplay = contentString
        return this
    }

    fun setOnSubmitListener(listener: ((Dialog) -> Unit)): NotifyConfirmSheet {
        onSubmit = listener
        return this
    }

    fun setOnCancelListener(listener: () -> Unit): NotifyConfirmSheet {
        onCancelListener = listener
        return this
    }

    companion object {
        const val TAG = "NotifyConfirmSheet"
        private const val RESTAURANT_NAME = "restaurant.name"

        /**
         * A null restaurantName is stored as null in the bundle, so onCreate then reads null.
         */
        fun newInstance(restaurantName: String? = null): NotifyConfirmSheet {
            return NotifyConfirmSheet().apply {
                arguments = bundleOf(RESTAURANT_NAME to restaurantName)
            }
        }

    }
}
