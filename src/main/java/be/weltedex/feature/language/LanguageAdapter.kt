/*
 * Lists the selectable languages and marks the chosen one with a check icon tinted in the primary
 * color. Selection is kept in each item's mutable isCheck flag. The update methods change state in
 * place and then call notifyDataSetChanged, so every visible row rebinds.
 */
package be.weltedex.feature.language

import android.view.View
import be.weltedex.R
import be.weltedex.coreSDK.base.BaseListAdapter
import be.weltedex.coreSDK.extensions.backgroundTintSVG
import be.weltedex.coreSDK.extensions.setInvisibility
import be.weltedex.data.model.LanguageItem
import be.weltedex.databinding.ItemLanguageBinding
import be.weltedex.template.utils.getTemplatePrimaryColor

class LanguageAdapter(onItemClickListener: (item: LanguageItem, position: Int) -> Unit) :
    BaseListAdapter<LanguageItem>(
        LanguageItem.diff, R.layout.item_language,
        onItemClickListener
    ) {

    /**
     * Starts from the template's primary color; updatePrimaryColor replaces it.
     */
    private var _primaryColor: Int? = context.getTemplatePrimaryColor()

    override fun bindData(view: View, data: LanguageItem, position: Int) {
        val bindingItem = ItemLanguageBinding.bind(view)
        bindingItem.textLanguage.setText(data.title)
        // The check icon is hidden when isCheck is false. The change is posted to the view's
        // queue, so it applies after the current pass.
        bindingItem.iconLanguageCheck.post {
            bindingItem.iconLanguageCheck.setInvisibility(data.isCheck.not())
        }

        bindingItem.iconLanguageCheck.backgroundTintSVG(_primaryColor)
    }

    fun updatePrimaryColor(color: Int?) {
        _primaryColor = color
        notifyDataSetChanged()
    }

    fun updateSelectedLanguage(position: Int) {
        // For example, position 2 in a four-item list sets only item 2 to true and the rest to
        // false. An out-of-range position clears every check.
        currentList.forEachIndexed { index, _ ->
            currentList[index].isCheck = index == position
        }
        // The items change in place but the list itself is not replaced, so this call is what
        // refreshes the rows.
        notifyDataSetChanged()
    }
}
