package be.weltedex.feature.home.tabCart.dialog

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Marks an Int that tells which check refused some cart products: 1 the chosen date, 2 the chosen
 * time slot; 0 means nothing is pending.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ConfirmDateTimeSlotType
