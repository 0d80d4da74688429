/*
 * Runs fetchHolidayExceptions inside safeApiCoroutineResult, so callers get whatever that wrapper
 * builds from the call.
 */
package be.weltedex.data.source.remote

internal suspend fun RemoteImpl.holidayAsync(
    workspaceId: Long?,
) = safeApiCoroutineResult {
    fetchHolidayExceptions(workspaceId)
}
