/*
 * Builds the home tab's category list, emitting Loading first and then one Success. Categories and
 * nearby restaurants are fetched concurrently on the IO dispatcher, and each restaurant is filed
 * under every category it belongs to. Except for group orders, each list puts open restaurants
 * first, then a type-1 separator, then closed ones. Empty categories are dropped, and an "all"
 * category comes first.
 */
package be.weltedex.data.source.remote

import be.weltedex.R
import be.weltedex.config.PickUpOptionsType
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.request.HomeTabSearchRequest
import be.weltedex.data.model.response.CategoryResponse
import be.weltedex.data.model.response.Restaurant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun FlowCollector<Resource<List<CategoryResponse>>>.emitCategoriesWithRestaurant(
    remote: RemoteImpl,
    limit: Int,
    page: Int,
    request: HomeTabSearchRequest
) {
    emit(Resource.Loading)
    val categories = withContext(Dispatchers.IO) {
        val responseAll = async {
            remote.categoryAsync(limit, page)
        }
        // With no pickup option set, the search radius falls back to 40000L.
        val distance = request.pickup?.let {
            PickUpOptionsType.distance(it)
        } ?: 40000L
        val responseNearbyRestaurants = async {
            remote.restaurantAsync(request, distance)
        }
        // A null response or null data gives an empty list, so the loop below does nothing.
        var listCategories = responseAll.await()?.data?.sortedBy { it.name } ?: ArrayList()
        val nearbyRestaurants = responseNearbyRestaurants.await()?.data ?: listOf()

        // set all restaurant
        //map openned restaurant
        val mapRestaurants = withContext(Dispatchers.Default) {
            // For group orders every restaurant passes here and the closed filter returns nothing,
            // so the "all" list gets no separator.
            val listFitRestaurant = nearbyRestaurants.filter {
                if (request.pickup == PickUpOptionsType.GroupOrder) {
                    return@filter true
                }
                if (it.isOpen == true) {
                    return@filter true
                }
                return@filter false
            }
            val listCloseRestaurants = nearbyRestaurants.filter {
                if (request.pickup == PickUpOptionsType.GroupOrder) {
                    return@filter false
                }
                // An unknown open state (null) counts as closed.
                return@filter it.isOpen == null || it.isOpen == false
            }

            when {
                // Example: A open, B closed and C null give A, separator, B, C; with no closed
                // restaurants there is no separator.
                listCloseRestaurants.isNotEmpty() -> {
                    // separator item between open and closed restaurants
                    return@withContext listFitRestaurant + listOf(Restaurant(type = 1)) + listCloseRestaurants
                }

                else -> {
                    return@withContext listFitRestaurant
                }
            }
        }

        // Each category's lstRestaurant is overwritten in place with the restaurants whose
        // category ids include its id; null categories match nothing.
        listCategories.forEach { category ->
            val restaurants = nearbyRestaurants
                .filter {
                    it.categories?.any { it.id == category.id } ?: false
                }
            category.lstRestaurant = when (request.pickup) {
                PickUpOptionsType.GroupOrder -> {
                    restaurants
                }

                else -> {
                    val isCloseRestaurants =
                        restaurants.filter { it.isOpen == null || it.isOpen == false }
                    val isOpenRestaurants =
                        restaurants.filter { it.isOpen == true }
                    when {
                        isCloseRestaurants.isNotEmpty() -> {
                            isOpenRestaurants + listOf(Restaurant(type = 1)) + isCloseRestaurants
                        }

                        else -> {
                            isOpenRestaurants
                        }
                    }
                }
            }.toMutableList()
        }
        // This filter runs after the assignment, so categories that got no restaurant are removed.
        listCategories = listCategories.filter { it.lstRestaurant.isNotEmpty() }.toMutableList()
        // The "all" entry, with id -1, is added only when the nearby fetch returned restaurants.
        if (mapRestaurants.isNotEmpty()) {
            listCategories.add(
                index = 0,
                element = CategoryResponse(
                    id = -1,
                    name = remote.context.getString(R.string.txt_all),
                    lstRestaurant = mapRestaurants.toMutableList()
                )
            )
        }
        listCategories
    }
    emit(Resource.Success(categories))
}
