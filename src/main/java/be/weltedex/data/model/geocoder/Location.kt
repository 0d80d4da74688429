/*
 * Holds a nullable latitude/longitude pair that can be read from JSON and passed as an Android
 * Parcelable. Each coordinate is written as a presence flag followed by the double only when it is
 * present. For example, lat null and lng 4.35 writes 0, then 1, then 4.35.
 */
package be.weltedex.data.model.geocoder

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Location(
        val lat: Double? = null,
        val lng: Double? = null
) : Parcelable {
    /**
     * Reads lat and then lng, in the same order writeToParcel writes them. A zero flag yields null
     * without reading a double.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (lat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lat)
        }
        if (lng == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lng)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Location> {
            override fun createFromParcel(parcel: Parcel): Location = Location(parcel)

            override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
        }
    }
}
