/*
 * Holds a workspace's date-related settings and lets them travel both through kotlinx
 * serialization and through an Android Parcel. writeToParcel writes the five fields in declaration
 * order, each as an int presence flag (1 or 0) followed by its content only when the flag is 1.
 * Creator.createFromParcel reads the same sequence back, so the two methods must change together.
 * Lists and maps are written with their size first, then their entries.
 */
package be.weltedex.data.model.response.workspace

import android.os.Parcel
import android.os.Parcelable
import be.weltedex.data.model.response.cart.CartTimeSlotRP
import be.weltedex.data.model.response.cart.HolidayTime
import be.weltedex.data.model.response.product.Group
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class WorkSpaceDateSettings(
    val groupDetail: Group? = null,
    val holidayTime: List<HolidayTime>? = null,
    val preferenceSettings: WorkspacePreferenceSettings? = null,
    val cartTimeSlot: CartTimeSlotRP? = null,
    val dayWithTimeSlot: Map<String, Boolean>? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkSpaceDateSettings> = Creator()
    }

    class Creator : Parcelable.Creator<WorkSpaceDateSettings> {
        override fun createFromParcel(parcel: Parcel): WorkSpaceDateSettings {
            // Constructor arguments are evaluated left to right, so the reads below consume the
            // parcel in the same order writeToParcel produced it.
            return WorkSpaceDateSettings(
                parcel.readInt().takeIf { it != 0 }?.let { Group.CREATOR.createFromParcel(parcel) },
                if (parcel.readInt() != 0) ArrayList<HolidayTime>().apply {
                    repeat(parcel.readInt()) {
                        add(
                            parcelableCreator<HolidayTime>().createFromParcel(parcel)
                        )
                    }
                } else null,
                parcel.readInt().takeIf { it != 0 }
                    ?.let { WorkspacePreferenceSettings.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }
                    ?.let { CartTimeSlotRP.CREATOR.createFromParcel(parcel) },
                if (parcel.readInt() != 0) LinkedHashMap<String, Boolean>().apply {
                    // An empty map round-trips as flag 1, size 0, and comes back as an empty map
                    // rather than null.
                    repeat(parcel.readInt()) {
                        put(
                            parcel.readString()!!,
                            parcel.readInt() != 0
                        )
                    }
                } else null
            )
        }

        override fun newArray(size: Int): Array<WorkSpaceDateSettings?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (groupDetail != null) {
                writeInt(1)
                // Nested objects are written with flags 0 rather than passing the caller's flags
                // on.
                groupDetail.writeToParcel(this, 0)
            } else
                writeInt(0)
            if (holidayTime != null) {
                writeInt(1)
                // The count must precede the items because createFromParcel uses it to know how
                // many to read.
                writeInt(holidayTime.size)
                holidayTime.forEach {
                    it.writeToParcel(this, 0)
                }
            } else
                writeInt(0)
            if (preferenceSettings != null) {
                writeInt(1)
                preferenceSettings.writeToParcel(this, 0)
            } else
                writeInt(0)
            if (cartTimeSlot != null) {
                writeInt(1)
                cartTimeSlot.writeToParcel(this, 0)
            } else
                writeInt(0)
            if (dayWithTimeSlot != null) {
                writeInt(1)
                writeInt(dayWithTimeSlot.size)
                dayWithTimeSlot.forEach {
                    writeString(it.key)
                    // A Boolean is stored as 1 or 0, and the reader treats any non-zero value as
                    // true.
                    writeInt(if (it.value) 1 else 0)
                }
            } else
                writeInt(0)
        }
    }
}
