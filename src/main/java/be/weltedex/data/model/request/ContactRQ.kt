/*
 * Serializable contact request in which every field is optional and defaults to null; three
 * properties map to snake_case JSON keys through SerialName.
 */
package be.weltedex.data.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All other properties, such as id and content, use their Kotlin names as JSON keys.
 */
@Serializable
data class ContactRQ(
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    val email: String? = null,
    @SerialName("company_name") val companyName: String? = null,
    val phone: String? = null,
    val address: String? = null,
    val content: String? = null,
    val name: String? = null,
    val id: Long? = null
)
