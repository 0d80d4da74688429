/*
 * A serializable category holding its restaurants, which can also travel through Android Parcels
 * and be diffed in list adapters. writeToParcel writes id, name, restaurant count and then each
 * restaurant, and CREATOR reads them back in that same order, so both sides must change together.
 */
package be.weltedex.data.model.response

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import kotlinx.serialization.Serializable

@Serializable
data class CategoryResponse(
    val id: Long,
    val name: String,
    var lstRestaurant: MutableList<Restaurant> = mutableListOf()
) : Parcelable {
    companion object {

        /**
         * Items match by id, but count as unchanged only when data class equality over id, name
         * and the restaurant list holds, so a changed restaurant list triggers a rebind.
         */
        val diff = object : DiffUtil.ItemCallback<CategoryResponse>() {
            override fun areItemsTheSame(oldItem: CategoryResponse, newItem: CategoryResponse): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: CategoryResponse, newItem: CategoryResponse): Boolean =
                oldItem == newItem

        }

        @JvmField
        val CREATOR: Parcelable.Creator<CategoryResponse> = object : Parcelable.Creator<CategoryResponse> {
            override fun createFromParcel(parcel: Parcel): CategoryResponse =
                CategoryResponse(parcel).apply {
                    // Restaurants are stored as a count followed by each entry
                    val count = parcel.readInt()
                    lstRestaurant =
                        ArrayList<Restaurant>(count).apply {
                            repeat(count) { add(Restaurant.CREATOR.createFromParcel(parcel) as Restaurant) }
                        }
                }

            override fun newArray(size: Int): Array<CategoryResponse?> = arrayOfNulls(size)
        }

        const val NO_ITEM: Long = -1
    }

    /**
     * Reads only id and name, leaving the parcel positioned at the restaurant count that CREATOR
     * reads next.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(destination: Parcel, flags: Int) = destination.run {
        writeLong(id)
        writeString(name)
        writeInt(this@CategoryResponse.lstRestaurant.size)
        this@CategoryResponse.lstRestaurant.forEach { it.writeToParcel(this, 0) }
    }


}
