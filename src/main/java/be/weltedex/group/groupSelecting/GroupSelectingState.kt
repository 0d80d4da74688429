package be.weltedex.group.groupSelecting

import be.weltedex.data.model.response.Restaurant

/**
 * Group Template Selecting Fragment UI State
 */
data class GroupSelectingState(
    val isLoading: Boolean = false,
    val changeTemplate: Boolean = false,
    val restaurants: List<Restaurant>? = null,
    val restaurantsSelected: Restaurant? = null,
    val currentRestaurant: Restaurant? = null,
)
