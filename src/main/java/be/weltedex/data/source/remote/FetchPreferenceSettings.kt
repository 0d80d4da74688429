/*
 * Passes the nullable workspace id straight to apiService.getPreferenceSettings and returns that
 * call's result unchanged.
 */
package be.weltedex.data.source.remote

internal suspend fun RemoteImpl.fetchPreferenceSettings(
    workspaceId: Long?,
) = apiService.getPreferenceSettings(workspaceId)
