/*
 * Holds one configurable app entry and helpers that turn it into an icon, a label and a display
 * name. DiffUtil in the companion lets a RecyclerView list of these entries update in place.
 * getIcon and getLabel switch on the same ten key strings. Both return an empty value, 0 or "",
 * for a null entry or an unknown key, so callers must handle that case. getName prefers name for
 * default entries that have a key and falls back to title otherwise. nameToUpperCase upper-cases
 * that result.
 */
package be.weltedex.data.model.response.meta

import android.content.Context
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import be.weltedex.R
import java.util.Locale
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * metaData is the only property without a default value, so every constructor call must pass it.
 */
@Parcelize
@Serializable
data class Meta(
    val id: Int? = null,
    val active: Boolean? = null,
    val order: Int? = null,
    @SerialName("workspace_app_id")
    val workspaceAppId: Int? = null,
    val default: Boolean? = null,
    val key: String? = null,
    val name: String? = null,
    val type: Int? = null,
    val title: String? = null,
    val description: String? = null,
    val content: String? = null,
    val icon: String? = null,
    val url: String? = null,
    @SerialName("meta_data")
    val metaData: String?
) : Parcelable {
    companion object {
        /**
         * Identity is the id alone, so two entries that both have a null id count as the same
         * item; content equality is the data-class equals over all constructor properties.
         */
        val diff: DiffUtil.ItemCallback<Meta> = object : DiffUtil.ItemCallback<Meta>() {
            override fun areItemsTheSame(oldItem: Meta, newItem: Meta): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Meta, newItem: Meta): Boolean {
                return oldItem == newItem
            }
        }
    }
}

/**
 * Returns 0 when no drawable applies, so callers can check for it before showing an icon.
 */
fun Meta?.getIcon(): Int {
    return if (this == null) 0
    else {
        when (this.key) {
            "jobs" -> R.drawable.ic_template_jobs
            "favorites" -> R.drawable.ic_template_favorieten
            "reviews" -> R.drawable.ic_template_reviews
            "account" -> R.drawable.ic_template_account
            "share" -> R.drawable.ic_template_share
            "recent" -> R.drawable.ic_template_recent
            "loyalty" -> R.drawable.ic_template_loyalty
            "reserve" -> R.drawable.ic_template_reserveren
            "menu" -> R.drawable.ic_template_menukaart
            "route" -> R.drawable.ic_template_route
            else -> 0
        }
    }
}

fun Meta?.getLabel(context: Context): String {
    return if (this == null) ""
    else {
        when (this.key) {
            "account" -> context.getString(R.string.template_account)
            "recent" -> context.getString(R.string.template_recent)
            "favorites" -> context.getString(R.string.template_favorieten)
            "jobs" -> context.getString(R.string.template_jobs)
            "reviews" -> context.getString(R.string.template_reviews)
            "loyalty" -> context.getString(R.string.template_loyalty)
            "reserve" -> context.getString(R.string.template_reserveren)
            "menu" -> context.getString(R.string.template_menukaart)
            "route" -> context.getString(R.string.template_route)
            "share" -> context.getString(R.string.template_share)
            else -> ""
        }
    }
}

/**
 * A default entry with a key shows name. Every other entry, including a default one with a null
 * key, shows title. A missing value in either case becomes "".
 */
fun Meta?.getName(): String {
    return if (this == null) ""
    else if (this.default == true && this.key != null) this.name ?: ""
    else this.title ?: ""
}

/**
 * Upper-casing follows the device's default locale, so the result can differ between locales.
 */
fun Meta?.nameToUpperCase(): String {
    return if (this == null) return ""
    else this.getName().uppercase(Locale.getDefault())
}
