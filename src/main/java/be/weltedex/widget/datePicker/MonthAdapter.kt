/*
 * Binds each Month row to a nested DaysOfMonthAdapter. Each row gets the same holiday, group,
 * preference, time-slot, day-availability and order-mode values and click callback, so the whole
 * picker reads one configuration. Only the selected date is filtered per row, so the selection
 * shows in a single month.
 */
package be.weltedex.widget.datePicker

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import be.weltedex.R
import be.weltedex.coreSDK.base.BaseListAdapter
import be.weltedex.data.model.response.cart.CartTimeSlotRP
import be.weltedex.data.model.response.cart.HolidayTime
import be.weltedex.data.model.response.product.Group
import be.weltedex.data.model.response.workspace.WorkspacePreferenceSettings
import be.weltedex.databinding.WidgetDaysOfMonthBinding
import be.weltedex.widget.datePicker.data.DayInMonth
import be.weltedex.widget.datePicker.data.Month

import java.time.LocalDate

class MonthAdapter(
    private val daySelected: LocalDate? = null,
    private val holidayTimes: List<HolidayTime>? = null,
    private val groupDetail: Group? = null,
    private val preferenceSettings: WorkspacePreferenceSettings? = null,
    private val timeSlotSettings: CartTimeSlotRP? = null,
    private val dayWithTimeSlot: Map<String, Boolean>? = null,
    private val orderMode: Int,
    private val isGroupOrderMode: Boolean? = false,
    private val onClickListener: ((Month, DayInMonth, Int) -> Unit)? = null
) : BaseListAdapter<Month>(Month.diff, layout = R.layout.widget_days_of_month) {
    override fun bindData(view: View, data: Month, index: Int) {
        val binding: WidgetDaysOfMonthBinding = WidgetDaysOfMonthBinding.bind(view)

        // The selected day is only passed to the month that contains it
        val newDaySelected = if (daySelected != null) {
            when {
                // Month.month is zero-based like Calendar, while LocalDate.monthValue is 1-based.
                // For example, March 2024 has data.month 2, and a selected 2024-03-15 has
                // monthValue 3, so the pair matches only after adding 1.
                daySelected.monthValue == data.month + 1 && daySelected.year == data.year -> {
                    daySelected
                }
                else -> null
            }
        } else null

        // A fresh inner adapter is built on every bind, so a recycled row view never keeps the
        // previous month's days.
        binding.daysOfMonth.adapter = DaysOfMonthAdapter(
            data,
            newDaySelected,
            holidayTimes,
            groupDetail,
            preferenceSettings,
            timeSlotSettings,
            dayWithTimeSlot,
            orderMode,
            isGroupOrderMode,
            onClickListener
        )
    }
}
