package be.weltedex.ui

/**
 * The codes of MainActivityViewModel.paymentDialogType's first value that MainActivity answers
 * with a dialog (the cart check posts 1 when the order is confirmed, 2 when its payment failed,
 * 3 otherwise).
 */
object PaymentDialogType {
    const val PAYMENT_FAILED = 2
    const val CANCEL_ORDER = 3
}
