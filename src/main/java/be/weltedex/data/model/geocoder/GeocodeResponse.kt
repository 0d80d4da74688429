/*
 * Models a geocoder reply, mapping snake_case JSON keys to camelCase properties; every field
 * defaults to null, so absent keys decode without failing.
 */
package be.weltedex.data.model.geocoder

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class GeocodeResponse(
    @SerialName("error_message")
    val errorMessage: String? = null,
    @SerialName("plus_code")
    val plusCode: PlusCode? = null,
    val results: List<Result>? = null,
    val status: String? = null,
) : Parcelable
