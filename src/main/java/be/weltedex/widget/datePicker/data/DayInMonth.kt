/*
 * Holds one cell of a month grid: an optional day number, mutable selected and enable flags, and a
 * DiffUtil callback for list updates.
 */
package be.weltedex.widget.datePicker.data

import androidx.recyclerview.widget.DiffUtil

data class DayInMonth(val day: Int? = null, var selected: Boolean = false, var enable: Boolean = true) {
    companion object {
        val diff = object : DiffUtil.ItemCallback<DayInMonth>() {
            override fun areItemsTheSame(oldItem: DayInMonth, newItem: DayInMonth): Boolean {
                // Cells are matched by day number alone, so any two cells with a null day count as
                // the same item.
                return oldItem.day == newItem.day
            }

            override fun areContentsTheSame(oldItem: DayInMonth, newItem: DayInMonth): Boolean {
                return oldItem == newItem
            }
        }
    }
}
