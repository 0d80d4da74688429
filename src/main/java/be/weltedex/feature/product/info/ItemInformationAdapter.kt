/*
 * Shows each opening-hour setting as a row with the text from dayNumberDisplay above a nested list
 * of that setting's time pairs. The pairs are bound by ItemTimeAdapter, which sits inside
 * PagerOpenHourAdapter's pages.
 */
package be.weltedex.feature.product.info

import android.view.View

import be.weltedex.R
import be.weltedex.coreSDK.base.BaseListAdapter
import be.weltedex.data.model.response.workspace.WorkSpaceOpeningHourSetting
import be.weltedex.databinding.ItemProductInfoChildBinding

class ItemInformationAdapter : BaseListAdapter<WorkSpaceOpeningHourSetting>(
    diffUtil = WorkSpaceOpeningHourSetting.diff,
    layout = R.layout.item_product_info_child
) {
    override fun bindData(view: View, data: WorkSpaceOpeningHourSetting, position: Int) {
        val binding = ItemProductInfoChildBinding.bind(view)
        binding.apply {
            textPickUp.text = data.dayNumberDisplay

            // A new adapter is created on every bind, so a reused row starts empty rather than
            // keeping the previous setting's times.
            listOnThePost.adapter = ItemTimeAdapter().apply {
                submitList(data.listTime)
            }
        }
    }
}
