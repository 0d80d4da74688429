/*
 * Bottom sheet shown for cancelling an order. Back presses and outside taps cannot close it, and
 * its cancel button hands the live Dialog to a listener the caller sets. The dismiss callback runs
 * before the base dismiss handling. The progress bar is tinted with the mixed template and group
 * color.
 */
package be.weltedex.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import be.weltedex.R
import be.weltedex.base.BaseBottomSheetFragment
import be.weltedex.coreSDK.extensions.progressBackgroundTint
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.databinding.SheetCancelOrderBinding
import be.weltedex.template.utils.mixColor

class CancelOrderDialog() : BaseBottomSheetFragment<SheetCancelOrderBinding>(R.layout.sheet_cancel_order) {

    companion object {
        const val TAG = "cancelOrderDialog"
    }

    //region Property
    private var onCancelListener: ((Dialog) -> Unit)? = null
    private var onDismissListener: (() -> Unit)? = null
    override val binding by viewBinding(SheetCancelOrderBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do nothing, so only code closes the sheet.
        isCancelable = false
    }

    override fun layoutLoader() {
        binding.btnCancel.setOnClickListener {
            // Passes the shown dialog so the listener can dismiss it itself.
            onCancelListener?.invoke(requireDialog())
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissListener?.invoke()
        super.onDismiss(dialog)
    }

    fun onDismiss(callBack: () -> Unit) {
        this.onDismissListener = callBack
    }

    /**
     * Returns the sheet so the call can be chained where it is created.
     */
    fun setOnCancelListener(callBack: (Dialog) -> Unit): CancelOrderDialog {
        this.onCancelListener = callBack
        return this
    }

    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
        // When mixColor yields null, nothing is tinted and null is returned.
        return requireContext().mixColor(templateColor, groupColor)?.apply {
            binding.progressBar.progressBackgroundTint(this)
        }
    }


    //endregion

}
