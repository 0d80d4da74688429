/*
 * Bundles a required History order record with optional PaymentLinks into one parcelable,
 * kotlinx-serializable value.
 */
package be.weltedex.data.model.response.payment

import android.os.Parcelable
import be.weltedex.data.model.response.history.History
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class OnlinePaymentCombine(
    val orderDetail: History,
    val paymentLinks: PaymentLinks? = null
) : Parcelable
