/*
 * Passes the nullable workspace id unchanged to the API service's restaurant settings call.
 */
package be.weltedex.data.source.remote

internal suspend fun RemoteImpl.workSpaceSettingsRequest(workspaceId: Long?) =
    apiService.getRestaurantSettings(workspaceId)
