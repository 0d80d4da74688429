/*
 * Holds one option of an order history entry together with its chosen items, read from JSON and
 * parcelled by hand. Each nullable field is written as a 0/1 flag, then its value. The item list
 * is written as a count, followed by each OrderOptionItem in its own parcel layout. Creator
 * therefore reads the flags, the count and the items in exactly this order. The diff callback
 * matches options by optionId and compares their whole contents, item lists included, through
 * data-class equality.
 */
package be.weltedex.data.model.response.history

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import be.weltedex.data.model.response.option.OptionResponse
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderOptions(
    @SerialName("option_id") val optionId: Long? = null,
    @SerialName("option") val option: OptionResponse? = null,
    @SerialName("option_items") val optionItems: List<OrderOptionItem>? = null
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(optionId?.let { 1 } ?: 0)
        optionId?.run { dest.writeLong(this) }
        dest.writeInt(option?.let { 1 } ?: 0)
        option?.run { writeToParcel(dest, 0) }
        dest.writeInt(optionItems?.let { 1 } ?: 0)
        // Two items write 1, 2 and then both items' fields in list order. An empty list writes 1,
        // 0, so it comes back as an empty list rather than null.
        optionItems?.let { list ->
            dest.writeInt(list.size)
            list.forEach {
                it.writeToParcel(dest, 0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()

        val diff = object : DiffUtil.ItemCallback<OrderOptions>() {
            override fun areItemsTheSame(oldItem: OrderOptions, newItem: OrderOptions) =
                oldItem.optionId == newItem.optionId

            override fun areContentsTheSame(oldItem: OrderOptions, newItem: OrderOptions) =
                oldItem == newItem
        }
    }

    class Creator : Parcelable.Creator<OrderOptions> {
        override fun createFromParcel(source: Parcel): OrderOptions {
            return OrderOptions(
                if (source.readInt() != 0) { source.readLong() } else null,
                if (source.readInt() != 0) { parcelableCreator<OptionResponse>().createFromParcel(source) } else null,
                if (source.readInt() != 0) {
                    val size = source.readInt()
                    // The list is presized to the stored count.
                    ArrayList<OrderOptionItem>(size).apply {
                        // The range 1..size runs size times and is empty when size is 0. This
                        // matches the count that writeToParcel stored.
                        for (i in 1..size) {
                            add(OrderOptionItem.CREATOR.createFromParcel(source))
                        }
                    }
                } else null
            )
        }

        override fun newArray(size: Int): Array<OrderOptions?> {
            return arrayOfNulls(size)
        }
    }
}
