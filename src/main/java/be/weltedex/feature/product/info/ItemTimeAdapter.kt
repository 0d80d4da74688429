/*
 * Shows one row per time pair in a setting's listTime. A pair with both ends set is shown as a
 * formatted start and end time with the centre view between them; any other pair is shown as a
 * single closed label. The list is compared with WorkSpaceOpeningHourSetting.timeDiff.
 */
package be.weltedex.feature.product.info

import android.view.View

import be.weltedex.R
import be.weltedex.coreSDK.base.BaseListAdapter
import be.weltedex.coreSDK.extensions.formatToString
import be.weltedex.coreSDK.extensions.gone
import be.weltedex.coreSDK.extensions.toLocalTime
import be.weltedex.coreSDK.extensions.visible
import be.weltedex.data.model.response.workspace.WorkSpaceOpeningHourSetting
import be.weltedex.databinding.ItemTimeRestaurantInfoBinding

class ItemTimeAdapter : BaseListAdapter<Pair<String?, String?>>(
    diffUtil = WorkSpaceOpeningHourSetting.timeDiff,
    layout = R.layout.item_time_restaurant_info
) {
    override fun bindData(view: View, data: Pair<String?, String?>, position: Int) {
        val binding = ItemTimeRestaurantInfoBinding.bind(view)

        binding.apply {
            // Both ends must be present, so a half-filled pair such as (null, "17:00") falls to
            // the closed branch.
            if (data.first != null && data.second != null) {
                // Each branch sets all three views' visibility, so a reused row never keeps the
                // other branch's state.
                textOnThePost.visible()
                textOnThePost2.visible()
                textOnThePostCenter.visible()
                textOnThePost.text = data.first.toLocalTime().formatToString()
                textOnThePost2.text = data.second.toLocalTime().formatToString()
            } else {
                textOnThePost.gone()
                textOnThePost2.visible()
                textOnThePostCenter.gone()
                textOnThePost2.setText(R.string.restaurant_state_close)
            }
        }
    }
}
