package be.weltedex.widget.datePicker.data

import androidx.annotation.IntDef
import java.util.Calendar

/**
 * A month as Calendar counts them, from 0 (January) to 11 (December).
 */
@IntDef(
    Calendar.JANUARY, Calendar.FEBRUARY, Calendar.MARCH, Calendar.APRIL, Calendar.MAY, Calendar.JUNE,
    Calendar.JULY, Calendar.AUGUST, Calendar.SEPTEMBER, Calendar.OCTOBER, Calendar.NOVEMBER, Calendar.DECEMBER
)
@Retention(AnnotationRetention.SOURCE)
annotation class Months
