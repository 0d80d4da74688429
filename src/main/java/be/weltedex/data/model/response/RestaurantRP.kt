/*
 * Deserializes one page of restaurants, leaving current_page and data null when absent.
 */
package be.weltedex.data.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RestaurantRP(
    @SerialName("current_page")
    val currentPage: Long? = null,
    val data: List<Restaurant>? = null,
)
