package be.weltedex.data.source.remote

/**
 * Throws ClassCastException unless apiService is a CoreApiService. A missing pickup or filter is
 * sent as null.
 */
internal suspend fun RemoteImpl.restaurantAsync(restaurantRequest : RestaurantRequest, distance: Long) =
    safeApiCoroutineResult {
        // The two trailing parameters of getRestaurantDistance keep their defaults.
        (apiService as CoreApiService).getRestaurantDistance(
            restaurantRequest.latitude,
            restaurantRequest.longitude,
            1,
            200,
            distance,
            restaurantRequest.pickup?.value,
            restaurantRequest.keyword,
            restaurantRequest.filter?.value
        )
    }
