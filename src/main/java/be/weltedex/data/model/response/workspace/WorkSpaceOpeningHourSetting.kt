/*
 * Holds one workspace opening-hour setting that is read from JSON with snake_case keys and can be
 * passed between Android components as a Parcelable. writeToParcel and Creator.createFromParcel
 * must handle the fields in the same order (id, startTime, endTime, dayNumber, dayNumberDisplay,
 * status, listTime), or every later read is shifted. The companion holds two DiffUtil callbacks
 * for list adapters: one compares settings and one compares time pairs.
 */
package be.weltedex.data.model.response.workspace

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WorkSpaceOpeningHourSetting(

    val id: Long?=null,

    @SerialName("start_time")
    val startTime: String?=null,

    @SerialName("end_time")
    val endTime: String?=null,

    @SerialName("day_number")
    val dayNumber: Int?=null,

    @SerialName("day_number_display")
    val dayNumberDisplay: String?=null,

    val status: Int?=null,

    var listTime: List<Pair<String?, String?>>?=null,
):Parcelable
{
    override fun describeContents() = 0

    // Nullable values are written as a presence flag (1/0) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id?.let {id ->
            parcel.writeInt(1)
            parcel.writeLong(id)
        } ?: parcel.writeInt(0)

        // Strings need no presence flag because writeString and readString carry null themselves.
        parcel.writeString(startTime)

        parcel.writeString(endTime)

        dayNumber?.let {dayNumber ->
            parcel.writeInt(1)
            parcel.writeInt(dayNumber)
        } ?: parcel.writeInt(0)

        parcel.writeString(dayNumberDisplay)

        status?.let {status ->
            parcel.writeInt(1)
            parcel.writeInt(status)
        }?: parcel.writeInt(0)

        listTime?.let {listTime ->
            parcel.writeInt(1)
            // The count follows the flag, so an empty list (1, 0) stays distinct from a null list
            // (0); for example, two pairs write 1, 2, pair, pair.
            parcel.writeInt(listTime.size)
            listTime.forEach {pair ->
                parcel.writeSerializable(pair)
            }
        } ?: parcel.writeInt(0)
    }

    companion object {
        val diff = object : DiffUtil.ItemCallback<WorkSpaceOpeningHourSetting>() {
            override fun areItemsTheSame(oldItem: WorkSpaceOpeningHourSetting, newItem: WorkSpaceOpeningHourSetting): Boolean {
                // Settings are the same item when their ids match, so two settings with null ids
                // also match.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: WorkSpaceOpeningHourSetting, newItem: WorkSpaceOpeningHourSetting): Boolean {
                // Data class equality compares all seven constructor properties, including
                // listTime.
                return  oldItem == newItem
            }
        }

        val timeDiff = object : DiffUtil.ItemCallback<Pair<String?, String?>>() {
            override fun areItemsTheSame(oldItem: Pair<String?, String?>, newItem: Pair<String?, String?>): Boolean {
                // Pairs have no id, so identity is full equality, and an edited pair shows as a
                // removal plus an insertion.
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Pair<String?, String?>, newItem: Pair<String?, String?>): Boolean {
                return oldItem == newItem
            }
        }

        @JvmField
        val CREATOR = Creator()
    }

    class Creator: Parcelable.Creator<WorkSpaceOpeningHourSetting> {
        override fun createFromParcel(parcel: Parcel): WorkSpaceOpeningHourSetting {
            var id: Long?=null
            // The flag must be consumed even when it is 0; the value is read only when the flag is
            // non-zero.
            parcel.readInt().takeIf { it != 0 }?.let {
                id = parcel.readLong()
            }

            var startTime: String?=parcel.readString()

            var endTime: String?=parcel.readString()

            var dayNumber: Int?=null
            parcel.readInt().takeIf { it != 0 }?.let {
                dayNumber =parcel.readInt()
            }

            var dayNumberDisplay: String?=parcel.readString()

            var status: Int?=null
            parcel.readInt().takeIf { it != 0 }?.let {
                status = parcel.readInt()
            }

            var listTime:ArrayList<Pair<String?, String?>>?=null

            parcel.readInt().takeIf { it != 0 }?.let {
                listTime = arrayListOf<Pair<String?, String?>>().apply {
                    // The range end is read once before looping, so it consumes exactly the count
                    // written in writeToParcel.
                    for (i in 0 until parcel.readInt()){
                        // The cast is unchecked; elements come back as whatever readSerializable
                        // returns.
                        add(parcel.readSerializable() as Pair<String?, String?>)
                    }
                }
            }
            return WorkSpaceOpeningHourSetting(
                id = id,
                startTime = startTime,
                endTime = endTime,
                dayNumber = dayNumber,
                dayNumberDisplay = dayNumberDisplay,
                status = status,
                listTime = listTime,
            )
        }

        override fun newArray(size: Int): Array<WorkSpaceOpeningHourSetting?> {
            // Required by Parcelable.Creator for building typed arrays; the slots start as null.
            return arrayOfNulls(size)
        }
    }

}
