package be.weltedex.data.source.remote

/**
 * Requires impl.apiService to be a CoreApiService, else the cast throws; asks for eleven results.
 */
internal suspend fun restaurantNearAsync(
    impl: RemoteImpl,
    latitude: Double?,
    longitude: Double?,
    distance: Long
) = impl.safeApiCoroutineResult {
    (impl.apiService as CoreApiService).getRestaurantDistance(
        latitude = latitude,
        longitude = longitude,
        size = 11,
        distance = distance
    )
}
