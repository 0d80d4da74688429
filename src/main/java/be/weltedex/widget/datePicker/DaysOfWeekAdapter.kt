/*
 * Supplies the weekday header row of the date picker as Calendar DAY_OF_WEEK constants, starting
 * from a configurable first day. The list is built once in `init`. Each bind points a shared
 * Calendar at that day and shows its short name cut to two uppercase letters.
 */
package be.weltedex.widget.datePicker

import android.view.View
import be.weltedex.R
import be.weltedex.coreSDK.base.BaseListAdapter
import be.weltedex.databinding.WidgetItemDayOfWeekBinding
import be.weltedex.feature.walkthrough.intDiffUtil
import java.util.Calendar
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.MONDAY
import java.util.Calendar.SHORT
import java.util.Locale

class DaysOfWeekAdapter(private val mFirstDayOfWeek: Int = MONDAY) :
    BaseListAdapter<Int>(
        intDiffUtil,
        R.layout.widget_item_day_of_week
    ) {
    /**
     * One Calendar is shared by every bind and is mutated on each call, so binds depend on being
     * run one at a time.
     */
    private val calendar: Calendar = Calendar.getInstance().also {
        it.firstDayOfWeek = mFirstDayOfWeek
    }

    init {
        // For the Gregorian calendar this maximum is 7, giving seven positions.
        val daysInWeek = calendar.getMaximum(DAY_OF_WEEK)
        submitList((0 until daysInWeek).map { position ->
            positionToDayOfWeek(position, daysInWeek)
        })
    }

    override fun bindData(view: View, data: Int, position: Int) {
        val binding = WidgetItemDayOfWeekBinding.bind(view)
        calendar.set(DAY_OF_WEEK, data)
        binding.dayOfWeek.text =
            (calendar.getDisplayName(DAY_OF_WEEK, SHORT, Locale.getDefault()) ?: "").let {
                // For example, "Mon" becomes "MO". Names of two characters or fewer are kept as
                // they are, without uppercasing, and a null name becomes an empty string.
                if (it.length > 2) it.substring(0, 2).uppercase(Locale.getDefault()) else it
            }
    }

    // Wraps the shifted index back into the 1..daysOfWeek range of Calendar days
    private fun positionToDayOfWeek(position: Int, daysOfWeek: Int): Int {
        // With MONDAY (2), positions 0..6 give indexes 2..8; 8 wraps to 1 (SUNDAY), producing
        // 2,3,4,5,6,7,1.
        val index = mFirstDayOfWeek + position
        return if (index > daysOfWeek) index - daysOfWeek else index
    }
}
