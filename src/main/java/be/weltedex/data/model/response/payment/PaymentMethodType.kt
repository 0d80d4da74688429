package be.weltedex.data.model.response.payment

import android.content.Context
import be.weltedex.R

/**
 * How an order is paid: 0 online (Mollie), 1 Payconiq, 2 cash, 3 invoice.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class PaymentMethodType

/**
 * Null for a type outside 0 to 3.
 */
fun Int.getTextPaymentMethod(context: Context): String? =
    when (this) {
        0 -> R.string.payment_method_online
        1 -> R.string.payment_method_payconiq
        2 -> R.string.payment_method_cash
        3 -> R.string.payment_method_op_factuur
        else -> null
    }?.let { context.getString(it) }
