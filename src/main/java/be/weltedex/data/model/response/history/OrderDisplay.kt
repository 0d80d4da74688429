/*
 * Holds one order row's display data plus a DiffUtil callback that matches list rows by title and
 * redraws a row only when its fields change.
 */
package be.weltedex.data.model.response.history

import androidx.recyclerview.widget.DiffUtil

data class OrderDisplay(
    val title: String? = null,
    val product: OrderProduct? = null,
    val money: Double? = null,
    val key: String? = null,
    val type: ConfirmOrderType = ConfirmOrderType.CART
) {
    companion object {
        val diff = object : DiffUtil.ItemCallback<OrderDisplay>() {
            override fun areItemsTheSame(
                oldItem: OrderDisplay,
                newItem: OrderDisplay
            ): Boolean {
                // Equal titles, including two null titles, mark the same row.
                return oldItem.title == newItem.title
            }

            override fun areContentsTheSame(
                oldItem: OrderDisplay,
                newItem: OrderDisplay,
            ): Boolean {
                // Data class equality compares all five constructor properties.
                return oldItem == newItem
            }

        }
    }
}
