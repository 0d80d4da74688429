/*
 * Holds the cart screen's state in one data class: coupon details, price and fee figures, loyalty
 * reward, time slot lists with the chosen day and slot, holiday settings and payment methods. Each
 * change can be made as a new instance through copy().
 */
package be.weltedex.feature.home.tabCart.manager

import be.weltedex.data.model.response.cart.CartTimeslot
import be.weltedex.data.model.response.loyalty.Loyalty
import be.weltedex.data.model.response.payment.PaymentMethod
import be.weltedex.data.model.response.payment.PaymentMethodItem
import be.weltedex.data.model.response.product.CouponResult
import be.weltedex.data.model.response.workspace.WorkSpaceDateSettings
import java.time.LocalDate

/**
 * Every property has a default, so HomeTabCartState() starts with money fields at 0.0 instead of
 * null, while coupon flags start at null, which stays distinct from false. timeSlotPage is the
 * only var, and it is part of equals and hashCode, so changing it in place changes equality
 * without making a new instance.
 */
data class HomeTabCartState(
    val isLoading: Boolean = false,
    val couponCode: String? = null,
    val couponCodeValid: Boolean? = null,
    val couponCodeDetail: CouponResult? = null,
    val couponCodeProductValid: Boolean? = null,
    val totalFee: Double? = 0.0,
    val productPrice: Double? = 0.0,
    val couponDiscount: Double? = 0.0,
    val rewardDiscount: Double? = 0.0,
    val deliverFee: Double? = 0.0,
    val minDeliveryPrice: Double? = 0.0,
    val freeDeliveryPrice: Double? = 0.0,
    val reward: Loyalty? = null,
    val isApplyReward: Boolean = false,
    val timeSlotsOrigin: List<CartTimeslot>? = null,
    val timeSlots: List<CartTimeslot>? = null,
    val timeSlotsDisplay: List<CartTimeslot>? = null,
    var timeSlotPage: Int = 0,
    val timeSelected: CartTimeslot? = null,
    val daySelected: LocalDate? = null,
    val holidaySettings: WorkSpaceDateSettings? = null,
    val lstPaymentMethod: List<PaymentMethod>? = null,
    val paymentMethod: PaymentMethodItem? = null,
)
