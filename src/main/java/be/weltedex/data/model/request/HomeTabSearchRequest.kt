/*
 * Serializable search criteria whose fields, except categoryId, are mutable so callers can fill
 * them in step by step.
 */
package be.weltedex.data.model.request

import be.weltedex.config.FilterOptionType
import be.weltedex.config.PickUpOptionsType
import kotlinx.serialization.Serializable

@Serializable
data class HomeTabSearchRequest(
    var keyword: String? = null,
    var filter: FilterOptionType? = null,
    var pickup: PickUpOptionsType? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    val categoryId: Int? = null
) {
    /**
     * Only the coordinates matter here: with latitude set but longitude null this returns false,
     * whatever keyword, filter or pickup hold.
     */
    fun canFetch(): Boolean {
        return latitude != null && longitude != null
    }
}
