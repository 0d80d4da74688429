/*
 * Geocoder address part that kotlinx.serialization reads from long_name and short_name keys, and
 * that Android can pass through a Parcel by hand-written code.
 */
package be.weltedex.data.model.geocoder

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddressComponent(
    @SerialName("long_name")
    val longName: String? = null,
    @SerialName("short_name")
    val shortName: String? = null,
    val types: List<String>? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel; changing only one side shifts
     * every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(longName)
        parcel.writeString(shortName)
        parcel.writeStringList(types)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AddressComponent> {
            override fun createFromParcel(parcel: Parcel): AddressComponent {
                return AddressComponent(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<AddressComponent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
