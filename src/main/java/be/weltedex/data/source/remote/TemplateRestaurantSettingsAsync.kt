/*
 * Calls the template restaurant settings request with a token, wrapped in safeApiCoroutineResult.
 */
package be.weltedex.data.source.remote

suspend fun RemoteImpl.templateRestaurantSettingsAsync(
    token: String
) = safeApiCoroutineResult {
    apiService.templateRestaurantSettingsRequest(token)
}
