/*
 * Calls the API service for the template restaurant detail of the given token.
 */
package be.weltedex.data.source.remote

internal suspend fun RemoteImpl.templateRestaurantDetailRequest(token: String) =
    apiService.getTemplateRestaurantDetail(token)
