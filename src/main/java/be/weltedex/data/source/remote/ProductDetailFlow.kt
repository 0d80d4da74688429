/*
 * Emits Loading, then fetches a product's detail with optional limit and page on the IO dispatcher
 * and emits it wrapped in Success.
 */
package be.weltedex.data.source.remote

import be.weltedex.coreSDK.request.model.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun FlowCollector<Resource<*>>.productDetail(
    impl: RemoteImpl,
    productId: Long,
    limit: Int?,
    page: Int?
) {
    emit(Resource.Loading)
    // Emission happens after withContext returns, so it stays in the collector's own context.
    val detailResult = withContext(Dispatchers.IO) {
        val detailDeferred = async {
            impl.getProductDetailWithOptions(productId, limit, page)
        }
        detailDeferred.await()
    }
    emit(Resource.Success(detailResult))
}
