/*
 * Holds one opening-hour entry read from JSON by kotlinx.serialization, with snake_case keys
 * mapped to properties, and passable between Android components through Parcelize. Its companion
 * DiffUtil callback lets a RecyclerView adapter match rows by type and rebind only the changed
 * ones.
 */
package be.weltedex.data.model.response.workspace

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class WorkSpaceOpeningHour(
    val type: Int? = null,
    @SerialName("type_display")
    val typeDisplay: String? = null,
    val active: Boolean = false,
    @SerialName("timeslots")
    val timeSlots: List<WorkSpaceOpeningHourSetting>? = null
) : Parcelable {

    companion object {
        val diff = object : DiffUtil.ItemCallback<WorkSpaceOpeningHour>() {
            override fun areItemsTheSame(
                oldItem: WorkSpaceOpeningHour,
                newItem: WorkSpaceOpeningHour
            ): Boolean {
                // Rows count as the same item when their type matches, even if both are null.
                return oldItem.type == newItem.type
            }

            override fun areContentsTheSame(
                oldItem: WorkSpaceOpeningHour,
                newItem: WorkSpaceOpeningHour
            ): Boolean {
                // Data-class equality compares all four constructor fields, including timeSlots
                // through the list's equals, so any change to a slot rebinds the row.
                return oldItem == newItem
            }
        }
    }
}
