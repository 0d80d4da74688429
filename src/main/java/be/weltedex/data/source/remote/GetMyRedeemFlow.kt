/*
 * Emits Loading, then on the IO dispatcher loads redeem data for the workspace and, when it
 * carries reward data, checks the given product ids against that reward's id, emitting Success
 * with the loyalty object and the check's map; otherwise it emits Error.
 */
package be.weltedex.data.source.remote

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.loyalty.Loyalty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun RemoteImpl.getMyRedeemFlow(
    workspaceId: Long?,
    productIds: LongArray,
    flowCollector: FlowCollector<Resource<*>>
) {
    flowCollector.emit(Resource.Loading)
    withContext(Dispatchers.IO) {
        val myRedeemAsync = async {
            myRedeemAsync(workspaceId)
        }
        val myMethod = myRedeemAsync.await() as Loyalty?
        val reward = myMethod?.rewardData
        // Without reward data there is no reward id to validate against, so the flow ends with
        // Error and never emits Success.
        if (reward == null) {
            flowCollector.emit(Resource.Error())
            return@withContext
        }
        val rewardId = reward.id
        val validateProductsAsync = async {
            safeApiCoroutineResult {
                apiService.validateRewardProducts(workspaceId, rewardId, productIds)
            }
        }
        val myPartners = validateProductsAsync.await() as Map<*, *>?
        flowCollector.emit(
            Resource.Success(Pair(myMethod, myPartners))
        )
    }
}
