/*
 * Builds the serializable order request body. OrderRQ holds the order-level fields, and its items
 * list is built by mapping each CartItem through createOrderCreateProduct. That function copies
 * the product id, quantity and options, converting each option through createOrderCreateOption. It
 * then attaches either a coupon or a loyalty redemption to the line.
 */
package be.weltedex.data.model.request.order

import be.weltedex.data.model.response.cart.CartItem
import be.weltedex.data.model.response.loyalty.Loyalty
import be.weltedex.data.model.response.option.OptionResponse
import be.weltedex.data.model.response.product.CouponResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields are var with null defaults, so callers can construct an empty request and fill it in step
 * by step.
 */
@Serializable
data class OrderRQ(
    @SerialName("workspace_id") var workspaceID: Long? = null,
    @SerialName("group_id") var groupId: Long? = null,
    @SerialName("coupon_id") var couponID: Long? = null,
    @SerialName("coupon_code") var couponCode: String? = null,
    @SerialName("date_time") var dateTime: String? = null,
    var date: String? = null,
    var time: String? = null,
    @SerialName("setting_timeslot_detail_id") var settingTimeSlotDetailId: Long? = null,
    var address: String? = null,
    @SerialName("address_type") var addressType: Int? = null,
    var lat: Double? = null,
    var lng: Double? = null,
    @SerialName("setting_delivery_condition_id") var settingDeliveryConditionId: Long? = null,
    var type: Int? = null,
    var note: String? = null,
    @SerialName("payment_method") var paymentMethod: Int? = null,
    @SerialName("setting_payment_id") var settingPaymentId: Long? = null,
    @SerialName("payment_status")var paymentStatus: String? = null,
    @SerialName("reward_id") var rewardId: Long? = null,
    @SerialName("old_order_id") var oldOrderId: Long? = null,
    var items: List<OrderCreateProduct>? = null
)

fun CartItem.createOrderCreateProduct(coupon: CouponResult?, loyalty: Loyalty?): OrderCreateProduct =
    @Suppress("SpellCheckingInspection")
    OrderCreateProduct(

        productID = products.id,
        quantity = quantities,
        options = options?.map { it.createOrderCreateOption() },
    ).apply {
        // A coupon or redemption is attached only when this cart item's minVat flag is true;
        // otherwise the line carries neither.
        if(this@createOrderCreateProduct.minVat) {
            // The coupon wins: a loyalty redemption is used only when no coupon is passed and the
            // loyalty has reward data, and it stores the loyalty's id as redeemHistoryId.
            if (coupon != null) {
                couponCode = coupon.code
                couponID = coupon.id
            } else if (loyalty?.rewardData != null) {
                redeemHistoryId = loyalty.id
            }
        }
    }

// Uses only the master items when there are any, otherwise all option items.
fun OptionResponse.createOrderCreateOption(): OrderCreateOption =
    with((optionItems
        ?.filter { it.master == true }?.takeIf { it.isNotEmpty() })
        ?: emptyList()) {
        // The receiver here is the master-filtered list, or an empty list when optionItems is null
        // or has no master items.
        OrderCreateOption(
            optionId = if(this.isEmpty()){
                this@createOrderCreateOption.id.toLong()
            }else{
                this@createOrderCreateOption.id.toLong()
            },
            optionItems = if (this.isEmpty()) {
                // With no master items, every option item is sent; if optionItems is null, this
                // stays null.
                this@createOrderCreateOption.optionItems?.map { OrderCreateOptionItem(optionItemID = it.id) }
            } else{
                 map { OrderCreateOptionItem(optionItemID = it.id) }
            }
        )
    }
