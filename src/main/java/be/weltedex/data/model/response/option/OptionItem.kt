/*
 * Holds one option with a price, availability flags and a type, decoded from JSON where the key
 * "type_display" fills typeDisplay. The companion's diff callback lets a list adapter match items
 * by id and compare them field by field. writeToParcel and CREATOR must handle the fields in the
 * same order. Each nullable Int or Boolean travels as a presence int followed by its value, while
 * strings and the non-null fields are written directly.
 */
package be.weltedex.data.model.response.option

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OptionItem(
    val id: Int? = null,
    val name: String? = null,
    val price: Double = 0.0,
    val currency: String? = null,
    val available: Boolean? = null,
    val master: Boolean? = null,
    val type: Int? = null,
    @SerialName("type_display")
    val typeDisplay: String? = null,
    var isSelected: Boolean = false
) : Parcelable {
    companion object {
        val diff = object : DiffUtil.ItemCallback<OptionItem>() {
            // Items with null ids on both sides count as the same item.
            override fun areItemsTheSame(oldItem: OptionItem, newItem: OptionItem): Boolean {
                return oldItem.id == newItem.id
            }

            // Data class equality includes isSelected, so toggling the selection alone makes the
            // contents differ.
            override fun areContentsTheSame(oldItem: OptionItem, newItem: OptionItem): Boolean {
                return oldItem == newItem
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<OptionItem> {
            override fun createFromParcel(parcel: Parcel): OptionItem {
                // Each presence int is read before its value, following the write order. For
                // example, the ints 0 then 1, 5 give a null id but only after the first int, and
                // 1, 5 give id 5.
                return OptionItem(
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                    parcel.readString(),
                    parcel.readDouble(),
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<OptionItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }

        // Parcel strings carry null themselves, so they need no presence flag.
        parcel.writeString(name)
        parcel.writeDouble(price)
        parcel.writeString(currency)
        if (available != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (available) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        if (master != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (master) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        if (type != null) {
            parcel.writeInt(1)
            parcel.writeInt(type)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(typeDisplay)
        // isSelected is never null, so it is a plain int, and any nonzero value reads back as
        // true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }
}
