/*
 * Holds the restaurant info screen's data as one immutable value. Every field has a default, so
 * RestaurantInfoState() is an empty, not-loading state, and changes can be made with copy.
 */
package be.weltedex.feature.product.info

import be.weltedex.data.model.response.workspace.WorkSpaceOpeningHour

data class RestaurantInfoState(
    val loading: Boolean = false,
    val workSpaceId: Long? = null,
    val name: String? = null,
    val address: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val deliveryCost: String? = null,
    val priceMin: String? = null,
    val timeWaiting: String? = null,
    val openHours: List<WorkSpaceOpeningHour>? = null,
    val activeTitle: Triple<Boolean, Boolean, Boolean>? = null
)
