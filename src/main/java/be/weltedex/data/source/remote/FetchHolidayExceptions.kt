/*
 * Passes the nullable workspace id straight to apiService.getHolidayExceptions and returns that
 * call's result unchanged.
 */
package be.weltedex.data.source.remote

internal suspend fun RemoteImpl.fetchHolidayExceptions(
    workspaceId: Long?,
) = apiService.getHolidayExceptions(workspaceId)
