package be.weltedex.coreSDK.utils.dateTime

import com.google.android.material.datepicker.CalendarConstraints
import kotlinx.parcelize.Parcelize

/**
 * Lets the date picker choose only days from minimumDate to maximumDate (UTC milliseconds).
 */
@Parcelize
class RangeValidator(private val minimumDate: Long, private val maximumDate: Long) :
    CalendarConstraints.DateValidator {
    override fun isValid(date: Long): Boolean = date in minimumDate..maximumDate
}
