/*
 * Emits Loading, then fetches the restaurant detail for the order's workspace on the IO
 * dispatcher, and creates the order only if that fetch succeeds and reports the restaurant online.
 * Each failure path emits one error resource and ends the block, so the collector sees Loading
 * followed by either one error or the order call's emissions.
 */
package be.weltedex.data.source.remote

import be.weltedex.R
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.request.order.OrderRQ
import be.weltedex.data.model.response.Restaurant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

internal class OfflineOrderCollector(
    private val impl: RemoteImpl,
    private val orderBody: OrderRQ?
) {
    suspend fun collect(collector: FlowCollector<Resource<*>>) {
        collector.emit(Resource.Loading)
        coroutineScope {
            val restaurantDetailDeferred =
                async(Dispatchers.IO) { impl.safeApiCoroutineResourceResult { impl.apiService.getRestaurantDetail(orderBody?.workspaceID) } }

            val restaurantDetailResponse = restaurantDetailDeferred.await()
            if (restaurantDetailResponse is Resource.Error) {
                collector.emit(
                    Resource.Error(
                        message = restaurantDetailResponse.message
                    )
                )
                return@coroutineScope
            }

            // The order is only placed while the restaurant reports itself as online
            val isRestaurantOnline =
                ((restaurantDetailResponse as? Resource.Success<*>)?.data as Restaurant?)?.isOnline == true
            // A Success whose data is null, or any result other than Success or Error, also fails
            // this check and so gets the closing message.
            if (!isRestaurantOnline) {
                collector.emit(
                    Resource.Error(
                        message = impl.context.getString(R.string.cart_order_restaurant_is_closing)
                    )
                )
                return@coroutineScope
            }

            // flowOn moves only the upstream order request to IO. Each result is re-emitted to the
            // collector in the caller's context.
            impl.safeApiResult { impl.apiService.createOrder(orderBody) }.flowOn(Dispatchers.IO).collect {
                collector.emit(it)
            }
        }
    }
}
