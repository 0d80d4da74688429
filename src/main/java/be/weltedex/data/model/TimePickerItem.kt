/*
 * Describes one time slot in a picker and a DiffUtil callback that pairs slots by their time text.
 */
package be.weltedex.data.model

import androidx.recyclerview.widget.DiffUtil

data class TimePickerItem(
    val time: String = "12:00",
    val enable: Boolean = true,
    var selected: Boolean = false,
) {
    companion object {
        val diff = object : DiffUtil.ItemCallback<TimePickerItem>() {
            override fun areItemsTheSame(oldItem: TimePickerItem, newItem: TimePickerItem): Boolean {
                // Slots are paired by time string, so duplicate times in one list cannot be told
                // apart.
                return oldItem.time == newItem.time
            }

            override fun areContentsTheSame(oldItem: TimePickerItem, newItem: TimePickerItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
