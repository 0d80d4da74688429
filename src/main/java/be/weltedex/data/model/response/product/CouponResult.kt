/*
 * Represents a coupon record that is decoded from JSON, where the snake_case keys map to the
 * camelCase properties, and passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle the fields in exactly the same order. Each nullable number
 * and the nested workspace is preceded by an int flag, 1 if present and 0 if null. Strings are
 * written without a flag.
 */
package be.weltedex.data.model.response.product

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import be.weltedex.data.model.response.Restaurant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CouponResult (
    val id: Long? = null,
    val code: String? = null,
    @SerialName("promo_name")   val promoName: String? = null,
    @SerialName("workspace_id")   val workspaceID: Long? = null,
    val workspace: Restaurant? = null,
    @SerialName("max_time_all")   val maxTimeAll: Long? = null,
    @SerialName("max_time_single") val maxTimeSingle: Long? = null,
    val currency: String? = null,
    val discount: Double = 0.0,
    @SerialName("expire_time")   val expireTime: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = Creator()

        /**
         * List items match when their ids are equal, so two coupons that both have a null id count
         * as the same item. Contents are compared with data-class equality across every property,
         * including the nested workspace.
         */
        val diff = object : DiffUtil.ItemCallback<CouponResult>() {
            override fun areItemsTheSame(oldItem: CouponResult, newItem: CouponResult): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: CouponResult,
                newItem: CouponResult
            ): Boolean {
                return oldItem == newItem
            }

        }
    }


    class Creator : Parcelable.Creator<CouponResult> {
        override fun createFromParcel(input: Parcel): CouponResult {
            // Arguments follow constructor order. Each flag read decides whether a value follows.
            // For example, when the first flag is 0, id becomes null and the next read is the code
            // string.
            return CouponResult(
                if (input.readInt() != 0) input.readLong() else null,
                input.readString(),
                input.readString(),
                if (input.readInt() != 0) input.readLong() else null,
                if (input.readInt() != 0) Restaurant.CREATOR.createFromParcel(input) else null,
                if (input.readInt() != 0) input.readLong() else null,
                if (input.readInt() != 0) input.readLong() else null,
                input.readString(),
                input.readDouble(),
                input.readString(),
            )
        }

        override fun newArray(size: Int): Array<CouponResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(output: Parcel, flags: Int) {
        if (id != null) {
            output.writeInt(1)
            output.writeLong(id)
        } else {
            output.writeInt(0)
        }
        output.writeString(code)
        output.writeString(promoName)
        if (workspaceID != null) {
            output.writeInt(1)
            output.writeLong(workspaceID)
        } else {
            output.writeInt(0)
        }
        if (workspace != null) {
            output.writeInt(1)
            // The restaurant writes itself inline into the same parcel, so the reader must call
            // Restaurant.CREATOR at this exact position.
            workspace.writeToParcel(output, 0)
        } else {
            output.writeInt(0)
        }
        if (maxTimeAll != null) {
            output.writeInt(1)
            output.writeLong(maxTimeAll)
        } else {
            output.writeInt(0)
        }
        if (maxTimeSingle != null) {
            output.writeInt(1)
            output.writeLong(maxTimeSingle)
        } else {
            output.writeInt(0)
        }
        output.writeString(currency)
        // discount is non-null and defaults to 0.0, so it is written without a presence flag.
        output.writeDouble(discount)
        output.writeString(expireTime)

    }
}
