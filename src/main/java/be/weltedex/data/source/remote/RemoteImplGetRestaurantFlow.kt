/*
 * Loads three restaurant lists for one location and radius concurrently (nearby, recently ordered
 * and liked) and turns them into titled home-tab groups. The flow emits Resource.Loading first,
 * then a single Resource.Success once all three requests have returned.
 */
package be.weltedex.data.source.remote

import be.weltedex.R
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.RestaurantType
import be.weltedex.data.model.response.TabHomeGroup
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun RemoteImpl.getRestaurant(latitude: Double?, longitude: Double?, radius: Long): Flow<Resource<List<TabHomeGroup>>> {
    return flow {
        emit(Resource.Loading)

        coroutineScope {
            val asyncNear = async {
                restaurantNearAsync(this@getRestaurant, latitude, longitude, radius)
            }
            // The ordered request asks for at most six restaurants.
            val asyncOrdered = async {
                safeApiCoroutineResult {
                    apiService.getRestaurantOrdered(limit = 6, latitude = latitude, longitude = longitude, radius = radius)
                }
            }
            val asyncLike = async {
                restaurantLikedAsync(this@getRestaurant, latitude, longitude, radius)
            }

            // The three requests already run in parallel, so awaiting them in sequence takes about
            // as long as the slowest one.
            val restaurantNearResult = asyncNear.await()
            val restaurantOrderedResult = asyncOrdered.await()
            val restaurantLikeResult = asyncLike.await()

            val listResult = mutableListOf<TabHomeGroup>()

            // Groups are added in fixed order: near, ordered, liked. Each group is skipped when
            // its result or data is null or empty, so the list holds zero to three groups; for
            // example, only liked results give one LIKED group.
            restaurantNearResult?.data.orEmpty().let {
                if (it.isNotEmpty()) listResult.add(TabHomeGroup(title = R.string.text_recent_you, list = it, type = RestaurantType.NEAR))
            }
            restaurantOrderedResult?.data.orEmpty().let {
                if (it.isNotEmpty()) listResult.add(TabHomeGroup(title = R.string.text_recent_ordered, list = it, type = RestaurantType.ORDERED))
            }
            restaurantLikeResult?.data.orEmpty().let {
                if (it.isNotEmpty()) listResult.add(TabHomeGroup(title = R.string.text_favorites, list = it, type = RestaurantType.LIKED))
            }

            emit(Resource.Success(listResult))
        }
    }
}
