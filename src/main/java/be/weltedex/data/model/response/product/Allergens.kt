/*
 * Holds a serializable, parcelable allergen label whose numeric type picks a colour resource
 * through color(), with no colour for unlisted types.
 */
package be.weltedex.data.model.response.product

import android.os.Parcelable
import be.weltedex.R
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Allergens(
    val id: Long? = null,
    val icon: String? = null,
    @LabelType val type: Int? = 0,
    @SerialName("type_display") val typeDisplay: String? = null
) : Parcelable {

    // Colour resource for the label type, or null for unknown types
    fun color(): Int? {
        return when (type) {
            1 -> R.color.lime_800
            2 -> R.color.lime_900
            // Types 4 and 5 share one colour.
            5, 4 -> R.color.light_green_400
            3 -> R.color.deep_orange_a700
            else -> null
        }
    }
}
