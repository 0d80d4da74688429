package be.weltedex.data.source.remote

import be.weltedex.coreSDK.request.model.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Emits no Loading state, and a null result emits nothing, so the flow completes without any
 * value.
 */
fun RemoteImpl.validateDelivery(productIds: LongArray): Flow<Resource<*>> = flow {
    withContext(Dispatchers.IO) {
        val validateAsync = async { safeApiCoroutineResult { apiService.validateDelivery(productIds) } }

        validateAsync.await()?.let {
            emit(Resource.Success(it))
        }
    }
}
