/*
 * Declares the payment calls to the server, each answered as a Flow of Resource: a payment link
 * for an order and its total, the payment methods on offer, and setting an order's payment method,
 * which yields the order's History.
 */
package be.weltedex.data.source.repository

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.request.order.OrderPaymentMethodRQ
import be.weltedex.data.model.response.history.History
import be.weltedex.data.model.response.payment.PaymentLinks
import be.weltedex.data.model.response.payment.PaymentMethod
import kotlinx.coroutines.flow.Flow

interface PaymentRemote {
    fun getMolliePaymentUrl(orderId: Long, totalPrice: Double): Flow<Resource<PaymentLinks>>

    /**
     * With a group id, the methods the group accepts; else the restaurant's methods.
     */
    fun getPaymentMethods(workspaceId: Long?, groupId: Long?): Flow<Resource<List<PaymentMethod>?>>

    fun updatePayment(orderId: Long?, body: OrderPaymentMethodRQ): Flow<Resource<History>>
}
