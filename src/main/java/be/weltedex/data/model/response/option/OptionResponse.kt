/*
 * Models one option group from the server, read via kotlinx.serialization and passed between
 * Android components as a Parcelable. Selection lives in two places: the isSelected flag on each
 * entry of optionItems, which drives selectedItem and every price, name and description method,
 * and the selectionOptionItem list changed by the add/remove methods. Setting submit turns the
 * description and its color into a minimum-count warning.
 */
package be.weltedex.data.model.response.option

import android.content.Context
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import be.weltedex.R
import be.weltedex.data.model.response.workspace.Workspace
import com.blankj.utilcode.util.CollectionUtils
import com.google.android.material.color.MaterialColors
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class OptionResponse(
    @SerialName("id") val id: Int = NO_ID,
    @SerialName("workspace_id") val workspaceId: Int? = null,
    @SerialName("workspace") val workspace: Workspace? = null,
    @SerialName("name") val name: String? = null,
    @SerialName("min") val min: Int = 0,
    @SerialName("max") val max: Int? = null,
    @OptionItemType @SerialName("type") val type: Int? = null,
    @SerialName("type_display") val typeDisplay: String? = null,
    @SerialName("is_ingredient_deletion") val isIngredientDeletion: Boolean? = null,
    @SerialName("order") val order: Int? = null,
    @SerialName("items") var optionItems: List<OptionItem>? = null,
    var submit: Boolean = false,
    val selectionOptionItem: MutableList<OptionItem> = mutableListOf(),
) : Parcelable {

    /**
     * Recomputed on each read from optionItems' isSelected flags; it does not read
     * selectionOptionItem. A null optionItems gives an empty list.
     */
    val selectedItem: List<OptionItem>
        get() = optionItems?.filter { it.isSelected } ?: mutableListOf()

    fun addItemSelected(item: OptionItem) {
        selectionOptionItem.add(item)
    }

    fun removeItemSelected(item: OptionItem) {
        // Matches by id, so every entry sharing that id is removed, not only the passed instance.
        selectionOptionItem.removeAll { it.id == item.id }
    }

    fun removeAllItemSelected() {
        selectionOptionItem.clear()
    }

    fun calculatorSelectedPrices(quantity: Int = 1): Double {
        var total = 0.0
        // When any selected item is a master, only masters are priced. Example: selected master
        // 2.0 and non-master 1.5 with quantity 3 gives 2.0 * 3 = 6.0. An empty selection gives
        // 0.0.
        val listIngredient = selectedItem.filter { it.master == true }
        if(CollectionUtils.isNotEmpty(listIngredient)) {
            for (item in listIngredient) {
                total += item.price
            }
        } else {
            for (item in selectedItem) {
                total += item.price
            }
        }
        return total * quantity
    }

    fun combineOptionsName(context: Context): String {
        val listIngredient = selectedItem.filter { it.master == true }

        // name
        val optionsName = if (!listIngredient.isNullOrEmpty()) {
            listIngredient.joinToString(", ") { it.name.orEmpty() }
        } else {
            selectedItem.joinToString(", ") { it.name.orEmpty() }
        }

        // number of items counted when this option is an ingredient deletion
        val countIngredientDeletion = selectedItem.filter { isIngredientDeletion == true }.size

        return if (countIngredientDeletion == 0) {
            optionsName
        } else {
            context.getString(R.string.cart_item_zonder, optionsName)
        }
    }

    fun getOptionDescription(context: Context): String {
        if (submit) {
            // The minimum warning shows only after submit is set and fewer than min items are
            // selected.
            if (selectedItem.size < min) {
                return context.getString(R.string.options_name_select_minimum, min)
            }
        }
        return if (isIngredientDeletion == true) {
            ""
        } else {
            if (min == 0) {
                context.getString(R.string.options_name_optioneel)
            } else {
                context.getString(R.string.options_name_verplicht)
            }
        }
    }

    fun getOptionDescriptionColor(view: View): Int {
        // Uses the same condition as the warning text in getOptionDescription, so the text and its
        // color change together.
        return if (submit && selectedItem.size < min) {
            MaterialColors.getColor(view, R.attr.colorError)
        } else {
            MaterialColors.getColor(view, android.R.attr.textColor)
        }
    }

    companion object {
        const val NO_ID = -1

        val diff = object : DiffUtil.ItemCallback<OptionResponse>() {
            override fun areItemsTheSame(oldItem: OptionResponse, newItem: OptionResponse): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: OptionResponse, newItem: OptionResponse): Boolean {
                // Data-class equality covers every constructor property, including submit and
                // selectionOptionItem.
                return oldItem == newItem
            }
        }
    }

}
