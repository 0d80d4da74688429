/*
 * Holds one holiday period, its id, start and end time strings and description, decoded from JSON
 * and passable between Android components as a Parcelable.
 */
package be.weltedex.data.model.response.cart

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON that lacks any key still decodes; the start_time and
 * end_time keys fill the camelCase properties.
 */
@Serializable
@Parcelize
data class HolidayTime(
        val id: Long? = null,
        @SerialName("start_time")
        val startTime: String? = null,
        @SerialName("end_time")
        val endTime: String? = null,
        val description: String? = null,
) : Parcelable
