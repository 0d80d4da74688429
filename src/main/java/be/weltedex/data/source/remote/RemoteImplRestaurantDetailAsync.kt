/*
 * Fetches one restaurant's detail, passing its id as the workspace id.
 */
package be.weltedex.data.source.remote

internal suspend inline fun RemoteImpl.restaurantDetailAsync(resId: Long?) = safeApiCoroutineResourceResult {
    apiService.getRestaurantDetail(workspaceId = resId)
}
