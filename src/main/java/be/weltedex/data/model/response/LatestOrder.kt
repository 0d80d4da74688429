/*
 * Holds one order from a response, decoded by kotlinx.serialization from snake_case JSON keys and
 * passed between Android components as a Parcelable.
 */
package be.weltedex.data.model.response

import android.os.Parcelable
import be.weltedex.coreSDK.base.DateSerializer
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so missing keys still decode; createdAt needs DateSerializer
 * because kotlinx.serialization has no built-in serializer for LocalDateTime.
 */
@Serializable
@Parcelize
data class LatestOrder (

    val id : Long? = null,

    @Serializable(with = DateSerializer::class)
    @SerialName("created_at")
    val createdAt : LocalDateTime? = null,

    @SerialName("workspace_id")
    val workspaceID : Long? = null,

    @SerialName("user_id")
    val userID : Long? = null,
    val note : String? = null,

    @SerialName("total_price")
    val totalPrice : Double? = null,

    val currency : String? = null
) : Parcelable
