package be.weltedex.data.model.response.history

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import be.weltedex.R
import be.weltedex.config.PickUpOptionsType
import be.weltedex.coreSDK.base.DateSerializer
import be.weltedex.coreSDK.extensions.textFormatRequest
import be.weltedex.data.model.request.order.getTextPaymentStatus
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.option.OptionResponse
import be.weltedex.data.model.response.payment.getTextPaymentMethod
import be.weltedex.data.model.response.product.CouponResult
import be.weltedex.data.model.response.product.Group
import be.weltedex.data.model.response.workspace.WorkspaceDelivery
import java.time.LocalDateTime
import kotlin.jvm.JvmField
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class History(val id: Long? = null,
                   val code: Long? = null,
                   @SerialName("parent_code") val parentCode: Long? = null,
                   @SerialName("parent_id") val parentId: Long? = null,
                   @SerialName("created_at") @Serializable(with = DateSerializer::class) val createdAt: LocalDateTime? = null,
                   @SerialName("date_time") @Serializable(with = DateSerializer::class) val dateTime: LocalDateTime? = null,
                   @SerialName("workspace_id") val workspaceID: Long? = null,
                   val workspace: Restaurant? = null,
                   @SerialName("coupon_id") val couponID: Long? = null,
                   @SerialName("coupon_code") val couponCode: String? = null,
                   val coupon: CouponResult? = null,
                   @SerialName("user_id") val userID: Long? = null,
                   @SerialName("group_id") val groupId: Long? = null,
                   val group: Group? = null,
                   @SerialName("payment_method") val paymentMethod: Int? = null,
                   @SerialName("payment_method_display") val paymentMethodDisplay: String? = null,
                   @SerialName("payment_status") val paymentStatus: String? = null,
                   @SerialName("payment_status_display") val paymentStatusDisplay: String? = null,
                   val address: String? = null,
                   val status: Int? = null,
                   @SerialName("status_display") val statusDisplay: String? = null,
                   val address_type: Int? = null,
                   val lat: Double? = null,
                   val lng: Double? = null,
                   val type: Int? = null,
                   val note: String? = null,
                   val subtotal: Double? = null,
                   @SerialName("total_price") val totalPrice: Double? = null,
                   @SerialName("total_paid") val totalPaid: Double? = null,
                   val currency: String? = null,
                   @SerialName("items_count") val itemsCount: Long? = null,
                   val items: List<OrderProduct>? = null,
                   @SerialName("coupon_discount") val couponDiscount: Double? = null,
                   @SerialName("redeem_discount") val redeemDiscount: Double? = null,
                   @SerialName("redeem_history") val redeemHistory: RedeemHistoryResponse? = null,
                   @SerialName("redeem_history_id") val redeemHistoryId: Long? = null,
                   @SerialName("setting_delivery_condition") val settingDeliveryCondition: WorkspaceDelivery? = null,
                   @SerialName("is_test_account") val isTestAccount: Boolean = false) : Parcelable {
    companion object {
        val diff = object : DiffUtil.ItemCallback<History>() {
            override fun areItemsTheSame(oldItem: History, newItem: History) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: History, newItem: History) = oldItem == newItem
        }

        // Nullable values are preceded by a presence flag: 1 if a value follows, 0 otherwise
        @JvmField
        val CREATOR = object : Parcelable.Creator<History> {
            override fun createFromParcel(parcel: Parcel): History = History(
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    parcel.readSerializable() as LocalDateTime?,
                    parcel.readSerializable() as LocalDateTime?,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) Restaurant.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) CouponResult.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) Group.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) {
                        val arrayListSize: Int = parcel.readInt()
                        ArrayList<OrderProduct>(arrayListSize).apply {
                            repeat(arrayListSize) {
                                add(OrderProduct.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else null,
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    if (parcel.readInt() != 0) parcelableCreator<RedeemHistoryResponse>().createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) WorkspaceDelivery.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) true else false
            )

            override fun newArray(size: Int): Array<History?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id != null) {
            dest.writeInt(1)
            dest.writeLong(id)
        } else dest.writeInt(0)
        if (code != null) {
            dest.writeInt(1)
            dest.writeLong(code)
        } else dest.writeInt(0)
        if (parentCode != null) {
            dest.writeInt(1)
            dest.writeLong(parentCode)
        } else dest.writeInt(0)
        if (parentId != null) {
            dest.writeInt(1)
            dest.writeLong(parentId)
        } else dest.writeInt(0)
        dest.writeSerializable(createdAt)
        dest.writeSerializable(dateTime)
        if (workspaceID != null) {
            dest.writeInt(1)
            dest.writeLong(workspaceID)
        } else dest.writeInt(0)
        if (workspace != null) {
            dest.writeInt(1)
            workspace.writeToParcel(dest, 0)
        } else dest.writeInt(0)
        if (couponID != null) {
            dest.writeInt(1)
            dest.writeLong(couponID)
        } else dest.writeInt(0)
        dest.writeString(couponCode)
        if (coupon != null) {
            dest.writeInt(1)
            coupon.writeToParcel(dest, 0)
        } else dest.writeInt(0)
        if (userID != null) {
            dest.writeInt(1)
            dest.writeLong(userID)
        } else dest.writeInt(0)
        if (groupId != null) {
            dest.writeInt(1)
            dest.writeLong(groupId)
        } else dest.writeInt(0)
        if (group != null) {
            dest.writeInt(1)
            group.writeToParcel(dest, 0)
        } else dest.writeInt(0)
        if (paymentMethod != null) {
            dest.writeInt(1)
            dest.writeInt(paymentMethod)
        } else dest.writeInt(0)
        dest.writeString(paymentMethodDisplay)
        dest.writeString(paymentStatus)
        dest.writeString(paymentStatusDisplay)
        dest.writeString(address)
        if (status != null) {
            dest.writeInt(1)
            dest.writeInt(status)
        } else dest.writeInt(0)
        dest.writeString(statusDisplay)
        if (address_type != null) {
            dest.writeInt(1)
            dest.writeInt(address_type)
        } else dest.writeInt(0)
        if (lat != null) {
            dest.writeInt(1)
            dest.writeDouble(lat)
        } else dest.writeInt(0)
        if (lng != null) {
            dest.writeInt(1)
            dest.writeDouble(lng)
        } else dest.writeInt(0)
        if (type != null) {
            dest.writeInt(1)
            dest.writeInt(type)
        } else dest.writeInt(0)
        dest.writeString(note)
        if (subtotal != null) {
            dest.writeInt(1)
            dest.writeDouble(subtotal)
        } else dest.writeInt(0)
        if (totalPrice != null) {
            dest.writeInt(1)
            dest.writeDouble(totalPrice)
        } else dest.writeInt(0)
        if (totalPaid != null) {
            dest.writeInt(1)
            dest.writeDouble(totalPaid)
        } else dest.writeInt(0)
        dest.writeString(currency)
        if (itemsCount != null) {
            dest.writeInt(1)
            dest.writeLong(itemsCount)
        } else dest.writeInt(0)
        if (items != null) {
            dest.writeInt(1)
            dest.writeInt(items.size)
            items.forEach {
                it.writeToParcel(dest, 0)
            }
        } else dest.writeInt(0)
        if (couponDiscount != null) {
            dest.writeInt(1)
            dest.writeDouble(couponDiscount)
        } else dest.writeInt(0)
        if (redeemDiscount != null) {
            dest.writeInt(1)
            dest.writeDouble(redeemDiscount)
        } else dest.writeInt(0)
        if (redeemHistory != null) {
            dest.writeInt(1)
            redeemHistory.writeToParcel(dest, 0)
        } else dest.writeInt(0)
        if (redeemHistoryId != null) {
            dest.writeInt(1)
            dest.writeLong(redeemHistoryId)
        } else dest.writeInt(0)
        if (settingDeliveryCondition != null) {
            dest.writeInt(1)
            settingDeliveryCondition.writeToParcel(dest, 0)
        } else dest.writeInt(0)
        dest.writeInt(if (isTestAccount) 1 else 0)
    }
}

/**
 * Null gives an empty string; otherwise zero-pads to three digits, e.g. 7 becomes "007". A grouped
 * child order (parentId and groupId both set) shows its parent's code.
 */
fun History?.getCodeString() =
    when {
        this == null -> ""
        parentId != null && groupId != null -> String.format("%03d", parentCode)
        else -> String.format("%03d", this.code)
    }

/**
 * A group order counts as GroupOrder whatever its stored type; otherwise the raw type goes through
 * fromInt, and a null type gives null.
 */
fun History.getOrderType(): PickUpOptionsType? {
    val type =
        if (group != null && groupId != null)
            PickUpOptionsType.GroupOrder
        else
            type?.let { PickUpOptionsType.fromInt(it) }
    return type
}

fun History.createOrderViewData(context: Context): List<List<OrderDisplay>> {
    val productsView = mutableListOf<OrderDisplay>()
    val header = OrderDisplay(
        title = context.stringResource(R.string.text_ordered_items),
        type = ConfirmOrderType.TITLE
    )
    val company = OrderDisplay(
        title = this.workspace?.name,
        type = ConfirmOrderType.DESCRIPTION
    )

    productsView.add(header)
    productsView.add(company)

    // Products
    if (!items.isNullOrEmpty()) {
        items!!.forEach {
            productsView.add(OrderDisplay(product = it, type = ConfirmOrderType.CART))
        }
    }

    // Total
    productsView.add(OrderDisplay(type = ConfirmOrderType.DIVIDER))
    // The subtotal and discount rows appear only when a coupon, a reward redemption or a delivery
    // condition exists; otherwise only the total follows the divider.
    if (couponID != null && coupon != null ||
        redeemHistoryId != null && redeemHistory != null ||
        settingDeliveryCondition != null
    ) {
        productsView.add(OrderDisplay(money = subtotal, type = ConfirmOrderType.SUB_TOTAL))
        if (coupon != null) {
            productsView.add(
                OrderDisplay(
                    money = couponDiscount,
                    key = context.getString(R.string.text_coupon_discount),
                    type = ConfirmOrderType.COUPON
                )
            )
        }
        if (redeemHistory != null) {
            productsView.add(
                OrderDisplay(
                    money = redeemDiscount,
                    key = context.getString(R.string.text_reward_discount),
                    type = ConfirmOrderType.COUPON
                )
            )
        }
        // The fee row depends on the order type, not on settingDeliveryCondition, so its price may
        // be null.
        if (type != null && type == PickUpOptionsType.Delivery.value) {
            productsView.add(
                OrderDisplay(
                    money = settingDeliveryCondition?.price,
                    key = context.getString(R.string.cart_deliver_fee),
                    type = ConfirmOrderType.DELIVERY
                )
            )
        }
    }
    productsView.add(OrderDisplay(money = totalPrice, type = ConfirmOrderType.TOTAL))

    // Details
    val detailsView = mutableListOf<OrderDisplay>()
    if (groupId != null && group != null)
        detailsView.add(
            OrderDisplay(
                title = context.stringResource(
                    R.string.text_details_of_order_group,
                    this.getCodeString()
                ),
                type = ConfirmOrderType.TITLE
            )
        )
    else
        detailsView.add(
            OrderDisplay(
                title = context.stringResource(R.string.text_details_of_order, this.getCodeString()),
                type = ConfirmOrderType.TITLE,
            )
        )

    detailsView.add(
        OrderDisplay(
            title = this.workspace?.name,
            type = ConfirmOrderType.DESCRIPTION
        )
    )
    val title = createTime(this, context)
    detailsView.add(OrderDisplay(title = title, type = ConfirmOrderType.DATE_TIME))

    val paymentStatus = context.stringResource(R.string.text_payment_status)
    detailsView.add(
        OrderDisplay(
            title = status?.getTextPaymentStatus(context),
            key = paymentStatus,
            type = ConfirmOrderType.KEY_VALUE
        )
    )

    val paymentMethod = context.stringResource(R.string.text_payment_method)
    detailsView.add(
        OrderDisplay(
            title = this.paymentMethod?.getTextPaymentMethod(context),
            key = paymentMethod,
            type = ConfirmOrderType.KEY_VALUE
        )
    )
    if (!note.isNullOrBlank()) {
        detailsView.add(
            OrderDisplay(
                title = note,
                key = context.stringResource(R.string.text_remarks),
                type = ConfirmOrderType.KEY_VALUE
            )
        )
    }

    when {
        // Both groupId and group must be set, as in the title check above, so group is non-null
        // inside this branch.
        groupId != null && group != null -> {
            detailsView.add(
                OrderDisplay(
                    title = group?.name,
                    key = context.stringResource(R.string.text_group),
                    type = ConfirmOrderType.KEY_VALUE
                )
            )
            when (type?.let { PickUpOptionsType.fromInt(it) }) {
                PickUpOptionsType.Delivery -> {
                    // Group orders fall back to the group's address
                    val address = address ?: group!!.addressDisplay
                    detailsView.add(
                        OrderDisplay(
                            title = address,
                            key = context.stringResource(R.string.text_delivery_address),
                            type = ConfirmOrderType.KEY_VALUE
                        )
                    )
                }
                else -> {}
            }
        }
        // Non-group orders show the order type for take-away and the address for delivery; other
        // types add no row.
        type != null -> {
            when (PickUpOptionsType.fromInt(type!!)) {
                PickUpOptionsType.TakeAway -> {
                    val text = context.stringResource(R.string.text_type_of_order)
                    val option = context.stringResource(PickUpOptionsType.text(type!!))
                    detailsView.add(
                        OrderDisplay(
                            title = option,
                            key = text,
                            type = ConfirmOrderType.KEY_VALUE
                        )
                    )
                }
                PickUpOptionsType.Delivery -> {
                    detailsView.add(
                        OrderDisplay(
                            title = this.address,
                            key = context.stringResource(R.string.text_delivery_address),
                            type = ConfirmOrderType.KEY_VALUE
                        )
                    )
                }
                else -> {}
            }
        }
    }

    // The products section always comes first and the details section second.
    return listOf(productsView, detailsView)
}

/**
 * Changes the option in place and returns it: null items are dropped and every remaining item is
 * marked selected. Returns null when there is no option.
 */
fun OrderOptions.toOptionsResponse(): OptionResponse? {
    return option?.apply {
        optionItems = this@toOptionsResponse.optionItems
            ?.mapNotNull { it.optionItem }
            ?.onEach { it.isSelected = true }
    }
}

/**
 * Gives empty text without dateTime. Date and time are combined only when the type is known and
 * not GroupOrder; otherwise only the date is shown.
 */
private fun createTime(history: History, context: Context): String {
    history.dateTime?.let {
        var date = it.textFormatRequest("dd/MM/yyyy")
        val time = it.textFormatRequest("HH:mm")
        val type = history.type
        if (type != null && PickUpOptionsType.fromInt(type) != PickUpOptionsType.GroupOrder)
            date = context.getString(R.string.text_date_order_history, date, time)
        return date
    } ?: return ""
}

/**
 * With no value the plain string is used; otherwise the value fills the resource's format
 * argument.
 */
private fun Context.stringResource(id: Int, value: String? = null): String {
    return when (value) {
        null -> getString(id)
        else -> getString(id, value)
    }
}
