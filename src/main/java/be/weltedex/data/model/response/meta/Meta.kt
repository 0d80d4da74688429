package be.weltedex.data.model.response.meta

import android.content.Context
import be.weltedex.R
import java.util.Locale

/**
 * 0 means no icon. It is returned for a null meta and for unknown keys, so callers must check
 * before using it as a resource id.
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

/**
 * A null meta or an unlisted key gives an empty label.
 */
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
 * Only a default entry with a key uses name; all others use title. A missing value yields an empty
 * string.
 */
fun Meta?.getName(): String {
    return if (this == null) ""
    else if (this.default == true && this.key != null) this.name ?: ""
    else this.title ?: ""
}

/**
 * Upper-casing follows the device locale, so output can differ by language.
 */
fun Meta?.nameToUpperCase(): String {
    return if (this == null) return ""
    else this.getName().toUpperCase(Locale.getDefault())
}
