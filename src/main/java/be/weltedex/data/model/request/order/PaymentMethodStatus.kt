package be.weltedex.data.model.request.order

import android.content.Context
import be.weltedex.R

/**
 * Payment status of an order: 2 paid, 4 failed; any other status is still pending.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class PaymentMethodStatus

fun Int.getTextPaymentStatus(context: Context): String? =
    context.getString(
        when (this) {
            2 -> R.string.payment_status_paid
            4 -> R.string.payment_status_failed
            else -> R.string.payment_status_pending
        }
    )
