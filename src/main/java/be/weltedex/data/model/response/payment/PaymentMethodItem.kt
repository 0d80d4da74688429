/*
 * Carries one payment method entry and flattens it into a Parcel by hand, with a DiffUtil callback
 * for list adapters. writeToParcel and CREATOR depend on the same field order.
 */
package be.weltedex.data.model.response.payment

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodItem(
    val name: String? = null,
    val settingPaymentId: Long? = null,
    @PaymentMethodItemType
    val type: Int,
    @PaymentMethodType
    val paymentMethodType: Int,
    val logo: Int
) : Parcelable {

    /**
     * Fields are written in the exact order CREATOR reads them, so reordering either side shifts
     * every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // A null id is written as a single 0, and a present id as 1 followed by the long, so 42
        // becomes 1, 42.
        settingPaymentId?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeInt(type)
        parcel.writeInt(paymentMethodType)
        parcel.writeInt(logo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        val diff = object : DiffUtil.ItemCallback<PaymentMethodItem>() {
            override fun areItemsTheSame(oldItem: PaymentMethodItem, newItem: PaymentMethodItem): Boolean {
                // Identity rests on type alone, so two entries sharing a type are matched as one
                // row.
                return oldItem.type == newItem.type
            }

            // Items of the same type are always treated as unchanged
            override fun areContentsTheSame(
                oldItem: PaymentMethodItem,
                newItem: PaymentMethodItem
            ): Boolean {
                return true
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentMethodItem> {
            override fun createFromParcel(parcel: Parcel): PaymentMethodItem {
                return PaymentMethodItem(
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<PaymentMethodItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
