/*
 * Bundles two nullable History records, one for the order and one for the payment, into a single
 * value that can be parcelled between Android components or serialized with kotlinx.
 */
package be.weltedex.data.model.response.payment

import android.os.Parcelable
import be.weltedex.data.model.response.history.History
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class CashPaymentCombine(
    val orderDetail: History?,
    val paymentDetail: History?
) : Parcelable
