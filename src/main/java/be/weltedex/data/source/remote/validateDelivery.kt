package be.weltedex.data.source.remote

import be.weltedex.coreSDK.request.model.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Emits no Loading state, and a null result emits nothing, so the collector gets no value.
 */
suspend fun RemoteImpl.validateDeliveryWork(collector: FlowCollector<Resource<Map<String, Boolean>>>, productIds: LongArray) {
    withContext(Dispatchers.IO) {
        val validateAsync = async { safeApiCoroutineResult { apiService.validateDelivery(productIds) } }

        validateAsync.await()?.let {
            collector.emit(Resource.Success(it))
        }
    }
}
