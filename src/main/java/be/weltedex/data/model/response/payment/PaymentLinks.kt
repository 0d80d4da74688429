/*
 * Holds a payment id and url decoded from JSON, where the id comes from the "payment_id" key, and
 * passes them between Android components by writing both strings to a Parcel and reading them
 * back.
 */
package be.weltedex.data.model.response.payment

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentLinks(
    @SerialName("payment_id")
    val paymentId: String? = null,
    val url: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentLinks> = object : Parcelable.Creator<PaymentLinks> {
            override fun createFromParcel(parcel: Parcel): PaymentLinks {
                // Reads in the same order that writeToParcel writes, paymentId then url; changing
                // either order swaps the two fields.
                return PaymentLinks(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<PaymentLinks?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentId)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        // Only strings are written, so no special content flags are reported.
        return 0
    }
}
