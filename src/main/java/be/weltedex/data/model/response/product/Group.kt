/*
 * Group describes a group as received from JSON and passed between Android components as a
 * Parcelable, with close time, per-day time slots, four payment flags and a type. writeToParcel
 * and Creator.createFromParcel must keep the same field order and the same 0/1 presence markers,
 * or every later read shifts. The extension functions use these fields to decide whether the group
 * is open right now, whether it offers delivery, and which payment methods to show. The diff
 * callback lets list adapters match groups by id and redraw them when any field differs.
 */
package be.weltedex.data.model.response.product

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import be.weltedex.R
import be.weltedex.config.PickUpOptionsType
import be.weltedex.coreSDK.extensions.toLocalTime
import be.weltedex.data.model.response.payment.PaymentMethod
import be.weltedex.data.model.response.payment.PaymentMethodItem
import be.weltedex.data.model.response.workspace.WorkSpaceOpeningHourSetting
import java.time.LocalDateTime
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Group(
    val id: Long? = null,
    val name: String? = null,
    @SerialName("close_time") val closeTime: String? = null,
    @SerialName("receive_time") val receiveTime: String? = null,
    @SerialName("address_display") val addressDisplay: String? = null,
    @SerialName("timeslots") val timeSlots: List<WorkSpaceOpeningHourSetting>? = null,
    @SerialName("payment_mollie") val paymentMollie: Int = 0,
    @SerialName("payment_payconiq") val paymentPayconiq: Int = 0,
    @SerialName("payment_cash") val paymentCash: Int = 0,
    @SerialName("payment_factuur") val paymentFactuur: Int = 0,
    val type: Int? = null,
) : Parcelable {
    // closeTime cut before its last ':'
    fun time(): String? {
        return closeTime?.let {
            // For "18:30:00" the last ':' is at index 5, so the result is "18:30"; the inner
            // return exits time() itself, and a null closeTime gives null through the safe call.
            val index = it.lastIndexOf(":")
            return it.substring(0, index)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable id, list or type is preceded by an int marker, 1 when present and 0 when null,
     * and strings go through writeString directly; createFromParcel reads fields in exactly this
     * sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id != null) {
            dest.writeInt(1)
            dest.writeLong(id)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(name)
        dest.writeString(closeTime)
        dest.writeString(receiveTime)
        dest.writeString(addressDisplay)

        // The list is written as marker, size, then each element through its own writeToParcel
        // with flags 0, so the reader can tell a null list from an empty one.
        if (timeSlots != null) {
            dest.writeInt(1)
            dest.writeInt(timeSlots.size)
            timeSlots.forEach {
                it.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }

        dest.writeInt(paymentMollie)
        dest.writeInt(paymentPayconiq)
        dest.writeInt(paymentCash)
        dest.writeInt(paymentFactuur)

        if (type != null) {
            dest.writeInt(1)
            dest.writeInt(type)
        } else {
            dest.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<Group> {
        override fun createFromParcel(parcel: Parcel): Group {
            // Kotlin evaluates named arguments in the order they are written, so these reads
            // follow the order used in writeToParcel.
            return Group(
                id = if (parcel.readInt() != 0) parcel.readLong() else null,
                name = parcel.readString(),
                closeTime = parcel.readString(),
                receiveTime = parcel.readString(),
                addressDisplay = parcel.readString(),
                timeSlots = if (parcel.readInt() != 0) {
                    // The loop counts down from size and reads one element per pass with the
                    // element's CREATOR; a size of 0 gives an empty list, not null, because the
                    // marker was 1.
                    val size = parcel.readInt()
                    val arrayList = ArrayList<WorkSpaceOpeningHourSetting>(size)
                    var currentIndex = size
                    while (currentIndex != 0) {
                        arrayList.add(WorkSpaceOpeningHourSetting.CREATOR.createFromParcel(parcel))
                        currentIndex--
                    }
                    arrayList
                } else {
                    null
                },
                paymentMollie = parcel.readInt(),
                paymentPayconiq = parcel.readInt(),
                paymentCash = parcel.readInt(),
                paymentFactuur = parcel.readInt(),
                type = if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<Group?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Group> = Creator()

        /**
         * Items match by id, so two groups that both have a null id count as the same item;
         * contents match by data-class equality over all constructor properties.
         */
        val diff = object : DiffUtil.ItemCallback<Group>() {
            override fun areItemsTheSame(oldItem: Group, newItem: Group): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Group, newItem: Group): Boolean {
                return oldItem == newItem
            }
        }
    }
}

/**
 * A null receiver counts as closed.
 */
fun Group?.isOpenForNow(): Boolean {
    if (this == null) return false

    val closeTimeFormat = closeTime.toLocalTime()
    val localTime = LocalDateTime.now()
    // dayOfWeek.value runs from 1 for Monday to 7 for Sunday and is matched against each slot's
    // dayNumber.
    val dayNumber = localTime.dayOfWeek.value

    // Status 1 marks the day as open
    val openOnThisDay =
        timeSlots?.find { it.dayNumber == dayNumber }?.status == 1

    // isBefore is strict: with a close time of 18:00, a check at 17:59 counts as open and one at
    // exactly 18:00 does not.
    val beforeCloseTime = localTime.toLocalTime().isBefore(closeTimeFormat)

    return openOnThisDay && beforeCloseTime
}

fun Group?.isSupportDelivery(): Boolean {
    // Copying type into a local lets the null check smart-cast it to Int before it goes to
    // fromInt.
    val type = this?.type

    return this != null && type != null && PickUpOptionsType.fromInt(type) == PickUpOptionsType.Delivery
}

// Payment method types: 0 online (Mollie), 1 Payconiq, 2 cash, 3 invoice
suspend fun Group.createPaymentMethod(
    context: Context,
    paymentMethod: List<PaymentMethod>?
) = coroutineScope {
    // Methods are added in the order online, Payconiq, invoice, cash, and each is added only when
    // its flag is exactly 1.
    val methods = mutableListOf<PaymentMethod>()

    if (paymentMollie == 1) {
        // The first supplied type-0 method with a non-null token supplies the token and id for all
        // four card items; if none matches, both stay null.
        val localWalletItems = paymentMethod?.find {
            it.apiToken != null && it.type == 0
        }
        methods.add(
            PaymentMethod(
                type = 0,
                apiToken = localWalletItems?.apiToken,
                methods = listOf(
                    PaymentMethodItem(
                        name = context.getString(R.string.payment_method_bancontact),
                        settingPaymentId = localWalletItems?.id,
                        type = 0,
                        paymentMethodType = 0,
                        logo = R.drawable.ic_bancontact
                    ), PaymentMethodItem(
                        name = context.getString(R.string.payment_method_ideal),
                        settingPaymentId = localWalletItems?.id,
                        type = 1,
                        paymentMethodType = 0,
                        logo = R.drawable.ic_ideal
                    ),
                    PaymentMethodItem(
                        name = context.getString(R.string.payment_method_mastercard),
                        settingPaymentId = localWalletItems?.id,
                        type = 2,
                        paymentMethodType = 0,
                        logo = R.drawable.ic_mastercard
                    ),
                    PaymentMethodItem(
                        name = context.getString(R.string.payment_method_visa),
                        settingPaymentId = localWalletItems?.id,
                        type = 3,
                        paymentMethodType = 0,
                        logo = R.drawable.ic_visa
                    ),
                )
            )
        )
    }

    if (paymentPayconiq == 1) {
        // Only the matching entry's id is used here; no apiToken is passed for Payconiq, and the
        // final filter never removes type 1.
        val localWalletItems = paymentMethod?.find {
            it.apiToken != null && it.type == 1
        }
        methods.add(
            PaymentMethod(
                type = 1, methods = listOf(
                    PaymentMethodItem(
                        name = context.getString(R.string.payment_method_payconiq),
                        settingPaymentId = localWalletItems?.id,
                        type = 4,
                        paymentMethodType = 1,
                        logo = R.drawable.ic_payconiq
                    )
                )
            )
        )
    }

    // Invoice and cash items both use item type 5 and carry no settingPaymentId; the invoice item
    // has logo 0.
    if (paymentFactuur == 1) {
        methods.add(
            PaymentMethod(
                type = 3, methods = listOf(
                    PaymentMethodItem(
                        name = context.getString(R.string.payment_method_op_factuur),
                        type = 5,
                        paymentMethodType = 3,
                        logo = 0
                    )
                )
            )
        )
    }

    if (paymentCash == 1) {
        methods.add(
            PaymentMethod(
                type = 2, methods = listOf(
                    PaymentMethodItem(
                        name = context.getString(R.string.payment_method_cash),
                        type = 5,
                        paymentMethodType = 2,
                        logo = R.drawable.ic_cash
                    )
                )
            )
        )
    }

    // Drop the online method when no API token is available
    return@coroutineScope methods.filterNot {
        // The online entry is removed when no token was found or the token is empty; for example,
        // a supplied type-0 method whose token is "" passes the find above but is dropped here.
        it.apiToken.isNullOrEmpty() && it.type == 0
    }
}
