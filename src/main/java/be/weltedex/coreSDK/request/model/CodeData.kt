/*
 * Serializable payload holding an optional numeric code and email list, both null when missing.
 */
package be.weltedex.coreSDK.request.model

import kotlinx.serialization.Serializable

@Serializable
data class CodeData(
  val code: Int? = null,
  val email: List<String>? = null
)
