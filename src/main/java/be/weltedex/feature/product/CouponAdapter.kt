/*
 * Binds each coupon row to its promo name and code. A tap on a row reports that coupon and its
 * adapter position to the listener given in the constructor.
 */
package be.weltedex.feature.product

import android.view.View
import be.weltedex.R
import be.weltedex.coreSDK.base.BaseListAdapter
import be.weltedex.data.model.response.product.CouponResult
import be.weltedex.databinding.ItemCouponProductBinding

class CouponAdapter(private val onTapListener : ((couponResult: CouponResult, position: Int) -> Unit)) :
    BaseListAdapter<CouponResult>(
        diffUtil = CouponResult.diff,
        layout = R.layout.item_coupon_product,
) {
    override fun bindData(view: View, data: CouponResult, position: Int) {
        val binding =
            ItemCouponProductBinding.bind(view)
        binding.textPromo.text = data.promoName
        binding.textCode.text = data.code
        // The position is the one captured at bind time, so it is where the row was when it was
        // last bound.
        binding.root.setOnClickListener {
            onTapListener(data,position)
        }
    }
}
