/*
 * Fetches a workspace's day and time slot data through safeApiCoroutineResult.
 */
package be.weltedex.data.source.remote

suspend fun RemoteImpl.dayWithTimeSlotAsync(
    workspaceId: Long?,
    orderMode: Int
) = safeApiCoroutineResult {
    apiService.getDayWithTimeSlot(
        workspaceId,
        orderMode
    )
}
