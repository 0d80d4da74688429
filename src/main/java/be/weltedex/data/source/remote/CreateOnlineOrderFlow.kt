/*
 * Places an online order by running three remote calls in turn and reporting their progress to one
 * flow collector. It emits Loading, checks that the workspace's restaurant is online, creates the
 * order, then asks for a payment link for the rounded total. Each async result is awaited before
 * the next call starts, so the calls never overlap. An Error at any step is emitted and ends the
 * chain.
 */
package be.weltedex.data.source.remote

import be.weltedex.R
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.request.order.OrderRQ
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.history.History
import be.weltedex.data.model.response.payment.OnlinePaymentCombine
import be.weltedex.data.model.response.payment.PaymentLinks
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun RemoteImpl.createOnlineOrderFlow(
    collector: FlowCollector<Resource<OnlinePaymentCombine>>,
    orderBody: OrderRQ?,
    totalPrice: Double,
) {
    collector.emit(value = Resource.Loading)
    coroutineScope {
        val restaurantDeferred =
            async { safeApiCoroutineResourceResult { apiService.getRestaurantDetail(orderBody?.workspaceID) } }
        val restaurantData = restaurantDeferred.await()
        if (restaurantData is Resource.Error) {
            collector.emit(
                value = Resource.Error(
                    message = restaurantData.message,
                )
            )
            return@coroutineScope
        }
        val restaurantSuccessData = (restaurantData as? Resource.Success)?.data as? Restaurant
        // A failed cast, a non-Success result or a null or false isOnline all fail this check, so
        // an unknown status is reported as the restaurant closing.
        if (restaurantSuccessData?.isOnline != true) {
            collector.emit(
                value = Resource.Error(
                    message = context.getString(R.string.cart_order_restaurant_is_closing),
                )
            )
            return@coroutineScope
        }

        val orderResponse = async { safeApiCoroutineResourceResult { apiService.createOrder(orderBody) } }
        val createOrderResponse = orderResponse.await()
        // Only this error passes the server's code along, so callers can react to order-creation
        // failures in particular.
        if (createOrderResponse is Resource.Error) {
            collector.emit(
                value = Resource.Error(
                    message = createOrderResponse.message,
                    code = createOrderResponse.code
                )
            )
            return@coroutineScope
        }
        if (createOrderResponse is Resource.Success) {
            // Success with null data ends the flow without a final emission, leaving the
            // collector's last value as Loading.
            val data = createOrderResponse.data ?: return@coroutineScope
            // Going through the Double's decimal string keeps 12.341 as written, then HALF_UP
            // rounds to the nearest cent: 12.345 -> "12.35", 12.341 -> "12.34", 20.0 -> "20.00".
            val totalAmount = BigDecimal(totalPrice.toString()).setScale(2, RoundingMode.HALF_UP).toString()
            // The payment request gets this remote instance and the whole order result, not just
            // its data.
            val linkResponse = async { safeApiCoroutineResourceResult { PaymentLinkRequest(this@createOnlineOrderFlow, createOrderResponse, totalAmount).fetchPaymentLink() } }
            val linkInfo = linkResponse.await()
            if (linkInfo is Resource.Error) {
                collector.emit(
                    value = Resource.Error(
                        message = linkInfo.message,
                    )
                )
                return@coroutineScope
            }
            // Success with null link data also emits nothing. The casts assume the response types
            // are History and PaymentLinks and throw otherwise.
            if (linkInfo is Resource.Success && linkInfo.data != null) {
                collector.emit(
                    value = Resource.Success(
                        data = OnlinePaymentCombine(
                            orderDetail = createOrderResponse.data!! as History,
                            paymentLinks = linkInfo.data!! as PaymentLinks,
                        )
                    )
                )
            }
        }
    }
}
