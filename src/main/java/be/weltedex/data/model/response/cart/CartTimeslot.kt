/*
 * A cart timeslot is decoded from JSON with kotlinx.serialization, passed between Android
 * components as a Parcelable, and compared in RecyclerView lists through a DiffUtil callback.
 * writeToParcel and CREATOR.createFromParcel must handle the eleven fields in the same order, with
 * each nullable Long, Int or Boolean preceded by a presence int. The dateAndTime extension joins
 * the date and time strings into one LocalDateTime.
 */
package be.weltedex.data.model.response.cart

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import be.weltedex.coreSDK.extensions.toDate
import be.weltedex.coreSDK.extensions.toLocalTime
import java.time.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartTimeslot(
    val id: Long? = null,
    val type: Int? = null,
    @SerialName("type_display") val typeDisplay: String? = null,
    var active: Boolean? = null,
    val time: String? = null,
    @SerialName("max_order") val maxOrder: Int = 0,
    @SerialName("max_price") val maxPrice: Double = 0.0,
    val date: String? = null,
    @SerialName("day_number") val dayNumber: Long? = null,
    @SerialName("current_order") val currentOrder: Int = 0,
    @SerialName("current_price") val currentPrice: Double = 0.0,
) : Parcelable {

    companion object {
        /**
         * Items are matched by id alone, so two slots whose ids are both null count as the same
         * item. Contents are compared with data-class equality, which covers all eleven
         * constructor fields.
         */
        val diff = object : DiffUtil.ItemCallback<CartTimeslot>() {
            override fun areItemsTheSame(oldItem: CartTimeslot, newItem: CartTimeslot): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: CartTimeslot, newItem: CartTimeslot): Boolean {
                return oldItem == newItem
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<CartTimeslot> {
            // Reads must follow writeToParcel's order exactly. For example, when id is null the
            // first int read is its 0 flag and no long follows, so the next int read is type's
            // presence flag.
            override fun createFromParcel(parcel: Parcel) = CartTimeslot(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt(),
                parcel.readDouble(),
            )

            override fun newArray(size: Int): Array<CartTimeslot?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written with a leading presence flag (1 = present, 0 = null).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        if (type == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(type)
        }
        dest.writeString(typeDisplay)
        if (active == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (active == true) 1 else 0)
        }
        dest.writeString(time)
        dest.writeInt(maxOrder)
        dest.writeDouble(maxPrice)
        dest.writeString(date)
        if (dayNumber == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(dayNumber)
        }
        dest.writeInt(currentOrder)
        dest.writeDouble(currentPrice)
    }
}

/**
 * The result is null when time or date is null, or when toLocalTime returns null. Otherwise the
 * converted date and time are paired and joined with LocalDateTime.of.
 */
val CartTimeslot.dateAndTime: LocalDateTime?
    get() = time
        ?.takeIf { date != null }
        ?.let { date!!.toDate() to it.toLocalTime() }
        ?.takeIf { it.second != null }
        ?.let { LocalDateTime.of(it.first, it.second) }
