/*
 * Handles each result of a coupon check for ProductsVM: loading sets the flag, success may store
 * the code in the cart and reports the verdict, and errors become user messages.
 */
package be.weltedex.feature.product

import be.weltedex.R
import be.weltedex.coreSDK.request.model.Resource
import kotlinx.coroutines.flow.FlowCollector

class ProductsVMValidateProductCouponCollector(private val outer: ProductsVM, private val couponCode: String) : FlowCollector<Resource<Map<String, Boolean>>> {
    override suspend fun emit(value: Resource<Map<String, Boolean>>) {
        outer._state.value = when (value) {
            is Resource.Loading -> outer.stateValue.copy(loading = true)
            is Resource.Success -> {

                // The coupon is valid when at least one entry is true
                val isVerified = (value.data?.filterValues { it }?.isNotEmpty() == true)
                // Only a valid code is saved, so an invalid one leaves the cart's earlier coupon
                // in place.
                if (isVerified) {
                    outer.cartManager.couponCode = couponCode
                    outer.cartManager.save()
                }
                // Sent on every success, valid or not; a null map or all-false entries give
                // (false, couponCode).
                outer._validateAndApplyCoupon.value = isVerified to couponCode
                outer.stateValue.copy(loading = false)

            }

            is Resource.Error -> {
                // Codes 2 and 3 get localized texts; any other error shows its own message as is.
                if (value.code==2){
                    outer.message.postValue(outer.context.getString(R.string.coupon_discount_does_reach_to_max))
                }else if (value.code==3){
                    outer.message.postValue(outer.context.getString(R.string.coupon_discount_does_not_apply_in_cart))
                }else{
                    outer.message.postValue(value.message)
                }
                outer.stateValue.copy(loading = false)
            }
        }
    }
}
