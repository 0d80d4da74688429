package be.weltedex.data.source.remote

/**
 * Requires impl.apiService to be a CoreApiService, else the cast throws; asks for six results.
 */
internal suspend fun restaurantLikedAsync(
    impl: RemoteImpl,
    latitude: Double?,
    longitude: Double?,
    distance: Long
) = impl.safeApiCoroutineResult {
    (impl.apiService as CoreApiService).getRestaurantLiked(
        size = 6,
        latitude = latitude,
        longitude = longitude,
        distance = distance
    )
}
