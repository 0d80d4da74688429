/*
 * Models a geocoder bounding box with optional northeast and southwest corners, both serializable
 * and parcelable.
 */
package be.weltedex.data.model.geocoder

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Bounds(
    val northeast: Northeast? = null,
    val southwest: Southwest? = null,
) : Parcelable
