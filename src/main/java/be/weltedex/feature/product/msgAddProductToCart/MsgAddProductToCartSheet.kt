/*
 * Shows a bottom sheet whose title, body text and two button labels are stored by chained setters
 * and then copied into the view binding in layoutLoader. Each button hands the sheet's dialog to a
 * MsgAddProductToCartSheetListener: one calls openOldRestaurant and the other calls clearCart, so
 * the listener decides whether and when to dismiss. Cancelling the sheet runs an optional callback
 * before the base class handles the cancel.
 */
package be.weltedex.feature.product.msgAddProductToCart

import android.content.DialogInterface
import android.text.Spanned
import be.weltedex.R
import be.weltedex.base.BaseBottomSheetFragment
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.databinding.SheetMsgAddProductToCartBinding
import be.weltedex.template.utils.mixColor

class MsgAddProductToCartSheet :
    BaseBottomSheetFragment<SheetMsgAddProductToCartBinding>(R.layout.sheet_msg_add_product_to_cart) {

    override val binding: SheetMsgAddProductToCartBinding by viewBinding(
        SheetMsgAddProductToCartBinding::bind
    )

    private var _actionDisplay: String? = null
    private var _clearCartDisplay: String? = null
    private var _contentDisplay: String? = null
    /**
     * Takes precedence over _contentDisplay when both are set, as layoutLoader shows.
     */
    private var _contentSpannedDisplay: Spanned? = null
    private var _msgAddProductToCartSheetListener: MsgAddProductToCartSheetListener? = null
    private var _onCancelListener: (() -> Unit)? = null
    private var _titleDisplay: String? = null

    /**
     * Reads the stored fields once, so setters called after this runs do not change the visible
     * text. An unset label is null, which leaves that view empty.
     */
    override fun layoutLoader() {
        binding.apply {
            btnAction.text = _actionDisplay
            sheetTitle.text = _titleDisplay
            // Styled content wins: if both setContent overloads were called, the String is
            // ignored.
            sheetContent.text = _contentSpannedDisplay ?: _contentDisplay
            btnClearCart.text = _clearCartDisplay
            btnAction.setOnClickListener {
                // Passes the live dialog instead of dismissing here, which leaves dismissal to the
                // listener.
                _msgAddProductToCartSheetListener?.openOldRestaurant(requireDialog())
            }
            btnClearCart.setOnClickListener {
                _msgAddProductToCartSheetListener?.clearCart(requireDialog())
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        _onCancelListener?.invoke()
        super.onCancel(dialog)
    }

    fun setContent(content: String): MsgAddProductToCartSheet = apply {
        _contentDisplay = content
    }

    fun setContent(content: Spanned): MsgAddProductToCartSheet = apply {
        _contentSpannedDisplay = content
    }

    fun setTitle(title: String): MsgAddProductToCartSheet = apply {
        _titleDisplay = title
    }

    fun setActionButtonDisplay(display: String): MsgAddProductToCartSheet = apply {
        _actionDisplay = display
    }

    fun setClearCartButtonDisplay(display: String): MsgAddProductToCartSheet = apply {
        _clearCartDisplay = display
    }

    fun setOnCancelListener(listener: () -> Unit): MsgAddProductToCartSheet = apply {
        _onCancelListener = listener
    }

    /**
     * Forwards to DialogFragment.setCancelable. When this is false, back presses and outside
     * touches no longer cancel the sheet, so onCancel and its callback do not run.
     */
    fun cancelable(cancel: Boolean): MsgAddProductToCartSheet = apply { setCancelable(cancel) }

    fun addMsgAddProductToCartSheetListener(listener: MsgAddProductToCartSheetListener): MsgAddProductToCartSheet =
        apply {
            _msgAddProductToCartSheetListener = listener
        }

    companion object {
        const val TAG = "MsgAddProductToCartSheet"
    }

    override fun layoutColorChange(
        templateColor: Int?,
        groupColor: Int?
    ): Int? {
        return requireContext().mixColor(templateColor, groupColor)
    }
}
