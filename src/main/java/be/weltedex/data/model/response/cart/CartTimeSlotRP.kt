/*
 * Holds one cart time-slot configuration that kotlinx.serialization decodes from JSON, with
 * snake_case keys mapped onto properties through SerialName, and lets Android components pass it
 * around as a Parcelable with a hand-written layout. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in exactly the same order. Each nullable non-string field is preceded by
 * an int presence flag, and lists also carry their size. Nested timeslots are written and read
 * through CartTimeslot's own writeToParcel and CREATOR.
 */
package be.weltedex.data.model.response.cart

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any key missing from the JSON falls back to the defaults below: null for most fields, and 0 for
 * maxBefore.
 */
@Serializable
data class CartTimeSlotRP(
    val id: Long? = null,
    val type: Long? = null,
    @SerialName("type_display")
    val typeDisplay: String? = null,
    @SerialName("order_per_slot")
    val orderPerSlot: Long? = null,
    @SerialName("max_price_per_slot")
    val maxPricePerSlot: String? = null,
    @SerialName("interval_slot")
    val intervalSlot: Long? = null,
    @SerialName("max_mode")
    val maxMode: Boolean? = null,
    @SerialName("max_time")
    val maxTime: String? = null,
    @SerialName("max_before")
    val maxBefore: Int = 0,
    @SerialName("max_days")
    val maxDays: List<Int>? = null,
    val timeslots: List<CartTimeslot>? = null,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing the flag first lets the reader tell null apart from a value. For example, id =
        // 42 writes 1 then 42, while a null id writes only 0.
        if (id != null) {
            dest.writeInt(1)
            dest.writeLong(id)
        } else {
            dest.writeInt(0)
        }
        if (type != null) {
            dest.writeInt(1)
            dest.writeLong(type)
        } else {
            dest.writeInt(0)
        }
        // Parcel.writeString accepts null and readString returns it, so string fields need no
        // presence flag.
        dest.writeString(typeDisplay)
        if (orderPerSlot != null) {
            dest.writeInt(1)
            dest.writeLong(orderPerSlot)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(maxPricePerSlot)
        if (intervalSlot != null) {
            dest.writeInt(1)
            dest.writeLong(intervalSlot)
        } else {
            dest.writeInt(0)
        }
        if (maxMode != null) {
            dest.writeInt(1)
            // Three states are kept apart: true writes 1,1, false writes 1,0 and null writes a
            // single 0.
            dest.writeInt(if (maxMode) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(maxTime)
        // maxBefore is non-null, so it is written without a flag, and the reader takes the int
        // directly.
        dest.writeInt(maxBefore)
        if (maxDays != null) {
            dest.writeInt(1)
            // maxDays = [1, 3] writes 1, 2, 1, 3. An empty list writes 1, 0, which the reader
            // keeps distinct from null.
            dest.writeInt(maxDays.size)
            maxDays.forEach { dest.writeInt(it) }
        } else {
            dest.writeInt(0)
        }
        if (timeslots != null) {
            dest.writeInt(1)
            dest.writeInt(timeslots.size)
            // Elements are written inline one after another, so the reader must take exactly size
            // elements through CartTimeslot.CREATOR.
            timeslots.forEach { it.writeToParcel(dest, 0) }
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartTimeSlotRP> =
            object : Parcelable.Creator<CartTimeSlotRP> {
                override fun createFromParcel(parcel: Parcel) =
                    CartTimeSlotRP(
                        id = if (parcel.readInt() != 0) parcel.readLong() else null,
                        type = if (parcel.readInt() != 0) parcel.readLong() else null,
                        typeDisplay = parcel.readString(),
                        orderPerSlot = if (parcel.readInt() != 0) parcel.readLong() else null,
                        maxPricePerSlot = parcel.readString(),
                        intervalSlot = if (parcel.readInt() != 0) parcel.readLong() else null,
                        maxMode = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                        maxTime = parcel.readString(),
                        maxBefore = parcel.readInt(),
                        maxDays = if (parcel.readInt() != 0) ArrayList<Int>().apply {
                            // The size is read only after a nonzero flag, matching the writer.
                            val len = parcel.readInt()
                            repeat(len) {
                                add(parcel.readInt())
                            }
                        } else {
                            null
                        },
                        timeslots = if (parcel.readInt() != 0) ArrayList<CartTimeslot>().apply {
                            val len = parcel.readInt()
                            repeat(len) {
                                add(CartTimeslot.CREATOR.createFromParcel(parcel))
                            }
                        } else {
                            null
                        },
                    )

                // Returns an array of nulls of the requested size.
                override fun newArray(size: Int): Array<CartTimeSlotRP?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
