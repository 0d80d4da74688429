/*
 * Describes one product line of a request body: product ID, quantity, coupon ID or code,
 * redemption history ID and options, under snake_case keys.
 */
package be.weltedex.data.model.request.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null. Only the coupon and redeem fields are var, so they can be
 * changed after construction.
 */
@Serializable
data class OrderCreateProduct(
    @SerialName("product_id") val productID: Long? = null,
    val quantity: Int? = null,
    @SerialName("coupon_id") var couponID: Long? = null,
    @SerialName("coupon_code") var couponCode: String? = null,
    @SerialName("redeem_history_id") var redeemHistoryId: Long? = null,
    val options: List<OrderCreateOption>? = null
)
