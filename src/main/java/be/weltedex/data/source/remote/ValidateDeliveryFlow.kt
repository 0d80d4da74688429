/*
 * Emits Loading, then lets validateDeliveryWork emit the remaining results, with the work running
 * on IO.
 */
package be.weltedex.data.source.remote

import be.weltedex.coreSDK.request.model.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

fun RemoteImpl.validateDelivery(
    productIds: LongArray
) = flow {
    emit(Resource.Loading)
    // The collector is passed on so the helper emits into this same flow.
    validateDeliveryWork(this@flow, productIds)

}.flowOn(Dispatchers.IO)
