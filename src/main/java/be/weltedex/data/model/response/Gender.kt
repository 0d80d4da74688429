/*
 * Holds a gender option with an id, display label and mutable selection flag, serializable by
 * kotlinx.serialization and passable through Android Parcels.
 */
package be.weltedex.data.model.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Gender(
    val id: Int = 0,
    val display: String,
    var isSelected: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(display)
        // Stores the Boolean as an int; createFromParcel treats any nonzero value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val MALE = 1
        const val FEMALE = 2
        const val NONE = 0
        @JvmField
        val CREATOR = object : Parcelable.Creator<Gender> {
            // Reads the fields in the exact order writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel) = Gender(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
            override fun newArray(size: Int) = arrayOfNulls<Gender>(size)
        }
    }

    /**
     * String conversion yields only the display label.
     */
    override fun toString() = display
}
