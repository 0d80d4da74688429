/*
 * Serializable holder for a push token and a device id, both null by default.
 */
package be.weltedex.data.model.response.notification

import kotlinx.serialization.Serializable

@Serializable
data class FcmRegister(
    val token: String? = null,
    val deviceId: String? = null
)
