/*
 * Holds one chosen option item of an order history entry, read from JSON by kotlinx.serialization
 * and parcelled by hand. Each nullable field is written as a 0/1 presence flag, followed by its
 * value only when it is present. Creator reads the fields back in the same order. The diff
 * callback matches items by id and redraws them when any field differs.
 */
package be.weltedex.data.model.response.history

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import be.weltedex.data.model.response.option.OptionItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderOptionItem(
    @SerialName("option_item_id")
    val optionItemID: Int? = null,
    @SerialName("option_item")
    val optionItem: OptionItem? = null
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag comes before the value so that Creator knows whether to read one. For example,
        // id 5 with no item writes 1, 5, 0.
        dest.writeInt(optionItemID?.let { 1 } ?: 0)
        optionItemID?.run { dest.writeInt(this) }
        dest.writeInt(optionItem?.let { 1 } ?: 0)
        // The nested item writes its own fields inline with no length prefix, so
        // OptionItem.CREATOR must read exactly what this call writes.
        optionItem?.run { writeToParcel(dest, 0) }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()

        val diff = object : DiffUtil.ItemCallback<OrderOptionItem>() {
            override fun areItemsTheSame(oldItem: OrderOptionItem, newItem: OrderOptionItem) =
                oldItem.optionItemID == newItem.optionItemID

            override fun areContentsTheSame(oldItem: OrderOptionItem, newItem: OrderOptionItem) =
                oldItem == newItem
        }
    }

    class Creator : Parcelable.Creator<OrderOptionItem> {
        override fun createFromParcel(source: Parcel): OrderOptionItem {
            return OrderOptionItem(
                if (source.readInt() != 0) {
                    source.readInt()
                } else null,
                if (source.readInt() != 0) {
                    OptionItem.CREATOR.createFromParcel(source)
                } else null
            )
        }

        override fun newArray(size: Int): Array<OrderOptionItem?> {
            return arrayOfNulls(size)
        }
    }

}
