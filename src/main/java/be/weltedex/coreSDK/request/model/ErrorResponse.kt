package be.weltedex.coreSDK.request.model

import kotlinx.serialization.Serializable

/**
 * The body of an HTTP error from the backend.
 */
@Serializable
data class ErrorResponse(
    val message: String? = null,
    val data: CodeData? = null,
)
