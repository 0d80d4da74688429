/*
 * Declares order calls: placing normal, offline and online orders, clearing an order, loading its
 * detail, and rebuilding cart items from a past order.
 */
package be.weltedex.data.source.repository

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.request.order.OrderRQ
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.cart.CartItem
import be.weltedex.data.model.response.history.History
import be.weltedex.data.model.response.history.OrderProduct
import be.weltedex.data.model.response.payment.OnlinePaymentCombine

import kotlinx.coroutines.flow.Flow

interface OrderRemote {
    fun createOrder(body: OrderRQ?): Flow<Resource<History>>
    fun createOfflineOrder(orderBody: OrderRQ?): Flow<Resource<History>>

    //Client re-order
    fun createReOrder(oldOrder: History?): Flow<Resource<Triple<Restaurant?, List<CartItem>, Boolean>?>>
    /**
     * Suspends and returns one CartItem, or null, for a product of an old order rather than a
     * Flow. checkDelivery defaults to false, and both nullable callbacks receive a Boolean.
     */
    suspend fun fetchNewProductInfo(
        history: OrderProduct?,
        checkDelivery: Boolean = false,
        callback: ((Boolean) -> Unit)?,
        supportOrderAgain: ((Boolean) -> Unit)?,
    ): CartItem?

    fun clearOrder(orderId: Long?): Flow<Resource<Boolean>>

    /**
     * Takes the total price apart from the order body. The payment result inside the Resource may
     * be null.
     */
    fun createOnlineOrder(
        totalPrice: Double,
        orderBody: OrderRQ?
    ): Flow<Resource<OnlinePaymentCombine?>>

    fun getOrderDetail(orderId: Long?): Flow<Resource<History>>
}
