/*
 * Holds the restaurant category screen state: three loading flags, the selected list type with its
 * coordinates, and the accumulated restaurant list.
 */
package be.weltedex.feature.categoryDetail

import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.RestaurantType

data class CategoryDetailState(
    val isLoading: Boolean = false,
    val isRefresh: Boolean = false,
    val isMoreLoading: Boolean = false,
    val type: RestaurantType = RestaurantType.LIKED,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val restaurants: List<Restaurant>? = null
)
