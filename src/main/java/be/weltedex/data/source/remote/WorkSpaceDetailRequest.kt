package be.weltedex.data.source.remote

/**
 * Raw call for the detail of the workspace this app is for (appWorkspaceId).
 */
internal suspend fun RemoteImpl.workSpaceDetailRequest() =
    apiService.getRestaurantDetail(appWorkspaceId)
