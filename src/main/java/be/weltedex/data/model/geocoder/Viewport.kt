/*
 * Holds a geocoder viewport's northeast and southwest corners, both optional.
 */
package be.weltedex.data.model.geocoder

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Viewport(
    val northeast: Northeast? = null,
    val southwest: Southwest? = null,
) : Parcelable
