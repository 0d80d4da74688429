/*
 * Holds one cart entry (a product, optional options, a quantity, creation and update times and a
 * minVat flag) that can be serialized or written to a Parcel by hand. The CREATOR reads the fields
 * in exactly the order writeToParcel writes them, so a change to one must be matched in the other.
 * The diff callback lets list adapters treat items with the same createdAt as the same entry and
 * redraw them only when updatedAt differs.
 */
package be.weltedex.data.model.response.cart

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import be.weltedex.data.model.response.option.OptionResponse
import be.weltedex.data.model.response.product.Product
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class CartItem(
    var products: Product,
    var options: MutableList<OptionResponse>?,
    var quantities: Int,
    val createdAt: Long,
    var updatedAt: Long,
    var minVat: Boolean = false
) : Parcelable {
    companion object Factory {
        @JvmField
        val CREATOR: Parcelable.Creator<CartItem> = object : Parcelable.Creator<CartItem> {
            override fun createFromParcel(parcel: Parcel): CartItem = CartItem(
                Product.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    ArrayList<OptionResponse>(size).apply {
                        for (i in 0 until size) add(parcelableCreator<OptionResponse>().createFromParcel(parcel))
                    }
                } else null,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<CartItem?> = arrayOfNulls(size)
        }

        val diff = object : DiffUtil.ItemCallback<CartItem>() {
            override fun areItemsTheSame(oldItem: CartItem, newItem: CartItem): Boolean {
                return oldItem.createdAt == newItem.createdAt
            }

            // Only updatedAt is compared, so any edit to quantity or options must also change
            // updatedAt for the row to redraw.
            override fun areContentsTheSame(oldItem: CartItem, newItem: CartItem): Boolean {
                return oldItem.updatedAt == newItem.updatedAt
            }
        }
    }

    /**
     * Sets createdAt and updatedAt to the same current time and leaves minVat false.
     */
    constructor(
        products: Product,
        quantities: Int = 1,
        options: MutableList<OptionResponse>? = null
    ) : this(products, options, quantities, System.currentTimeMillis(), System.currentTimeMillis())

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        products.writeToParcel(parcel, 0)
        if (options != null) {
            parcel.writeInt(1)
            parcel.writeInt(options!!.size)
            options!!.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else parcel.writeInt(0)
        parcel.writeInt(quantities)
        parcel.writeLong(createdAt)
        parcel.writeLong(updatedAt)
        // Stored as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (minVat) 1 else 0)
    }
}
