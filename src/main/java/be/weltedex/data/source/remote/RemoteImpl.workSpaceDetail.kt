/*
 * Requests the restaurant detail for a workspace id, wrapped in safeApiCoroutineResult.
 */
package be.weltedex.data.source.remote

internal suspend fun RemoteImpl.workSpaceDetail(
    workspaceId: Long?
) =
    safeApiCoroutineResult {
        apiService.getRestaurantDetail(workspaceId)
    }
