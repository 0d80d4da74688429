/*
 * Checks a workspace delivery location and a set of products against the API concurrently, and
 * emits the outcome as a Resource stream. Collectors always see Loading first, then a single
 * Success or Error. The request work runs on the IO dispatcher via flowOn.
 */
package be.weltedex.data.source.remote

import be.weltedex.R
import be.weltedex.coreSDK.request.model.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

fun RemoteImpl.validateDeliveryAndProductItem(
    workspaceId:Long?,
    lat:Double?,
    lng:Double?,
    productIds:LongArray
) = flow {
    emit(Resource.Loading)
    // coroutineScope waits for both async children, and a failure thrown in one cancels the other.
    coroutineScope {
        // Both requests are started before either result is awaited
        val deliveryRequest = async { safeApiCoroutineResult { apiService.workspaceValidateDelivery(workspaceId, lat, lng) } }
        val validateProduct = async { safeApiCoroutineResult { apiService.validateDelivery(productIds) } }
        val validateDelivery = deliveryRequest.await()
        val product = validateProduct.await()
        // Success carries the pair only when both results are non-null; otherwise a generic
        // localized error is emitted.
        if (validateDelivery != null && product!=null) {
            emit(
                Resource.Success(Pair(validateDelivery,product))
            )
        }else{
            emit(
                Resource.Error(
                    message = context.getString(R.string.message_an_error)
                )
            )
        }
    }

}.flowOn(Dispatchers.IO)
