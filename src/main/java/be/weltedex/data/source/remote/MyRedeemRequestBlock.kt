/*
 * Fetches redeem data for a workspace straight from apiService, without wrapping.
 */
package be.weltedex.data.source.remote

suspend fun RemoteImpl.myRedeemRequest(workspaceId: Long?) =
    apiService.getMyRedeem(workspaceId)
