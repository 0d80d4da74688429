package be.weltedex.feature.home.tabSearch.popup

import androidx.core.widget.ImageViewCompat
import android.content.res.ColorStateList
import be.weltedex.R
import be.weltedex.coreSDK.extensions.setInvisibility
import be.weltedex.data.model.options.Options
import be.weltedex.databinding.ItemTabSearchPickupBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The rows of an options popup: each option's text, with a check mark in the primary colour on the
 * chosen one.
 */
class HomeTabSearchPickUpAdapter<T : Options>(private val primaryColor: Int) :
    BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_tab_search_pickup) {

    override fun convert(holder: BaseViewHolder, item: T) {
        ItemTabSearchPickupBinding.bind(holder.itemView).apply {
            textAddress.setText(item.name)
            optionsChecked.setInvisibility(!item.isSelected)
            ImageViewCompat.setImageTintList(optionsChecked, ColorStateList.valueOf(primaryColor))
        }
    }

    /** Marks the option at position as the only chosen one. */
    fun setItemChecked(position: Int) {
        data.forEachIndexed { index, option -> option.isSelected = index == position }
        notifyDataSetChanged()
    }
}
