package be.weltedex.data.model.response.group

import be.weltedex.data.model.response.Restaurant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A group of restaurants that one app serves, with the look the app takes for it.
 */
@Serializable
data class GroupRestaurantResponse(
    val id: Long? = null,
    val name: String? = null,
    val description: String? = null,
    @SerialName("group_restaurant_avatar") val groupRestaurantAvatar: String? = null,
    val color: String? = null,
    val restaurants: List<Restaurant>? = null,
)
