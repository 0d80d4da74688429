/*
 * Carries one menu category from the API to screens and lists: decoded from snake_case JSON,
 * parcelable for arguments, and diffed in RecyclerView adapters through the companion callback.
 * products and isSelected are mutable, so a category can change after it is loaded.
 */
package be.weltedex.data.model.response.product

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import be.weltedex.data.model.options.SortKey
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A category of a restaurant's menu with its products. productsShow is the part shown after a
 * filter, originalProducts the list before it.
 */
@Serializable
@Parcelize
data class ProductCategory(
    val id: Long? = null,
    val name: String = "",
    var products: List<Product>? = null,
    @SerialName("products_show") val productsShow: List<Product>? = null,
    @SerialName("original_products") val originalProducts: List<Product>? = null,
    @SerialName("available_delivery") val availableDelivery: Boolean? = null,
    @SerialName("sort_key") val sortKey: SortKey? = null,
    @SerialName("favoriet_friet") val favorietFriet: Boolean? = null,
    @SerialName("kokette_kroket") val koketteKroket: Boolean? = null,
    var isSelected: Boolean = false,
) : Parcelable {
    companion object {
        val diff = object : DiffUtil.ItemCallback<ProductCategory>() {
            // Same item by id, so two categories with null ids count as one item; same contents by
            // data-class equality over every constructor field, including isSelected and the
            // product lists.
            override fun areItemsTheSame(oldItem: ProductCategory, newItem: ProductCategory) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ProductCategory, newItem: ProductCategory) = oldItem == newItem
        }
    }
}
