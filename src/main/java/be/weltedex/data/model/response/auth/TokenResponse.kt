/*
 * Holds a decoded token and its expiry, parsed by DateSerializer, and is Parcelable so it can be
 * passed between Android components.
 */
package be.weltedex.data.model.response.auth

import android.os.Parcelable

import be.weltedex.coreSDK.base.DateSerializer

import java.time.LocalDateTime

import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class TokenResponse(
    val token: String? = null,
    @SerialName("expired_at")
    @Serializable(with = DateSerializer::class)
    val tokenLifeTime: LocalDateTime? = null,
) : Parcelable
