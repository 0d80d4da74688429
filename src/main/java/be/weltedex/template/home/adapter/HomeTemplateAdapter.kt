/*
 * Binds each Meta into a tab row with its icon, upper-cased name and description, tinting every
 * icon with one shared color. The color is read from the context's template primary color once the
 * adapter attaches to a RecyclerView, and updateColor can replace it later.
 */
package be.weltedex.template.home.adapter

import androidx.recyclerview.widget.RecyclerView
import be.weltedex.R
import be.weltedex.coreSDK.extensions.backgroundTintSVG
import be.weltedex.data.model.response.meta.Meta
import be.weltedex.data.model.response.meta.getIcon
import be.weltedex.data.model.response.meta.nameToUpperCase
import be.weltedex.databinding.TemplateHomeMetaTabBinding
import be.weltedex.template.utils.getTemplatePrimaryColor
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomeTemplateAdapter : BaseQuickAdapter<Meta, BaseViewHolder>(R.layout.template_home_meta_tab) {

    /**
     * Null before attachment; convert passes it unchanged to backgroundTintSVG.
     */
    private var color: Int? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        color = context.getTemplatePrimaryColor()
    }

    override fun convert(holder: BaseViewHolder, item: Meta) {
        TemplateHomeMetaTabBinding.bind(holder.itemView).apply {
            homeTemplateMetaIcon.setImageResource(item.getIcon())
            homeTemplateMetaIcon.backgroundTintSVG(color)
            homeTemplateMetaLabel.text = item.nameToUpperCase()
            // Setting empty text stops a recycled row from keeping the previous item's
            // description.
            homeTemplateMetaDescription.text = item.description ?: ""
        }
    }

    fun updateColor(newColor: Int?) {
        color = newColor
        // Every row uses this color, so all rows are rebound.
        notifyDataSetChanged()
    }

}
