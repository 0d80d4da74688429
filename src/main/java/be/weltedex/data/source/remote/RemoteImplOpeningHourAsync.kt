/*
 * Fetches a workspace's opening hours through the safe resource-result wrapper.
 */
package be.weltedex.data.source.remote

internal suspend inline fun RemoteImpl.openingHourAsync(workspaceId: Long?) = safeApiCoroutineResourceResult {
    apiService.getOpeningHour(workspaceId)
}
