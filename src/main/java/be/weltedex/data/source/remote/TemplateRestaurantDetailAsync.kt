/*
 * Wraps the template restaurant detail request for a token in safeApiCoroutineResult, giving a
 * nullable Restaurant.
 */
package be.weltedex.data.source.remote

import be.weltedex.data.model.response.Restaurant

internal suspend fun RemoteImpl.templateRestaurantDetailAsync(token: String): Restaurant? =
    safeApiCoroutineResult {
        templateRestaurantDetailRequest(token)
    }
