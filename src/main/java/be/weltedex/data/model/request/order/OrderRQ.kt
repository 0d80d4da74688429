package be.weltedex.data.model.request.order

import be.weltedex.data.model.response.cart.CartItem
import be.weltedex.data.model.response.loyalty.Loyalty
import be.weltedex.data.model.response.option.OptionResponse
import be.weltedex.data.model.response.product.CouponResult

fun CartItem.createOrderCreateProduct(coupon: CouponResult?, loyalty: Loyalty?): OrderCreateProduct =
    @Suppress("SpellCheckingInspection")
    OrderCreateProduct(

        id = products.id,
        quantity = quantities,
        options = options?.map { it.createOrderCreateOption() },
    ).apply {
        // Discounts are attached only when minVat is set, and a coupon wins over a loyalty reward.
        if(this@createOrderCreateProduct.minVat) {
            if (coupon != null) {
                couponCode = coupon.code
                couponID = coupon.id
            } else if (loyalty?.rewardData != null) {
                // Reached only without a coupon and with reward data present.
                redeemHistoryId = loyalty.id
            }
        }
    }

// Uses only the master items when there are any, otherwise all option items.
fun OptionResponse.createOrderCreateOption(): OrderCreateOption =
    with((optionItems
        ?.filter { it.master == true }?.takeIf { it.isNotEmpty() })
        ?: emptyList()) {
        OrderCreateOption(
            id = if(this.isEmpty()){
                this@createOrderCreateOption.id.toLong()
            }else{
                this@createOrderCreateOption.id.toLong()
            },
            optionItems = if (this.isEmpty()) {
                // With no master items every option item is sent, and a null item list stays null.
                this@createOrderCreateOption.optionItems?.map { OrderCreateOptionItem(optionId = it.id) }
            } else{
                 map { OrderCreateOptionItem(optionId = it.id) }
            }
        )
    }
