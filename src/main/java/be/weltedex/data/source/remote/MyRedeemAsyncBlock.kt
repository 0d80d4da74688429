/*
 * Runs myRedeemRequest for a workspace through safeApiCoroutineResult and returns its result.
 */
package be.weltedex.data.source.remote

suspend fun RemoteImpl.myRedeemAsync(workspaceId: Long?) =
    safeApiCoroutineResult {
        myRedeemRequest(workspaceId = workspaceId)
    }
