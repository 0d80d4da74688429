/*
 * Shows a coupon's code, promo name and discount in a bottom sheet. onCreate reads the coupon from
 * the arguments bundle that withArguments builds, layoutLoader fills the views from it, and
 * layoutColorChange tints the code text. The action button runs the callback registered through
 * setOnActionClickListener, or pops the back stack when none is set.
 */
package be.weltedex.feature.product.coupon

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import be.weltedex.R
import be.weltedex.base.BaseBottomSheetFragment
import be.weltedex.coreSDK.extensions.popBackStack
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.data.model.response.product.CouponResult
import be.weltedex.databinding.SheetCouponBinding
import be.weltedex.template.utils.mixColor

class CouponSheetFragment :
    BaseBottomSheetFragment<SheetCouponBinding>(R.layout.sheet_coupon) {

    private var _onActionCallBack: ((Dialog) -> Unit)? = null

    private var coupon: CouponResult? = null

    override val binding: SheetCouponBinding by viewBinding(SheetCouponBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this argument, coupon stays null, so the texts are empty and the discount shows
        // as zero.
        coupon = arguments?.getParcelable(COUPON_DETAIL)

    }

    override fun layoutLoader() {
        binding.apply {
            textCode.text = coupon?.code
            sheetDescription.text = coupon?.promoName
            // The discount is formatted as a float, so a null discount becomes 0.0f.
            sheetContent.text =
                getString(R.string.text_description_coupon, coupon?.discount?.toFloat() ?: 0.0f)
            sheetAction.setOnClickListener {
                // The callback receives this sheet's dialog; requireDialog throws if the sheet has
                // none.
                _onActionCallBack?.invoke(requireDialog()) ?: popBackStack()
            }
        }
    }

    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
        // Returns the mixed color and applies it only when mixColor yields one; a null result
        // leaves the text color unchanged.
        return requireContext().mixColor(templateColor, groupColor)?.also { color ->
            binding.textCode.setTextColor(color)
        }
    }


    /**
     * Returns this so the call can be chained onto the new instance.
     */
    fun setOnActionClickListener(callback: (Dialog) -> Unit): CouponSheetFragment {
        _onActionCallBack = callback
        return this
    }

    companion object {
        fun withArguments(data: CouponResult) = bundleOf(COUPON_DETAIL to data)
        const val COUPON_DETAIL = "coupon.detail"
        const val COUPON = "coupon.code"
        const val ACTION_KEY = "coupon.action"
        const val ACTION_TYPE = "coupon.action.type"
        const val ACTION_OPEN_CART = "coupon.action.open_cart"
    }
}
