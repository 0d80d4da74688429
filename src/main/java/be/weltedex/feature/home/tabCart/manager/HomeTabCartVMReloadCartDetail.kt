/*
 * Refreshes the cart after a short delay. It resets the page when the cart version has advanced,
 * stores fresh restaurant details, then rechecks product availability and the coupon or redeem
 * state.
 */
package be.weltedex.feature.home.tabCart.manager

import be.weltedex.config.PickUpOptionsType
import be.weltedex.coreSDK.request.model.Resource
import kotlinx.coroutines.delay

suspend fun HomeTabCartVM.reloadCartDetail() {
    delay(350)
    val cart = cartManager.cart ?: return
    // Example: cartVersion 3 against currentCartVersion 2 records 3 and jumps to the shopping cart
    // page. Equal versions leave the page unchanged.
    if (cartManager.cartVersion > currentCartVersion){
        currentCartVersion = cartManager.cartVersion
        pageIndex = HomeTabCartFragment.PAGE_SHOPPING_CART
    }
    // Loading and error emissions are ignored. Only a non-null success is stored and saved.
    repository.getRestaurantDetail(cart.restaurant.id).collect {
        when (it) {
            is Resource.Loading -> {}
            is Resource.Success -> {
                val data = it.data
                if (data != null) {
                    cartManager.setRestaurant(data)
                    cartManager.save()
                }
            }
            is Resource.Error -> {}
        }
    }

    // When the items are available, a delivery cart with both address fields re-applies delivery
    // mode, and a group-order cart fetches the group detail again.
    validateProductAvailable(cartManager.getCartItemsId()?.toLongArray()) {
        if (it) {
            if (cart.deliveryMode() == PickUpOptionsType.Delivery &&
                cart.deliveryAddress != null && cart.deliveryAddressType != null
            ) {
                switchModeDelivery(cart.deliveryAddress!!, cart.deliveryAddressType!!)
            }
            if (cart.deliveryMode() == PickUpOptionsType.GroupOrder) {
                getGroupOrderDetailAndUpdateCart(cart.groupOrder?.id)
            }
        }
    }

    // Without a coupon code, the redeem data is loaded instead.
    cart.couponCode?.let {
        validateCouponCode(it)
    } ?: run {
        getMyRedeem()
    }
}
