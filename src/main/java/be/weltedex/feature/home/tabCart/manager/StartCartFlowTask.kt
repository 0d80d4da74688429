/*
 * Collects the repository's cart stream and turns each emitted cart into totals on the view model
 * state. A null cart resets the state and returns to the shopping cart page. Otherwise it computes
 * the product total, the coupon or loyalty reward discount, the delivery fee and the final amount,
 * and copies them into the state. Each emission, null included, is also published as the cart
 * detail.
 */
package be.weltedex.feature.home.tabCart.manager

import be.weltedex.config.PickUpOptionsType
import be.weltedex.data.model.response.cart.getTotalFee
import be.weltedex.data.model.response.cart.getTotalFeeWithVatAndCoupon

internal class StartCartFlowTask(private val vm: HomeTabCartVM) {
    suspend fun run() {
        vm.repository.getCart().collect { c ->
            if (c == null) {
                vm.resetState()
                vm.pageIndex = HomeTabCartFragment.PAGE_SHOPPING_CART
            } else {
                val totalPrice = c.totalPriceInCart()
                val totalDiscount = c.couponDetail?.discount ?: 0.0
                val totalDiscountPrice = c.getCartItemWithMinVat()?.getTotalFee() ?: 0.0
                // The displayed coupon discount is the smaller of the discount and the total fee
                // of the item with the lowest VAT. With an item fee of 4.0 and a discount of 5.0
                // it shows 4.0, and with an item fee of 6.0 it shows 5.0. It is 0.0 when there is
                // no coupon discount.
                val totalFeeMax =
                    if (c.couponDetail?.discount == null) 0.0
                    else totalDiscountPrice.takeIf { it <= totalDiscount } ?: totalDiscount
                // This is the sum over all items of each fee with VAT and the whole coupon
                // discount passed in. It is 0.0 without a coupon discount or when the cart has no
                // item list.
                val totalFeeWithDiscount =
                    if (c.couponDetail?.discount == null) 0.0
                    else c.cartItems?.sumOf { it.getTotalFeeWithVatAndCoupon(totalDiscount) }
                        ?: 0.0

                val totalRewardPrice = c.loyaltyDetail?.rewardData?.reward ?: 0.0
                val totalRewardPriceWithoutVat =
                    c.getCartItemWithMinVat()?.getTotalFee() ?: 0.0
                // The reward discount is capped the same way as the coupon discount: the smaller
                // of the reward and the lowest-VAT item's fee, or 0.0 without a reward.
                val totalRewardFeeMax =
                    if (c.loyaltyDetail?.rewardData?.reward == null) 0.0
                    else totalRewardPriceWithoutVat.takeIf { it <= totalRewardPrice }
                        ?: totalRewardPrice
                // Each item's fee is computed with the reward amount in the coupon's place, so the
                // reward base mirrors the coupon base.
                val totalFeeWithReward =
                    if (c.loyaltyDetail?.rewardData?.reward == null) 0.0
                    else c.cartItems?.sumOf {
                        it.getTotalFeeWithVatAndCoupon(
                            totalRewardPrice
                        )
                    } ?: 0.0


                val workspaceDelivery = c.workspaceDelivery
                val deliveryMode = c.deliveryMode()
                // Delivery is charged only while the amount stays below the free-delivery threshold
                val deliveryPrice = workspaceDelivery?.let {
                    // The coupon is checked before the reward, so a cart with both is measured on
                    // the coupon amount. Any mode other than Delivery gets 0.0, and there is no
                    // delivery configuration the fee stays null. For example, with a threshold of
                    // 25, a price of 3 and a discounted fee of 20, it gives 3.0.
                    when {
                        c.couponDetail != null -> {
                            if (deliveryMode == PickUpOptionsType.Delivery && totalFeeWithDiscount < it.free) it.price
                            else 0.0
                        }

                        c.loyaltyDetail?.rewardData != null ->
                            if (deliveryMode == PickUpOptionsType.Delivery && totalFeeWithReward < it.free) it.price
                            else 0.0

                        else -> {
                            if (deliveryMode == PickUpOptionsType.Delivery && totalPrice < it.free) it.price
                            else 0.0
                        }
                    }
                }

                // This uses the same branch order as the delivery fee, so the fee and the amount
                // come from the same base. A null delivery fee counts as 0.0.
                val totalAmount = when {
                    c.couponDetail != null -> totalFeeWithDiscount + (deliveryPrice ?: 0.0)
                    c.loyaltyDetail?.rewardData != null -> totalFeeWithReward + (deliveryPrice ?: 0.0)
                    else -> totalPrice + (deliveryPrice ?: 0.0)
                }

                val deliveryPriceMin = workspaceDelivery?.priceMin
                val deliveryPriceFree = workspaceDelivery?.free
                vm._state.value = vm.stateValue.copy(
                    isLoading = false,
                    totalFee = totalAmount,
                    productPrice = totalPrice,
                    couponDiscount = totalFeeMax,
                    rewardDiscount = totalRewardFeeMax,
                    deliverFee = deliveryPrice,
                    minDeliveryPrice = deliveryPriceMin,
                    freeDeliveryPrice = deliveryPriceFree
                )
            }
            // This runs after the state update and also for a null cart, so observers see the cart
            // cleared.
            vm._cartDetail.value = c
        }
    }
}
