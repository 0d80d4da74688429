/*
 * Holds the geometry part of a geocoder result: a point, a location type string, a viewport and
 * bounds. kotlinx.serialization reads it from JSON, where the key "location_type" fills
 * locationType. It implements Parcelable so it can be passed between Android components. The write
 * and read paths must keep the same field order.
 */
package be.weltedex.data.model.geocoder

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Geometry(
        val location: Location? = null,
        @SerialName("location_type")
        val locationType: String? = null,
        val viewport: Viewport? = null,
        val bounds: Bounds? = null
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel wrote them. A flag int of 0 means the nested object
     * is null; any other value means its data follows. locationType has no flag because
     * writeString and readString carry null themselves.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it == 0) null else Location(parcel) }
,            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcelableCreator<Viewport>().createFromParcel(parcel) }
,            parcel.readInt().let { if (it == 0) null else parcelableCreator<Bounds>().createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The 0/1 flag written before each nested object is what the Parcel constructor checks to
        // decide between null and reading the object.
        if (location == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            location.writeToParcel(parcel, 0)
        }
        parcel.writeString(locationType)
        if (viewport == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            viewport.writeToParcel(parcel, 0)
        }
        if (bounds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bounds.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Geometry> {
            override fun createFromParcel(parcel: Parcel): Geometry = Geometry(parcel)

            override fun newArray(size: Int): Array<Geometry?> = arrayOfNulls(size)
        }
    }
}
