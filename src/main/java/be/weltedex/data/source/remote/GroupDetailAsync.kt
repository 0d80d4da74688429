/*
 * Fetches one group order's detail through safeApiCoroutineResult.
 */
package be.weltedex.data.source.remote

suspend fun RemoteImpl.groupDetailAsync(
    groupOrderId: Long?
) = safeApiCoroutineResult {
    apiService.getGroupDetail(groupOrderId)
}
