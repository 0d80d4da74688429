package be.weltedex.widget.datePicker

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import be.weltedex.R
import be.weltedex.config.PickUpOptionsType
import be.weltedex.coreSDK.base.BaseListAdapter
import be.weltedex.coreSDK.extensions.FORMAT_YYYYMMDD
import be.weltedex.coreSDK.extensions.textFormatRequest
import be.weltedex.coreSDK.extensions.toLocalTime
import be.weltedex.data.model.response.cart.CartTimeSlotRP
import be.weltedex.data.model.response.cart.HolidayTime
import be.weltedex.data.model.response.product.Group
import be.weltedex.data.model.response.product.isOpenForNow
import be.weltedex.data.model.response.workspace.WorkspacePreferenceSettings
import be.weltedex.data.model.response.workspace.getMinTimeOrderByOrderType
import be.weltedex.databinding.WidgetDayOfMonthBinding
import be.weltedex.template.utils.getTemplatePrimaryColor
import be.weltedex.widget.datePicker.data.DayInMonth
import be.weltedex.widget.datePicker.data.Month
import com.google.android.material.color.MaterialColors
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * The days of one month, after blanks for the weekdays before the 1st. A day can be picked only
 * when an order can still be placed for it:
 * - not in the past, nor within the restaurant's minimum lead time from now;
 * - not inside a holiday (its start and end days included);
 * - group orders: on a weekday the group is open (time slot status 1), and today only before the
 *   group's closing time;
 * - other orders: within the days ahead the restaurant takes orders for (day order, when above 0),
 *   before the time-slot settings' deadline (max_time, max_before days earlier, on max_days when
 *   given) when max_mode is on, and not on a day the server marks as having no time slot.
 */
class DaysOfMonthAdapter(
    private val month: Month,
    daySelected: LocalDate?,
    private val holidayTimes: List<HolidayTime>?,
    private val groupDetail: Group?,
    private val preferenceSettings: WorkspacePreferenceSettings?,
    private val timeSlotSettings: CartTimeSlotRP?,
    private val dayWithTimeSlot: Map<String, Boolean>?,
    private val orderMode: Int,
    private val isGroupOrderMode: Boolean?,
    private val onClickListener: ((Month, DayInMonth, Int) -> Unit)?,
) : BaseListAdapter<DayInMonth>(DayInMonth.diff, R.layout.widget_day_of_month) {

    private val days: List<DayInMonth> =
        List(month.daysFromStartOfWeekToFirstOfMonth()) { DayInMonth(enable = false) } +
            (1..month.daysInMonth).map { day ->
                val date = LocalDate.of(month.year, month.month + 1, day)
                DayInMonth(day, selected = date == daySelected, enable = isEnable(date))
            }

    init {
        submitList(days)
    }

    override fun bindData(view: View, data: DayInMonth, position: Int) {
        val binding = WidgetDayOfMonthBinding.bind(view)
        binding.dayOfWeek.apply {
            text = data.day?.toString().orEmpty()
            isEnabled = data.enable && data.day != null
            isSelected = data.selected
            alpha = if (isEnabled) 1f else DISABLED_ALPHA
            background = if (data.selected) GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(context.getTemplatePrimaryColor())
            } else null
            setTextColor(if (data.selected) Color.WHITE else MaterialColors.getColor(this, android.R.attr.textColorPrimary))
            setOnClickListener {
                if (!isEnabled) return@setOnClickListener
                days.forEach { it.selected = it === data }
                notifyDataSetChanged()
                onClickListener?.invoke(month, data, position)
            }
        }
    }

    private fun isEnable(date: LocalDate): Boolean {
        val now = LocalDateTime.now()
        if (date.isBefore(now.toLocalDate())) return false
        if (holidayTimes?.any { it.covers(date) } == true) return false

        if (isGroupOrderMode == true) {
            val open = groupDetail?.timeSlots?.find { it.dayNumber == date.dayOfWeek.value }?.status == 1
            return open && (date != now.toLocalDate() || groupDetail.isOpenForNow())
        }

        val leadMinutes = preferenceSettings?.getMinTimeOrderByOrderType(orderMode) ?: 0L
        if (date.isBefore(now.plusMinutes(leadMinutes).toLocalDate())) return false

        val dayOrder = if (orderMode == PickUpOptionsType.Delivery.value) preferenceSettings?.deliveryDayOrder
        else preferenceSettings?.takeoutDayOrder
        if (dayOrder != null && dayOrder > 0 && date.isAfter(now.toLocalDate().plusDays(dayOrder.toLong()))) return false

        timeSlotSettings?.takeIf { it.maxMode == true }?.let { settings ->
            val maxTime = settings.maxTime.toLocalTime()
            val applies = settings.maxDays.isNullOrEmpty() || settings.maxDays.contains(date.dayOfWeek.value)
            if (maxTime != null && applies &&
                now.isAfter(date.minusDays(settings.maxBefore.toLong()).atTime(maxTime))
            ) return false
        }

        return dayWithTimeSlot?.get(date.textFormatRequest(FORMAT_YYYYMMDD)) != false
    }

    private fun HolidayTime.covers(date: LocalDate): Boolean {
        val start = startTime.toLocalDateOrNull() ?: return false
        val end = endTime.toLocalDateOrNull() ?: return false
        return !date.isBefore(start) && !date.isAfter(end)
    }

    /**
     * Holiday times come as "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss"; only the day counts.
     */
    private fun String?.toLocalDateOrNull(): LocalDate? =
        this?.let { runCatching { LocalDate.parse(it.take(FORMAT_YYYYMMDD.length)) }.getOrNull() }

    companion object {
        private const val DISABLED_ALPHA = 0.3f
    }
}
