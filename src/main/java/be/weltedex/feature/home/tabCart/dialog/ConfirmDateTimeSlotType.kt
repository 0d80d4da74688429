package be.weltedex.feature.home.tabCart.dialog

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Which check refused some cart products: the chosen date or the chosen time slot. NONE means
 * nothing is pending.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ConfirmDateTimeSlotType {
    companion object {
        const val NONE = 0
        const val DATE_SLOT = 1
        const val TIME_SLOT = 2
    }
}
