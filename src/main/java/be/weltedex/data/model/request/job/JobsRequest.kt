/*
 * Serializable job request carrying nullable name, email, phone and content fields.
 */
package be.weltedex.data.model.request.job

import kotlinx.serialization.Serializable

@Serializable
data class JobsRequest(
    val name: String?,
    val email: String?,
    val phone: String?,
    val content: String?
)
