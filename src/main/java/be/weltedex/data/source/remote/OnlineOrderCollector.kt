package be.weltedex.data.source.remote

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.request.order.OrderRQ
import be.weltedex.data.model.response.history.History
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal class OnlineOrderCollector(
    private val impl: RemoteImpl,
    private val orderBody: OrderRQ
) {
    /**
     * Runs as a child of the caller's scope, so cancelling that scope cancels the order request;
     * the caller awaits the result.
     */
    fun CoroutineScope.orderAsync(): Deferred<Resource<*>> = async {
        impl.safeApiCoroutineResourceResult {
            impl.apiService.createOrder(
                orderBody
            )
        }
    }
}

/**
 * Requests the Mollie payment URLs for the order contained in a successful order result.
 *
 * @param impl Remote implementation providing API service.
 * @param orderResult Successful order creation result containing history.
 * @param totalPriceFormat Formatted total price used by Mollie API.
 */

internal class PaymentLinkRequest(
    private val impl: RemoteImpl,
    private val orderResult: Resource<*>,
    private val totalPriceFormat: String
) {
    /**
     * orderResult must be a Resource.Success, otherwise the cast throws; null data sends a null
     * id.
     */
    suspend fun fetchPaymentLink() = impl.apiService.getMollieUrls(
        ((orderResult as Resource.Success<*>).data as History?)?.id,
        totalPriceFormat
    )
}
