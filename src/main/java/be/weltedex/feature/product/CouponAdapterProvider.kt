/*
 * Supplies the coupon list adapter. Tapping a coupon opens a CouponSheetFragment that receives
 * that coupon as its argument. The sheet's action dismisses it, waits, and then validates the
 * coupon against its workspace before opening the cart.
 */
package be.weltedex.feature.product

import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import be.weltedex.coreSDK.extensions.TAG
import be.weltedex.data.model.response.product.CouponResult
import be.weltedex.feature.product.coupon.CouponSheetFragment

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CouponAdapterProvider(private val fragment: ProductsFragment) : () -> CouponAdapter {
    override fun invoke(): CouponAdapter {
        return CouponAdapter { item: CouponResult, position ->
            CouponSheetFragment().also { fragment ->
                fragment.arguments = Bundle().apply {
                    putParcelable("coupon.detail", item)
                }
            }.setOnActionClickListener {
                // This runs in the products fragment's lifecycle scope, so the delayed validation
                // is cancelled if that fragment is destroyed. The 250 ms pause comes after the
                // dismissal.
                fragment.lifecycleScope.launch {
                    it.dismiss()
                    delay(250)
                    this@CouponAdapterProvider.fragment.validateCouponAndOpenCart(item, item.workspace)
                }
            }.show(
                this@CouponAdapterProvider.fragment.childFragmentManager,
                CouponSheetFragment.TAG
            )
        }
    }

}
