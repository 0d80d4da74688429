package be.weltedex.data.source.remote

/**
 * A missing pickup or filter is sent as null.
 */
internal suspend fun RemoteImpl.restaurantAsync(restaurantRequest : RestaurantRequest, distance: Long) =
    safeApiCoroutineResult {
        // The two trailing parameters of getRestaurantDistance keep their defaults.
        apiService.getRestaurantDistance(
            latitude = restaurantRequest.latitude,
            longitude = restaurantRequest.longitude,
            page = 1,
            limit = 200,
            distance = distance,
            openType = restaurantRequest.pickup?.value,
            keyWord = restaurantRequest.keyword,
            filter = restaurantRequest.filter?.value
        )
    }
