/*
 * Represents one autocomplete suggestion or resolved location, with optional coordinates and
 * selection flags, and builds it from an Android Address, a Places Place or a SearchAddress.
 * Instances are parceled by hand, and CREATOR must read fields in exactly the order writeToParcel
 * writes them, so a new field has to be added to both in the same position. The companion's diff
 * callback lets a list adapter match rows by placeId and redraw them when any property differs.
 */
package be.weltedex.data.model

import android.location.Address
import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.android.libraries.places.api.model.Place
import kotlinx.serialization.Serializable

@Serializable

data class PlaceAutocomplete (
    val placeId : String? = null,
    val primaryText : String? = null,
    val fullText : String? = null,
    var latitude : Double? = null,
    var longitude : Double? = null,
    val id : Int? = null,
    val clear : Boolean = false,
    var isSelected : Boolean = false,
    val isStreetNumber : Boolean = false,
    val isCurrentLocation : Boolean? = null
): Parcelable {
    /**
     * Both coordinates must be set; a suggestion with only one of them counts as having no
     * location.
     */
    fun existLocation(): Boolean{
        return latitude!=null && longitude!=null
    }

    override fun toString(): String {
        // Whatever prints this object shows the full text, and a null fullText gives an empty
        // string instead of "null".
        return fullText ?: ""
    }
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(placeId)
        writeString(primaryText)
        writeString(fullText)
        // For example, a latitude of 50.8 is written as 1 then 50.8, while a null latitude is
        // written as a single 0.
        if(latitude != null) {
            writeInt(1)
            writeDouble(latitude!!)
        }
        else
            writeInt(0)
        if(longitude != null) {
            writeInt(1)
            writeDouble(longitude!!)
        }
        else
            writeInt(0)
        if(id != null) {
            writeInt(1)
            writeInt(id!!)
        }
        else
            writeInt(0)
        // Booleans are written as 1 or 0, and the reader treats any non-zero value as true.
        writeInt(if (clear) 1 else 0)
        writeInt(if (isSelected) 1 else 0)
        writeInt(if (isStreetNumber) 1 else 0)
        // This is a three-state value: 0 means null, otherwise a 1 is followed by 1 or 0 for the
        // actual value.
        if(isCurrentLocation != null) {
            writeInt(1)
            writeInt(if (isCurrentLocation) 1 else 0)
        }
        else
            writeInt(0)
    }

    companion object {
        val diff = object : DiffUtil.ItemCallback<PlaceAutocomplete>() {
            // Two suggestions that both have a null placeId also count as the same item.
            override fun areItemsTheSame(oldItem: PlaceAutocomplete, newItem: PlaceAutocomplete) = oldItem.placeId == newItem.placeId
            // Data-class equality compares every constructor property, so toggling isSelected or
            // changing coordinates counts as a content change.
            override fun areContentsTheSame(oldItem: PlaceAutocomplete, newItem: PlaceAutocomplete) = oldItem == newItem
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PlaceAutocomplete> = object : Parcelable.Creator<PlaceAutocomplete> {
            // Nullable values are preceded by a presence flag (non-zero when present)
            override fun createFromParcel(source: Parcel): PlaceAutocomplete = PlaceAutocomplete(
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() != 0) source.readDouble() else null,
                if (source.readInt() != 0) source.readDouble() else null,
                if (source.readInt() != 0) source.readInt() else null,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                if (source.readInt() != 0) source.readInt() != 0 else null
            )
            override fun newArray(size: Int): Array<PlaceAutocomplete?> = arrayOfNulls(size)
        }
    }
}

/**
 * Only the first address line becomes the text, and the placeId stays null.
 */
fun Address?.toPlaceAutocomplete(): PlaceAutocomplete? {
    return if (this != null) {
        PlaceAutocomplete(
            fullText = getAddressLine(0),
            latitude = latitude,
            longitude = longitude
        )
    } else {
        null
    }
}

fun Place?.toPlaceAutocomplete(): PlaceAutocomplete? {
    return if (this != null) {
        // A place without coordinates keeps null latitude and longitude, so it reports no location.
        PlaceAutocomplete(
            fullText = address,
            latitude = latLng?.latitude,
            longitude = latLng?.longitude
        )
    } else {
        null
    }
}

/**
 * A null receiver yields null, and otherwise only the address text and coordinates are copied.
 */
fun SearchAddress?.toPlaceAutocomplete(): PlaceAutocomplete? {
    return if (this != null) {
        PlaceAutocomplete(
            fullText = this.address,
            latitude = this.latitude,
            longitude = this.longitude
        )
    } else {
        null
    }
}
