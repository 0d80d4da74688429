package be.weltedex.data.model.response.payment

/**
 * A selectable way to pay: 0 Bancontact, 1 iDEAL, 2 Mastercard, 3 Visa, 4 Payconiq, 5 cash or
 * invoice.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class PaymentMethodItemType
