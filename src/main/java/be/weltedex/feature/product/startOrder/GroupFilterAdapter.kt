/*
 * Binds each Group row of the start-order filter list, putting the group's name in one text view
 * and its time() value into the text_purchase string in the other.
 */
package be.weltedex.feature.product.startOrder

import android.view.View
import be.weltedex.R
import be.weltedex.coreSDK.base.BaseListAdapter
import be.weltedex.data.model.response.product.Group
import be.weltedex.databinding.ItemStartOrderFilterGroupBinding

/**
 * Group.diff and the row layout go to the base adapter, and row clicks pass the Group and its
 * position to the callback.
 */
class GroupFilterAdapter(onItemClickListener : (Group, Int) -> Unit) : BaseListAdapter<Group>(Group.diff, R.layout.item_start_order_filter_group, onItemClickListener) {
    override fun bindData(view: View, data: Group, position: Int) = with(ItemStartOrderFilterGroupBinding.bind(view)) {
        textGroupName.text = data.name
        textGroupTime.text = view.context.getString(R.string.text_purchase, data.time())
    }
}
