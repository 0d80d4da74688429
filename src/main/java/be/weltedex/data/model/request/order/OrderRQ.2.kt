package be.weltedex.data.model.request.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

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
