/*
 * Shows a month-by-month calendar pager with previous and next buttons and a title naming the
 * month on screen. The month list is built in a task posted to the main looper, so it is filled
 * only after the constructor has returned. The list is then handed to `MonthAdapter`, which also
 * receives every selection and settings argument along with the listener. `currentPosition` is
 * shared by three parts: the posted setup sets it to the current month, the buttons step it, and
 * the scroll listener overwrites it with the first visible page.
 */
package be.weltedex.widget.datePicker

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import be.weltedex.coreSDK.extensions.backgroundTintSVG
import be.weltedex.data.model.response.cart.CartTimeSlotRP
import be.weltedex.data.model.response.cart.HolidayTime
import be.weltedex.data.model.response.product.Group
import be.weltedex.data.model.response.workspace.WorkspacePreferenceSettings
import be.weltedex.databinding.WidgetDatePickerBinding
import be.weltedex.template.utils.getTemplatePrimaryColor
import be.weltedex.widget.datePicker.data.DayInMonth
import be.weltedex.widget.datePicker.data.Month
import java.time.LocalDate
import java.util.Calendar

class DatePickerWidget(
    context: Context,
    attributeSet: AttributeSet? = null,
    private val daySelected: LocalDate? = null,
    private val holidayTimes: List<HolidayTime>? = null,
    private val groupDetail: Group? = null,
    private val preferenceSettings: WorkspacePreferenceSettings? = null,
    private val timeSlotSettings: CartTimeSlotRP? = null,
    private val dayWithTimeSlot: Map<String, Boolean>? = null,
    private val orderMode: Int,
    private val isGroupOrderMode: Boolean? = false,
    private val onDatePickerListener: ((Month, DayInMonth, Int) -> Unit)? = null,
) : ConstraintLayout(context, attributeSet) {
    /**
     * Passing `this` as the parent attaches the inflated layout directly into this
     * ConstraintLayout.
     */
    private val binding = WidgetDatePickerBinding.inflate(LayoutInflater.from(context), this)

    private val primaryColor by lazy { context.getTemplatePrimaryColor() }

    private val daysOfWeekAdapter by lazy {
        DaysOfWeekAdapter()
    }

    private val monthAdapter by lazy {
        MonthAdapter(
            daySelected,
            holidayTimes,
            groupDetail,
            preferenceSettings,
            timeSlotSettings,
            dayWithTimeSlot,
            orderMode,
            isGroupOrderMode,
            onDatePickerListener
        )
    }
    private val currentCalendar: Calendar = Calendar.getInstance()

    /**
     * Posting defers building the list until the current main-thread message, including this
     * constructor, has finished.
     */
    private val handle = Handler(Looper.getMainLooper())

    private val months = mutableListOf<Month>()

    private var currentPosition = 0
    private fun updateTitle(position: Int) {
        this.currentPosition = position
        binding.textMonthAndYear.text = months[this.currentPosition].longName
    }

    init {
        handle.post {
            // Months from five years before to five years after the current year
            val year = currentCalendar.get(Calendar.YEAR)
            // For current year Y this covers Y-5..Y+5 inclusive: 11 years and 132 months.
            // Calendar.MONTH is zero-based like the 0..11 loop, so March (2) sits at index 5*12+2
            // = 62.
            val start = year - 5
            val end = year + 5
            val monthCurrent =
                Month.create(year, currentCalendar.get(Calendar.MONTH))
            for (monthYear in start..end) {
                for (month in 0..11) {
                    months.add(
                        Month.create(monthYear, month)
                    )
                }
            }

            currentPosition = months.indexOfFirst { month ->
                month.month == monthCurrent.month && month.year == monthCurrent.year
            }
            monthAdapter.submitList(months)
            // Jumps to the current month without animation; the smooth scroll is kept for the
            // buttons.
            binding.pageMonth.scrollToPosition(currentPosition)
        }
        binding.daysOfWeek.adapter = daysOfWeekAdapter
        binding.pageMonth.run {
            adapter = monthAdapter
        }
        binding.btnMonthPrevious.backgroundTintSVG(primaryColor)
        binding.btnMonthPrevious.setOnClickListener {
            // The bounds checks keep the index within 0..months.size-1. Before the posted setup
            // runs the list is empty, so neither button moves.
            if (currentPosition > 0) {
                currentPosition--
                binding.pageMonth.smoothScrollToPosition(currentPosition)
            }
        }
        binding.btnMonthNext.setOnClickListener {
            if (currentPosition < months.size - 1) {
                currentPosition++
                binding.pageMonth.smoothScrollToPosition(currentPosition)
            }
        }
        binding.btnMonthNext.backgroundTintSVG(primaryColor)
        // Snapping settles the pager on a single month after each fling or smooth scroll.
        PagerSnapHelper().attachToRecyclerView(binding.pageMonth)

        binding.pageMonth.setOnScrollChangeListener { _, _, _, _, _ ->
            val llm = binding.pageMonth.layoutManager as LinearLayoutManager
            // The local value shadows the field; `updateTitle` writes it back, so the buttons then
            // step from the page actually shown.
            val currentPosition = llm.findFirstVisibleItemPosition()
            updateTitle(currentPosition)
        }
    }
}
