/*
 * Requests distance-based restaurants around the given coordinates, which may be null, through
 * impl's safeApiCoroutineResult wrapper.
 */
package be.weltedex.data.source.remote

/**
 * Asks for eleven results.
 */
internal suspend fun restaurantNearAsync(
    impl: RemoteImpl,
    latitude: Double?,
    longitude: Double?,
    distance: Long
) = impl.safeApiCoroutineResult {
    impl.apiService.getRestaurantDistance(
        latitude = latitude,
        longitude = longitude,
        limit = 11,
        distance = distance
    )
}
