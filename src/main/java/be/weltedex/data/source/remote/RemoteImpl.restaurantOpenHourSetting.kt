/*
 * Requests the opening hours for a workspace id, wrapped in safeApiCoroutineResult.
 */
package be.weltedex.data.source.remote

internal suspend fun RemoteImpl.restaurantOpenHourSetting(
    workspaceId: Long?
) =
    safeApiCoroutineResult {
        apiService.getOpeningHour(workspaceId)
    }
