/*
 * Models a notification registration decoded from JSON, mapping the user_id and device_id keys to
 * camel-case properties.
 */
package be.weltedex.data.model.response.notification

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so JSON with missing keys still decodes.
 */
@Serializable
data class RegisterNotify (
    val id: Long? = null,
    val active: Boolean? = null,
    @SerialName("user_id")
    val userID: Long? = null,
    @SerialName("device_id")
    val deviceID: String? = null,
    val token: String? = null,
    val notified: Boolean? = null,
    val type: Long? = null
)
