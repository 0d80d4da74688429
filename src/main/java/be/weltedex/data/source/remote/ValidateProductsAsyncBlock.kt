/*
 * Sends workspace, reward and product ids to apiService to validate reward products, unwrapped.
 */
package be.weltedex.data.source.remote

suspend fun RemoteImpl.validateProductsRequest(
    workspaceId: Long?,
    rewardId: Long?,
    productIds: LongArray,
) = apiService.validateRewardProducts(workspaceId, rewardId, productIds)
