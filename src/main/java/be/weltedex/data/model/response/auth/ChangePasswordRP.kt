/*
 * Carries an optional status decoded from a password-change response; a missing key leaves it
 * null.
 */
package be.weltedex.data.model.response.auth

import kotlinx.serialization.Serializable

@Serializable
data class ChangePasswordRP(
    val status: String? = null
)
