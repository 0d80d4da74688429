/*
 * Row model for the home search list; the companion diff callback lets a list adapter match rows
 * by their text and rebind a row when any field changes.
 */
package be.weltedex.data.model

import androidx.recyclerview.widget.DiffUtil

data class HomeSearchItem(
    val icon: Int,
    val text: String? = null,
    val address: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    val divider: Boolean = false,
    val clear: Boolean = false,
    val isChecked: Boolean = false,
    val children: List<PlaceAutocomplete> = emptyList()
) {
    companion object {
        val diffUtil = object : DiffUtil.ItemCallback<HomeSearchItem>() {
            // Two rows with null text, such as dividers, count as the same item.
            override fun areItemsTheSame(
                oldItem: HomeSearchItem,
                newItem: HomeSearchItem
            ): Boolean = oldItem.text == newItem.text

            // Data-class equality covers every field, including children and the mutable
            // coordinates.
            override fun areContentsTheSame(
                oldItem: HomeSearchItem,
                newItem: HomeSearchItem
            ): Boolean = oldItem == newItem
        }
    }
}
