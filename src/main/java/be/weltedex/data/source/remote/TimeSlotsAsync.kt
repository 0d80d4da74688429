/*
 * Runs fetchTimeSlots inside safeApiCoroutineResult, and the request's start time is read from the
 * clock on each call.
 */
package be.weltedex.data.source.remote

internal suspend fun RemoteImpl.timeSlotsAsync(
    workspaceId: Long?,
    orderMode: Int,
) = safeApiCoroutineResult {
    fetchTimeSlots(workspaceId, orderMode)
}
