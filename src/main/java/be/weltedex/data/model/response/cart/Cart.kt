/*
 * Holds an order basket for one restaurant, with its items, delivery choice, group order, coupon,
 * loyalty, note and order details, and can be passed as a Parcelable or serialized. The helper
 * methods derive counts, totals and checks from cartItems. A null item list counts as zero for
 * counts and sums, but as false for the validity checks. The stored deliveryMode int is mapped
 * through PickUpOptionsType.fromInt, and the three mode checks compare against that mapped value.
 */
package be.weltedex.data.model.response.cart

import android.os.Parcelable
import be.weltedex.config.PickUpOptionsType
import be.weltedex.data.model.PlaceAutocomplete
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.history.History
import be.weltedex.data.model.response.loyalty.Loyalty
import be.weltedex.data.model.response.product.CouponResult
import be.weltedex.data.model.response.product.Group
import be.weltedex.data.model.response.workspace.WorkspaceDelivery
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Cart(
    var restaurant: Restaurant,
    var cartItems: MutableList<CartItem>? = null,
    var deliveryAddressType: Int? = null,
    var workspaceDelivery: WorkspaceDelivery? = null,
    var deliveryAddress: PlaceAutocomplete? = null,
    var deliveryMode: Int = PickUpOptionsType.Delivery.value,
    var groupOrder: Group? = null,
    var couponCode: String? = null,
    var couponDetail: CouponResult? = null,
    var loyaltyDetail: Loyalty? = null,
    var note: String? = null,
    var orderDetail: History? = null
) : Parcelable {

    fun totalProduct(): Int {
        return cartItems?.size ?: 0
    }

    /**
     * Sums getTotalFee over all items and clamps a negative result to 0.0; for example, fees 5.0
     * and -8.0 sum to -3.0, so it returns 0.0.
     */
    fun totalPriceInCart(): Double {
        return (cartItems?.sumOf {
            it.getTotalFee()
        } ?: 0.0).let { if (it >= 0.0) it else 0.0 }
    }

    fun getFirstCartItem(): CartItem? {
        // A null or empty list gives null.
        return cartItems?.firstOrNull()
    }

    /**
     * Gives the first item whose minVat flag is set, or null when no item has it or the list is
     * null.
     */
    fun getCartItemWithMinVat(): CartItem? {
        return cartItems?.firstOrNull { it.minVat }
    }

    /**
     * Returns false from the whole function at the first product not valid for delivery; a null
     * list gives false, but an empty list gives true.
     */
    fun allProductValidDelivery(): Boolean {
        return cartItems?.let {
            for (cartItem in it) {
                if (!cartItem.products.validDelivery) {
                    return false
                }
            }
            true
        } ?: false
    }

    /**
     * Follows the same rule as the delivery check, using productAvailable instead.
     */
    fun allProductValidAvailable(): Boolean {
        return cartItems?.let {
            for (cartItem in it) {
                if (!cartItem.products.productAvailable) {
                    return false
                }
            }
            true
        } ?: false
    }

    fun deliveryMode(): PickUpOptionsType = PickUpOptionsType.fromInt(deliveryMode)

    fun isTakeAwayMode() = deliveryMode() == PickUpOptionsType.TakeAway

    fun isDeliveryMode() = deliveryMode() == PickUpOptionsType.Delivery

    fun isGroupOrderMode() = deliveryMode() == PickUpOptionsType.GroupOrder
}
