package be.weltedex.data.model.response.history

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import be.weltedex.coreSDK.base.DateSerializer
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.product.CouponResult
import be.weltedex.data.model.response.product.Group
import be.weltedex.data.model.response.workspace.WorkspaceDelivery
import `j$`.time.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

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
                    if (parcel.readInt() != 0) RedeemHistoryResponse.CREATOR.createFromParcel(parcel) else null,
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
