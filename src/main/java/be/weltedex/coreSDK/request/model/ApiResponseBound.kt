/*
 * Generic serializable response envelope; a missing success field decodes as true, other missing
 * fields as null.
 */
package be.weltedex.coreSDK.request.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiResponseBound<R>(
    val data: R? = null,
    val message: String? = null,
    val success: Boolean? = true,
)
