/*
 * Binds each TabHomeGroup row. It sets the row's title and builds a nested TabHomeItemAdapter for
 * the group's restaurant list. Title taps go to one callback and restaurant taps go to the other.
 */
package be.weltedex.feature.home.tabHome.adapter

import android.view.View

import be.weltedex.R
import be.weltedex.coreSDK.base.BaseListAdapter
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.RestaurantType
import be.weltedex.data.model.response.TabHomeGroup
import be.weltedex.databinding.ItemTabHomeBinding

class TabHomeAdapter(
    private val onCategoryClickListener: (TabHomeGroup, Int) -> Unit,
    private val onItemClickListener: (Restaurant, Int) -> Unit,
) : BaseListAdapter<TabHomeGroup>(TabHomeGroup.diff, R.layout.item_tab_home) {
    override fun bindData(view: View, data: TabHomeGroup, position: Int) {
        ItemTabHomeBinding.bind(view).also { binding ->
            binding.tabHomeItemTitle.setText(data.title)

            // This caps the nested list: NEAR groups show up to 10 restaurants and every other
            // type up to 5, so a 12-item NEAR list shows 10.
            val size = when (data.type) {
                RestaurantType.NEAR -> 10
                else -> 5
            }
            val adapter = TabHomeItemAdapter(size, onItemClickListener)
            adapter.submitList(data.list)
            binding.tabHomeListItem.adapter = adapter
            binding.tabHomeListItem.setHasFixedSize(true)
            binding.tabHomeItemTitle.setOnClickListener {
                onCategoryClickListener(data, position)
            }
        }
    }
}
