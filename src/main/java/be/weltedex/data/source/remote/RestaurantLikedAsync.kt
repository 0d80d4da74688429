/*
 * Requests liked restaurants around the given coordinates, sending distance as the radius, through
 * impl's safeApiCoroutineResult wrapper.
 */
package be.weltedex.data.source.remote

/**
 * Asks for six results.
 */
internal suspend fun restaurantLikedAsync(
    impl: RemoteImpl,
    latitude: Double?,
    longitude: Double?,
    distance: Long
) = impl.safeApiCoroutineResult {
    impl.apiService.getRestaurantLiked(
        limit = 6,
        latitude = latitude,
        longitude = longitude,
        radius = distance
    )
}
