/*
 * Bottom sheet that asks the user to confirm a cart date or time slot. newInstance stores the slot
 * type under "action.type", onCreate reads it back, and layoutLoader uses it to choose the message
 * and the change-link text. Callers register both callbacks through the chained
 * setOnActionClickListener before the sheet is shown. The action button hands the dialog to the
 * remove callback without closing the sheet, while the change link dismisses the sheet first and
 * then calls the navigation callback. The host is kept as IHomeNavigation only while attached, and
 * only when it implements that interface.
 */
package be.weltedex.feature.home.tabCart.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import be.weltedex.R
import be.weltedex.base.BaseBottomSheetFragment
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.databinding.SheetConfirmCartDateTimeSlotBinding
import be.weltedex.feature.home.manager.IHomeNavigation
import be.weltedex.template.utils.mixColor

class ConfirmCartDateOrTimeSheet : BaseBottomSheetFragment<SheetConfirmCartDateTimeSlotBinding>(R.layout.sheet_confirm_cart_date_time_slot) {

    override val binding: SheetConfirmCartDateTimeSlotBinding by viewBinding(SheetConfirmCartDateTimeSlotBinding::bind)

    /**
     * Both callbacks live only in these fields, not in the arguments bundle, so they must be set
     * on each instance before it is shown; if null, the clicks do nothing.
     */
    private var onNavigateRemoveProductListener: ((Dialog) -> Unit)? = null
    private var onNavigateToDateTimeSlotListener: (() -> Unit)? = null

    // 1 is the date slot, anything else the time slot
    private var confirmDateTimeType = 1
    private var iNavigation: IHomeNavigation? = null

    companion object {
        /**
         * The default of 1 selects the date-slot texts.
         */
        fun newInstance(@ConfirmDateTimeSlotType confirmDateTimeStyle: Int = 1): ConfirmCartDateOrTimeSheet {
            return ConfirmCartDateOrTimeSheet().apply {
                arguments = bundleOf("action.type" to confirmDateTimeStyle)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IHomeNavigation) {
            iNavigation = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        iNavigation = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so the ?: 1 default applies only when there
        // are no arguments at all; newInstance(2) yields type 2 and the time-slot strings.
        this.confirmDateTimeType = arguments?.getInt("action.type") ?: 1
    }

    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? = requireContext().mixColor(templateColor, groupColor)

    override fun observerVM() {
    }

    override fun layoutLoader() {
        val sheetMessage = if (confirmDateTimeType == 1) R.string.message_confirm_cart_date_slot else R.string.message_confirm_cart_time_slot
        val changeText = if (confirmDateTimeType == 1) R.string.text_change_date else R.string.text_change_time
        binding.apply {
            sheetContent.setText(sheetMessage)
            textChangeDateTime.setText(changeText)
            // The dialog is passed to the callback and the sheet stays open, so dismissing it is
            // up to the caller.
            btnAction.setOnClickListener {
                onNavigateRemoveProductListener?.invoke(requireDialog())
            }
            textChangeDateTime.setOnClickListener {
                // The sheet is dismissed before the navigation callback runs, so the next screen
                // opens without this sheet on top.
                dismiss()
                onNavigateToDateTimeSlotListener?.invoke()
            }
        }
    }

    fun setOnActionClickListener(onNavigateRemoveProductListener: (Dialog) -> Unit,
                                 onNavigateToDateTimeSlotListener: () -> Unit): ConfirmCartDateOrTimeSheet {
        this.onNavigateRemoveProductListener = onNavigateRemoveProductListener
        this.onNavigateToDateTimeSlotListener = onNavigateToDateTimeSlotListener
        return this
    }
}
