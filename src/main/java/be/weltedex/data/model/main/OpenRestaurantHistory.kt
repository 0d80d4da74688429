/*
 * Pairs a nullable restaurant id with a nullable ScreenOpenFrom-annotated origin value; both
 * default to null and can be reassigned.
 */
package be.weltedex.data.model.main

import be.weltedex.feature.product.ScreenOpenFrom

data class OpenRestaurantHistory(
    @ScreenOpenFrom
    var lastComeFrom: Int? = null,
    var restaurantId: Long? = null
)
