/*
 * Groups restaurants under a string-resource title and a type, with a DiffUtil callback that
 * compares groups for list updates.
 */
package be.weltedex.data.model.response

import androidx.recyclerview.widget.DiffUtil
import be.weltedex.R
import kotlin.collections.emptyList

data class TabHomeGroup(
    val title: Int = R.string.text_recent_you,
    val list: List<Restaurant> = emptyList(),
    val type: RestaurantType = RestaurantType.NEAR
) {
    companion object {
        const val MAX_NEAR = 10
        const val MAX_ORDERED_LIKED = 5

        val diff = object : DiffUtil.ItemCallback<TabHomeGroup>() {
            override fun areItemsTheSame(oldItem: TabHomeGroup, newItem: TabHomeGroup): Boolean {
                // The title resource id serves as identity, so two groups that share a title are
                // treated as the same item.
                return oldItem.title == newItem.title
            }

            override fun areContentsTheSame(oldItem: TabHomeGroup, newItem: TabHomeGroup): Boolean {
                return oldItem == newItem
            }
        }
    }
}
