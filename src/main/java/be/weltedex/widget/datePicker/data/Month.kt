/*
 * Describes one calendar month for the date picker: a "MMM yyyy" label, zero-based month, year,
 * week length, day count and a Calendar on the first of the month. create builds instances from
 * the current Calendar. The CREATOR and writeToParcel pair carries them across a Parcel. diff
 * matches months by month and year, and daysFromStartOfWeekToFirstOfMonth counts the blank cells
 * before day 1.
 */
package be.weltedex.widget.datePicker.data

import android.os.Parcel
import android.os.Parcelable

import androidx.recyclerview.widget.DiffUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class Month(
    val longName: String,
    @Months val month: Int,
    val year: Int,
    val daysInWeek: Int,
    val daysInMonth: Int,
    val timeInMillis: Long,
    val firstOfMonth: Calendar
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Month> {
            // Fields are read in exactly the order writeToParcel writes them; reordering either
            // side scrambles the values.
            override fun createFromParcel(parcel: Parcel): Month {
                return Month(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readSerializable() as Calendar
                )
            }

            override fun newArray(size: Int): Array<Month?> {
                return arrayOfNulls(size)
            }
        }

        private fun getSimpleFormat(): SimpleDateFormat {
            return SimpleDateFormat("MMM yyyy", Locale.getDefault())
        }

        fun create(year: Int, @Months month: Int): Month {
            val calInstance = Calendar.getInstance()
            calInstance.set(Calendar.YEAR, year)
            calInstance.set(Calendar.MONTH, month)
            // Only year, month and day are set, so the time of day comes from the current clock,
            // and timeInMillis and stableId carry it.
            calInstance.set(Calendar.DAY_OF_MONTH, 1)
            // Makes weeks start on Monday, which daysFromStartOfWeekToFirstOfMonth relies on.
            calInstance.firstDayOfWeek = Calendar.MONDAY

            return Month(
                getSimpleFormat().format(calInstance.time),
                calInstance.get(Calendar.MONTH),
                calInstance.get(Calendar.YEAR),
                calInstance.getMaximum(Calendar.DAY_OF_WEEK),
                calInstance.getActualMaximum(Calendar.DAY_OF_MONTH),
                calInstance.timeInMillis,
                calInstance
            )
        }

        val diff = object : DiffUtil.ItemCallback<Month>() {
            override fun areItemsTheSame(oldItem: Month, newItem: Month): Boolean {
                // Months are the same item when month and year match, even if the label or time
                // differs.
                return oldItem.month == newItem.month && oldItem.year == newItem.year
            }

            override fun areContentsTheSame(oldItem: Month, newItem: Month): Boolean {
                return oldItem == newItem
            }
        }
    }

    val stableId: Long
        get() = firstOfMonth.timeInMillis

    fun daysFromStartOfWeekToFirstOfMonth(): Int {
        val dayOfWeek = firstOfMonth.get(Calendar.DAY_OF_WEEK)
        // Example: a month starting on Sunday gives 1 - 2 = -1, which wraps to 6 leading cells; a
        // month starting on Wednesday gives 4 - 2 = 2.
        var difference = dayOfWeek - firstOfMonth.firstDayOfWeek
        if (difference < 0) {
            difference += daysInWeek
        }
        return difference
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(longName)
        dest.writeInt(month)
        dest.writeInt(year)
        dest.writeInt(daysInWeek)
        dest.writeInt(daysInMonth)
        dest.writeLong(timeInMillis)
        dest.writeSerializable(firstOfMonth)
    }
}
