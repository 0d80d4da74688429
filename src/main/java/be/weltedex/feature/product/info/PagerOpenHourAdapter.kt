/*
 * Shows each WorkSpaceOpeningHour entry as a page holding a list built by ItemInformationAdapter
 * from that entry's timeSlots.
 */
package be.weltedex.feature.product.info

import android.view.View

import be.weltedex.R
import be.weltedex.coreSDK.base.BaseListAdapter
import be.weltedex.data.model.response.workspace.WorkSpaceOpeningHour
import be.weltedex.databinding.ItemConfirmRecyclerBinding

class PagerOpenHourAdapter : BaseListAdapter<WorkSpaceOpeningHour>(
    diffUtil = WorkSpaceOpeningHour.diff,
    layout = R.layout.item_confirm_recycler
) {
    override fun bindData(view: View, data: WorkSpaceOpeningHour, position: Int) {
        val binding = ItemConfirmRecyclerBinding.bind(view)

        // Every page gets its own nested adapter, so pages never share list contents.
        ItemInformationAdapter().apply {
            binding.recyclerView.adapter = this
            submitList(data.timeSlots)
        }
    }
}
