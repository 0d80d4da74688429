/*
 * Serializable body part that carries one chosen option item ID under the JSON key option_item_id.
 */
package be.weltedex.data.model.request.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderCreateOptionItem(
    @SerialName("option_item_id") val optionItemID: Int? = null
)
