/*
 * Binds each loyalty entry into a row showing the workspace name, a "point/highest" score and a
 * slider whose width follows the point ratio. Sizing is posted to the background view so its
 * measured width is used, and animate clamps the ratio before setting the slider width. List
 * updates are diffed with Loyalty.diff, and reloadSliderState empties the per-position size map.
 */
package be.weltedex.feature.home.tabLoyalty.loyaltyList

import android.view.View

import be.weltedex.R
import be.weltedex.coreSDK.extensions.setSizeX
import be.weltedex.data.model.response.loyalty.Loyalty
import be.weltedex.databinding.ItemLoyaltyBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TabLoyaltyAdapter(
    data: MutableList<Loyalty>? = null
) : BaseQuickAdapter<Loyalty, BaseViewHolder>(R.layout.item_loyalty, data) {

    private val slideState = HashMap<Int, Int>()

    init {
        setDiffCallback(Loyalty.diff)
    }

    override fun convert(holder: BaseViewHolder, item: Loyalty) {
        val binding = ItemLoyaltyBinding.bind(holder.itemView)

        // Avoid dividing by zero when the workspace has no highest point
        val maxPoint = if (item.highestPoint == 0.0) 1.0 else item.highestPoint

        // Wait for layout so the background width is known
        binding.sliderBackground.post {
            animate(binding.slider, holder.layoutPosition, binding.sliderBackground.width, item.point, maxPoint)
        }

        binding.loyaltyTitle.text = item.workspace?.name ?: ""
        // Both numbers are truncated to whole values, and the raw highestPoint is shown even when
        // the bar used 1.0 instead of zero.
        binding.loyaltyScore.text = "${item.point.toLong()}/${item.highestPoint.toLong()}"
    }

    fun animate(view: View, layoutPosition: Int, maxWidth: Int, value: Double = 0.0, maxPoint: Double = 1.0) {
        // For example, 30 points against a maximum of 120 gives 0.25, so a 400 px background
        // yields a 100 px slider.
        var fraction = value.toFloat() / maxPoint.toFloat()
        // Points above the maximum are capped so the slider never grows wider than its background.
        if (fraction >= 1) {
            fraction = 1f
        }
        val newSize = (maxWidth * fraction).toInt()

        val lastSize = slideState[layoutPosition]
        if (lastSize != null) {

        }

        view.setSizeX(newSize)
    }

    fun reloadSliderState() {
        slideState.clear()
    }

}
