/*
 * Loads pages of restaurants for one category into a single state. Call updateType first, because
 * getRestaurants reads the type and coordinates from the current state. Each Resource emitted by
 * the repository flow becomes a state copy. Loading sets the flags, Success merges the page
 * through processData, and Error keeps the list and only clears the flags.
 */
package be.weltedex.feature.categoryDetail

import androidx.lifecycle.viewModelScope
import be.weltedex.base.BaseStateVM
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.RestaurantType
import be.weltedex.data.source.repository.Repository
import be.weltedex.data.source.repository.RestaurantRemote
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CategoryDetailVM(
    private val repository: Repository
) : BaseStateVM<CategoryDetailState>(CategoryDetailState()) {


    /**
     * A null type falls back to LIKED. The coordinates are stored as given, even when null, and
     * the next getRestaurants call passes them on.
     */
    fun updateType(type: RestaurantType?, latitude: Double?, longitude: Double?) {
        _state.value = stateValue.copy(
            type = type ?: RestaurantType.LIKED,
            latitude = latitude,
            longitude = longitude
        )
    }

    /**
     * With isRefresh the page replaces the list instead of being appended. isReLoading forces the
     * full loading flag.
     */
    fun getRestaurants(page: Int = 1, isRefresh: Boolean = false, isReLoading: Boolean = true) {
        viewModelScope.launch {
            val flow = when (stateValue.type) {
                // NEAR fetches pages of 20 and needs the repository to be a RestaurantRemote
                // because of the cast. ORDERED and LIKED fetch pages of 10.
                RestaurantType.NEAR -> (repository as RestaurantRemote).getRestaurantDistance(
                    stateValue.latitude,
                    stateValue.longitude,
                    page = page,
                    limit = 20,
                    40000L
                )

                RestaurantType.ORDERED -> repository.getRestaurantOrdered(
                    stateValue.latitude,
                    stateValue.longitude,
                    page = page,
                    limit = 10,
                    40000L
                )

                RestaurantType.LIKED -> repository.getRestaurantLiked(
                    stateValue.latitude,
                    stateValue.longitude,
                    page = page,
                    limit = 10,
                    40000L
                )
            }

            flow.collect { resource ->
                _state.value = when (resource) {
                    // Example: page 1 with isRefresh true and isReLoading false gives isLoading
                    // false and isRefresh true. The default call gives isLoading true, and any
                    // page above 1 sets isMoreLoading.
                    Resource.Loading -> stateValue.copy(
                        isLoading = isReLoading || (!isRefresh && page == 1),
                        isRefresh = isRefresh && !isReLoading,
                        isMoreLoading = page > 1
                    )

                    is Resource.Success -> stateValue.copy(
                        isLoading = false,
                        isRefresh = false,
                        isMoreLoading = false,
                        restaurants = processData(resource.data?.data, isRefresh)
                    )

                    is Resource.Error -> stateValue.copy(
                        isLoading = false,
                        isRefresh = false,
                        isMoreLoading = false
                    )
                }
            }
        }
    }

    private fun processData(
        restaurantResponse: List<Restaurant>?,
        isRefresh: Boolean
    ): List<Restaurant>? {
        // A refresh returns the new page as is, with no merge and no online/offline grouping.
        if (isRefresh) {
            return restaurantResponse
        }
        restaurantResponse?.let { restaurants ->
            val result = stateValue.restaurants?.plus(restaurants) ?: restaurants
            if (result.isNotEmpty()) {
                // Restaurants whose isOnline is null match neither filter and are dropped from
                // the list.
                val onlineRestaurants = result.filter { it.isOnline == true }
                val onOfRestaurants = result.filter { it.isOnline == false }

                if (onOfRestaurants.isNotEmpty()) {
                    // Separator item placed between online and offline restaurants
                    val newResult = onlineRestaurants + Restaurant(type = 1) + onOfRestaurants
                    return newResult
                } else {
                    return onlineRestaurants
                }
            }
            return result
        }
        // A null page keeps the current list unchanged.
        return stateValue.restaurants
    }
}
