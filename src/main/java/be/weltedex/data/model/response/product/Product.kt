/*
 * Models one product record decoded from JSON with kotlinx.serialization, mapping snake_case keys
 * through SerialName, and hand-writes Android Parcelable support so a product can be passed
 * between components. writeToParcel and the companion CREATOR must stay in lockstep. Each nullable
 * non-string field is preceded by an int flag (1 present, 0 absent), and lists add an element
 * count after the flag. Nested Workspace, ProductCategory, Vat, Label, Allergens and
 * OptionResponse values are written with their own writeToParcel and read back through
 * parcelableCreator. The companion's DiffUtil callback lets list adapters match products by id and
 * redraw them when any property differs.
 */
package be.weltedex.data.model.response.product

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import be.weltedex.data.model.response.option.OptionResponse
import be.weltedex.data.model.response.workspace.Workspace
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The constructor parameter order matters beyond JSON, because CREATOR calls this constructor
 * positionally. Adding, removing or reordering a property means changing CREATOR and writeToParcel
 * at the same position.
 */
@Serializable
data class Product(
    val id: Long = NO_ID,
    val name: String? = null,
    val description: String? = null,
    @SerialName("workspace_id")
    val workspaceID: Long? = null,
    val workspace: Workspace? = null,
    @SerialName("category_id")
    val categoryID: Long? = null,
    val category: ProductCategory? = null,
    @SerialName("vat_id")
    val vatID: Long? = null,
    val vat: Vat? = null,
    val currency: String? = null,
    val active: Boolean = false,
    val price: Double? = 0.0,
    @SerialName("use_category_option")
    val useCategoryOption: Long? = null,
    @SerialName("time_no_limit")
    val timeNoLimit: Long? = null,
    @SerialName("is_suggestion")
    val isSuggestion: Long? = null,
    val order: Long? = null,
    val photo: String? = null,
    val labels: List<Label>? = null,
    val allergenens: List<Allergens>? = null,
    var liked: Boolean? = null,
    var productOptions: List<OptionResponse>? = null,
    var validDelivery: Boolean = true,
    var productAvailable: Boolean = true,
    var favorietFriet: Boolean? = null,
    var koketteKroket: Boolean? = null
) : Parcelable {
    companion object {
        /**
         * Used as the id default when the JSON has no id, so areItemsTheSame treats any two
         * id-less products as the same item.
         */
        const val NO_ID = -1L
        val diff = object : DiffUtil.ItemCallback<Product>() {
            override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean {
                // Data-class equality compares every constructor property, including the var ones
                // such as liked and productOptions. Changing one of them on a copy therefore makes
                // the contents differ and triggers a rebind.
                return oldItem == newItem
            }
        }

        /**
         * JvmField exposes CREATOR as a static Java field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Product> {
            // Arguments are positional and must follow writeToParcel's write order exactly. For
            // example, workspaceID is read as a flag int and then a long only if the flag is
            // nonzero. Lists read a flag, then a count n, then n nested items into an ArrayList
            // pre-sized to n.
            override fun createFromParcel(parcel: Parcel) = Product(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                if (parcel.readInt() != 0) parcelableCreator<Workspace>().createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.readLong() else null,
                if (parcel.readInt() != 0) parcelableCreator<ProductCategory>().createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.readLong() else null,
                if (parcel.readInt() != 0) parcelableCreator<Vat>().createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readLong() else null,
                if (parcel.readInt() != 0) parcel.readLong() else null,
                if (parcel.readInt() != 0) parcel.readLong() else null,
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt().let { count -> ArrayList<Label>(count).apply { repeat(
                    count ){ add(parcelableCreator<Label>().createFromParcel(parcel)) } } } else null,
                if (parcel.readInt() != 0) parcel.readInt().let { count -> ArrayList<Allergens>(count).apply { repeat(
                    count ){ add(parcelableCreator<Allergens>().createFromParcel(parcel)) } } } else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt().let { count -> ArrayList<OptionResponse>(count).apply { repeat(
                    count ){ add(parcelableCreator<OptionResponse>().createFromParcel(parcel)) } } } else null,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
            override fun newArray(size: Int) = arrayOfNulls<Product?>(size)
        }
    }

    override fun describeContents(): Int {
        // Zero declares that no file descriptors are carried in the parcel.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // writeString accepts null and readString returns it, so name, description, currency and
        // photo need no presence flag.
        parcel.writeString(name)
        parcel.writeString(description)
        if (workspaceID != null) {
            parcel.writeInt(1)
            parcel.writeLong(workspaceID)
        } else {
            parcel.writeInt(0)
        }
        if (workspace != null) {
            parcel.writeInt(1)
            // Nested objects write their own fields inline right after the flag, and CREATOR hands
            // the same parcel to their creators at this position.
            workspace.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (categoryID != null) {
            parcel.writeInt(1)
            parcel.writeLong(categoryID)
        } else {
            parcel.writeInt(0)
        }
        if (category != null) {
            parcel.writeInt(1)
            category.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (vatID != null) {
            parcel.writeInt(1)
            parcel.writeLong(vatID)
        } else {
            parcel.writeInt(0)
        }
        if (vat != null) {
            parcel.writeInt(1)
            vat.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(currency)
        // active is non-nullable, so it is a bare 1 or 0 with no flag, and the reader turns it
        // back into a Boolean with != 0.
        parcel.writeInt(if (active) 1 else 0)
        // price defaults to 0.0 but may still be null. A null price writes flag 0 and reads back
        // as null, not as 0.0.
        if (price != null) {
            parcel.writeInt(1)
            parcel.writeDouble(price)
        } else {
            parcel.writeInt(0)
        }
        if (useCategoryOption != null) {
            parcel.writeInt(1)
            parcel.writeLong(useCategoryOption)
        } else {
            parcel.writeInt(0)
        }
        if (timeNoLimit != null) {
            parcel.writeInt(1)
            parcel.writeLong(timeNoLimit)
        } else {
            parcel.writeInt(0)
        }
        if (isSuggestion != null) {
            parcel.writeInt(1)
            parcel.writeLong(isSuggestion)
        } else {
            parcel.writeInt(0)
        }
        if (order != null) {
            parcel.writeInt(1)
            parcel.writeLong(order)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(photo)
        if (labels != null) {
            parcel.writeInt(1)
            // For a list of two labels this writes 1, 2 and then two label bodies. An empty list
            // writes 1 and 0 and reads back as an empty list, which is kept distinct from null.
            parcel.writeInt(labels.size)
            labels.forEach { label ->
                label.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (allergenens != null) {
            parcel.writeInt(1)
            parcel.writeInt(allergenens.size)
            allergenens.forEach { allergens ->
                allergens.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (liked != null) {
            parcel.writeInt(1)
            // liked is a var, so Kotlin cannot smart-cast it after the null check, and the value
            // is unwrapped explicitly instead. The same holds for productOptions, favorietFriet
            // and koketteKroket.
            parcel.writeInt(if (liked!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (productOptions != null) {
            parcel.writeInt(1)
            parcel.writeInt(productOptions!!.size)
            productOptions!!.forEach { product ->
                product.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // validDelivery and productAvailable are non-nullable and written as bare 1 or 0 values.
        // CREATOR reads them as two consecutive ints.
        parcel.writeInt(if (validDelivery) 1 else 0)
        parcel.writeInt(if (productAvailable) 1 else 0)
        if (favorietFriet != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (favorietFriet!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // This is the last field written, matching the final argument read in CREATOR. Any new
        // field must be appended at the same place on both sides.
        if (koketteKroket != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (koketteKroket!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }
}
