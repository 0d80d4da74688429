/*
 * Maps a parcelable, serializable product label's numeric type to display resources: a string, an
 * optional icon and a color. Null or unknown types fall back to defaults. The DiffUtil callback
 * lets RecyclerView adapters compare labels by id, then by full value.
 */
package be.weltedex.data.model.response.product

import android.content.Context
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import be.weltedex.R
import be.weltedex.template.utils.getTemplatePrimaryColor
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Label types: 1 veggie, 2 vegan, 3 spicy, 4 new, 5 promo
@Parcelize
@Serializable
data class Label(
    val id: Long? = null,
    @LabelType val type: Int? = null,
    @SerialName("type_display") val typeDisplay: String? = null,
) : Parcelable {

    /**
     * Type 1, null and any unknown type all give the veggie string; for example, type 7 yields
     * text_veggie.
     */
    fun label(): Int {
        return when (type) {
            4 -> R.string.text_new
            5 -> R.string.text_promo
            3 -> R.string.text_spicy
            2 -> R.string.text_vegan
            else -> R.string.text_veggie
        }
    }

    /**
     * Only types 1 to 3 have a drawable, and types 1 and 2 share ic_veggie, so callers must handle
     * null.
     */
    fun icon(): Int? {
        return when (type) {
            1 -> R.drawable.ic_veggie
            2 -> R.drawable.ic_veggie
            3 -> R.drawable.ic_spicy
            else -> null
        }
    }

    /**
     * Fixed colors cover types 1 to 3, and every other value, including null, takes the template
     * primary color.
     */
    fun color(context: Context): Int {
        return when (type) {
            2 -> context.getColor(R.color.lime_900_78)
            1 -> context.getColor(R.color.lime_800)
            3 -> context.getColor(R.color.deep_orange_a700)
            5 -> context.getTemplatePrimaryColor()
            4 -> context.getTemplatePrimaryColor()
            else -> context.getTemplatePrimaryColor()
        }
    }

    fun colorInProduct(context: Context): Int {
        return when (type) {
            2 -> context.getColor(R.color.lime_900_78)
            1 -> context.getColor(R.color.lime_800)
            3 -> context.getColor(R.color.deep_orange_a700)
            5 -> context.getTemplatePrimaryColor()
            4 -> context.getTemplatePrimaryColor()
            else -> context.getTemplatePrimaryColor()
        }
    }

    companion object {
        val diff = object : DiffUtil.ItemCallback<Label>() {
            // Identity is the id alone, so two labels with null ids count as the same item.
            override fun areItemsTheSame(oldItem: Label, newItem: Label): Boolean {
                return oldItem.id == newItem.id
            }

            // Data class equality compares id, type and typeDisplay.
            override fun areContentsTheSame(oldItem: Label, newItem: Label): Boolean {
                return oldItem == newItem
            }
        }
    }
}
