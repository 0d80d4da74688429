package be.weltedex.data.model.response.product

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import be.weltedex.data.model.response.workspace.WorkSpaceOpeningHourSetting
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Group(
    val id: Long? = null,
    val name: String? = null,
    @SerialName("close_time") val closeTime: String? = null,
    @SerialName("receive_time") val receiveTime: String? = null,
    @SerialName("address_display") val addressDisplay: String? = null,
    @SerialName("timeslots") val timeSlots: List<WorkSpaceOpeningHourSetting>? = null,
    @SerialName("payment_mollie") val paymentMollie: Int = 0,
    @SerialName("payment_payconiq") val paymentPayconiq: Int = 0,
    @SerialName("payment_cash") val paymentCash: Int = 0,
    @SerialName("payment_factuur") val paymentFactuur: Int = 0,
    val type: Int? = null,
) : Parcelable {
    // closeTime cut before its last ':'
    fun time(): String? {
        return closeTime?.let {
            val index = it.lastIndexOf(":")
            // For "12:30:00" this returns "12:30".
            return it.substring(0, index)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order, and createFromParcel reads them back in exactly this
     * order, so any change here must be mirrored there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A nullable value gets a 1/0 presence flag first, so null survives the round trip instead
        // of turning into 0.
        if (id != null) {
            dest.writeInt(1)
            dest.writeLong(id)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(name)
        dest.writeString(closeTime)
        dest.writeString(receiveTime)
        dest.writeString(addressDisplay)

        // Layout is flag, count, then each entry, so an empty list comes back as empty rather than
        // null.
        if (timeSlots != null) {
            dest.writeInt(1)
            dest.writeInt(timeSlots.size)
            timeSlots.forEach {
                it.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }

        dest.writeInt(paymentMollie)
        dest.writeInt(paymentPayconiq)
        dest.writeInt(paymentCash)
        dest.writeInt(paymentFactuur)

        if (type != null) {
            dest.writeInt(1)
            dest.writeInt(type)
        } else {
            dest.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<Group> {
        override fun createFromParcel(parcel: Parcel): Group {
            return Group(
                id = if (parcel.readInt() != 0) parcel.readLong() else null,
                name = parcel.readString(),
                closeTime = parcel.readString(),
                receiveTime = parcel.readString(),
                addressDisplay = parcel.readString(),
                timeSlots = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val arrayList = ArrayList<WorkSpaceOpeningHourSetting>(size)
                    var currentIndex = size
                    // Reads exactly as many entries as writeToParcel wrote; a count mismatch would
                    // shift every field after it.
                    while (currentIndex != 0) {
                        arrayList.add(WorkSpaceOpeningHourSetting.CREATOR.createFromParcel(parcel))
                        currentIndex--
                    }
                    arrayList
                } else {
                    null
                },
                paymentMollie = parcel.readInt(),
                paymentPayconiq = parcel.readInt(),
                paymentCash = parcel.readInt(),
                paymentFactuur = parcel.readInt(),
                type = if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<Group?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Group> = Creator()

        val diff = object : DiffUtil.ItemCallback<Group>() {
            override fun areItemsTheSame(oldItem: Group, newItem: Group): Boolean {
                // Two groups whose id is null count as the same item.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Group, newItem: Group): Boolean {
                // Data class equality compares every constructor field, including the timeSlots
                // entries.
                return oldItem == newItem
            }
        }
    }
}
