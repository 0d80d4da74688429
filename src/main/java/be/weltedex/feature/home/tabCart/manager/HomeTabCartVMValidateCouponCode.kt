/*
 * Checks a coupon code against the products now in the cart and mirrors each stage of the request
 * into the cart view-model state. A successful check is written to the cart manager and saved
 * before the state shows the code as valid. Rejected, expired or unusable codes leave the cart
 * manager's coupon untouched here and only update state or messages.
 */
package be.weltedex.feature.home.tabCart.manager

import androidx.lifecycle.viewModelScope
import be.weltedex.R
import be.weltedex.config.AppConstant.ServerErrorCode
import be.weltedex.coreSDK.request.model.Resource

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

fun HomeTabCartVM.validateCouponCode(code: String, showMessage: Boolean = false) {
    viewModelScope.launch {
        val cart = cartManager.cart
        // Each cart item contributes its product id, so items for products 5 and 9 give [5, 9];
        // with no cart or no item list the ids are null and are passed on as null.
        val productIds = cart?.cartItems?.map { cartItem -> cartItem.products.id }?.toLongArray()
        // Every emitted event is handled in turn, so a Loading event first records the code and a
        // spinner before any result arrives.
        repository.validateCouponCodeAndProduct(code, productIds).collect { event ->
            when (event) {
                is Resource.Loading -> _state.value = stateValue.copy(
                    isLoading = true,
                    couponCode = code
                )
                is Resource.Error -> when (event.code) {
                    // An expired or used-up coupon shows the server message and is dropped; any
                    // other error only marks the code invalid.
                    ServerErrorCode.ERROR_COUPON_EXPIRED,
                    ServerErrorCode.ERROR_COUPON_MAX_TIME_ALL,
                    ServerErrorCode.ERROR_COUPON_MAX_TIME_SINGLE -> {
                        message.postValue(event.message)
                        removeCouponCode()
                    }
                    else -> _state.value = stateValue.copy(
                        isLoading = false,
                        couponCodeValid = false,
                        couponCodeDetail = null
                    )
                }
                is Resource.Success -> {
                    // The result is a pair of coupon detail and a map of product id to a Boolean;
                    // {5=false, 9=true} makes the coupon applicable, while an empty or null map
                    // does not.
                    val couponDetail = event.data?.first
                    // the coupon applies when at least one cart product is accepted
                    val couponApplyable = event.data?.second?.filter { it.value }?.isNotEmpty() ?: false

                    // No coupon detail means the code is treated as invalid.
                    if (couponDetail == null) {
                        _state.value = stateValue.copy(
                            isLoading = false,
                            couponCodeValid = false,
                            couponCodeDetail = null
                        )
                        // This return ends handling of the current event only; the collection
                        // itself keeps running.
                        return@collect
                    }

                    if (!couponApplyable) {
                        message.postValue(context.getString(R.string.coupon_discount_does_not_apply_in_cart))
                        _state.value = stateValue.copy(
                            isLoading = false,
                            couponCodeValid = false,
                            couponCodeDetail = null
                        )
                        // Like the missing-detail case, the coupon is marked invalid, but the user
                        // is also told why.
                        return@collect
                    }

                    // The cart manager is changed only after both checks above pass, and save()
                    // persists it before the state turns valid.
                    cartManager.couponCode = code
                    cartManager.couponDetail = couponDetail
                    // Applying a coupon clears any loyalty detail, matching isApplyReward = false
                    // in the state below.
                    cartManager.loyaltyDetail = null
                    cartManager.save()
                    // showMessage defaults to false, so the success message appears only when the
                    // caller asks for it.
                    if (showMessage) message.postValue(context.getString(R.string.cart_get_coupon_success))
                    _state.value = stateValue.copy(
                        couponCodeValid = true,
                        isLoading = false,
                        couponCodeDetail = couponDetail,
                        isApplyReward = false
                    )
                }
            }
        }
    }
}
