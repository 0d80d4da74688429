/*
 * Renders product labels as colored chips. Each chip shows upper-cased text and an optional icon,
 * and the text resource, icon and color all come from the Label itself.
 */
package be.weltedex.feature.product

import android.view.View
import be.weltedex.R
import be.weltedex.coreSDK.base.BaseListAdapter
import be.weltedex.coreSDK.extensions.invisible
import be.weltedex.coreSDK.extensions.visible
import be.weltedex.data.model.response.product.Label
import be.weltedex.databinding.ItemProductLabelBinding
import java.util.Locale

class LabelAdapter : BaseListAdapter<Label>(
        diffUtil = Label.diff,
        layout = R.layout.item_product_label,
) {
    override fun bindData(view: View, data: Label, position: Int) {
        val binding =
            ItemProductLabelBinding.bind(view)
        // Uppercasing uses the device default locale, so casing follows that locale's rules.
        binding.textLabel.text = context.getString(data.label()).uppercase(Locale.getDefault())
        val icon = data.icon()
        icon?.let {
            binding.iconLabel.visible()
            binding.iconLabel.setImageResource(it)
        } ?: binding.iconLabel.invisible()
        binding.cardLabel.setCardBackgroundColor(data.color(context))
    }
}
