/*
 * Serializable request body with an order's payment method, payment status and total paid; each
 * field is nullable and defaults to null, so callers set only what applies.
 */
package be.weltedex.data.model.request.order

import be.weltedex.data.model.response.payment.PaymentMethodType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderPaymentMethodRQ(

    @PaymentMethodType
    @SerialName("payment_method")
    val paymentMethod: Int? = null,

    @PaymentMethodStatus
    @SerialName("payment_status")
    val paymentStatus: Int? = null,

    @SerialName("total_paid")
    val totalPaid: Double? = null
)
