/*
 * A serializable country with an optional id and name, which can also travel through Android
 * Parcels.
 */
package be.weltedex.data.model.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Country(val id: Long? = null, val name: String? = null) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag followed by the value when the id is set
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id)
        } else {
            parcel.writeInt(0)
        }
        // The name is written last and may be null; readString gives back that null.
        parcel.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Country> {
            // Reads the presence int first: for example 1 followed by 42 gives id 42, while 0
            // moves straight on to the name.
            override fun createFromParcel(parcel: Parcel): Country =
                Country(
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    parcel.readString()
                )

            override fun newArray(size: Int): Array<Country?> = arrayOfNulls(size)
        }
    }
}
