/*
 * Serializable order option that pairs an option_id key with its list of option_items.
 */
package be.weltedex.data.model.request.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both properties default to null, so input missing either key still decodes.
 */
@Serializable
data class OrderCreateOption(
    @SerialName("option_id") val optionId: Long? = null,
    @SerialName("option_items") val optionItems: List<OrderCreateOptionItem>? = null
)
