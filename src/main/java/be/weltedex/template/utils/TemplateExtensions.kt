/*
 * Holds app-type checks, theme and colour helpers, and name or logo pickers for the template
 * build. The type checks compare fixed literals, and the mix helpers return the template value and
 * ignore the group value. The state-array builders feed the ColorStateList factories, which pair
 * each state row with a colour by position.
 */
package be.weltedex.template.utils

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources

import be.weltedex.BuildConfig
import be.weltedex.coreSDK.extensions.getMaterialColor
import be.weltedex.coreSDK.extensions.stringToColor

import com.blankj.utilcode.util.SPUtils

// The app type is fixed to "template" for this build
fun isAppTemplate(): Boolean {
    return "template" == "template"
}

/**
 * Compares two different literals, so it always returns false.
 */
fun isAppGeneral(): Boolean {
    return "template" == "general"
}

fun isAppGroup(): Boolean {
    return "template" == "group"
}

/**
 * Detect the no light mode
 */
fun Resources.isDarkModelEnable(): Boolean {
    // The mask keeps only the night bits, so an undefined or "no" night mode both give false.
    val nightMode = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return nightMode == Configuration.UI_MODE_NIGHT_YES
}

/**
 * Get the app token
 *
 * @return A token
 */
fun getAppToken(): String {
    SPUtils.getInstance().getString("template.type", "group")
    // The returned token is the build-time constant.
    return BuildConfig.APP_TOKEN
}

/**
 * Renames the JVM getter so it does not clash with the top-level getAppToken() function.
 */
@get:JvmName("appTokenValue")
val appToken: String get() = getAppToken()

/**
 * Returns templateColor unchanged, even when it is null.
 */
fun Context.mixColor(templateColor: Int?, groupColor: Int?, extraColor: Int? = null): Int? {
    SPUtils.getInstance().getString("template.type", "template")
    return templateColor
}

fun Context.getTemplatePrimaryColor(color: Int? = null): Int {
    // Uses the stored primary string if it parses. Otherwise it falls back to color, then to the
    // theme's colorPrimary. For example, an unparsable string with color = null gives the theme
    // colour.
    return SPUtils.getInstance().getString("template.color.primary")?.let { colorString ->
        colorString.stringToColor() ?: color
    } ?: color ?: getMaterialColor(android.R.attr.colorPrimary)
}

/**
 * Rows are matched from the top and the first match wins. A minus sign means the state must be
 * absent.
 */
fun getViewStates(): Array<IntArray?> = arrayOf(
    intArrayOf(android.R.attr.state_selected, android.R.attr.state_enabled),
    intArrayOf(-android.R.attr.state_selected, android.R.attr.state_enabled),
    intArrayOf(android.R.attr.state_enabled),
    intArrayOf(-android.R.attr.state_enabled)
)

fun getViewEnableStates(): Array<IntArray?> = arrayOf(
    intArrayOf(android.R.attr.state_enabled),
    intArrayOf(-android.R.attr.state_enabled)
)

fun getViewCheckedStates(): Array<IntArray?>  = arrayOf(
    intArrayOf(android.R.attr.state_checked),
    intArrayOf(-android.R.attr.state_checked)
)

fun getViewSelectedStates(): Array<IntArray?> = arrayOf(
    intArrayOf(android.R.attr.state_selected),
    intArrayOf(-android.R.attr.state_selected)
)

/**
 * The colours follow the getViewStates rows in order. The result is null unless all four colours
 * are given.
 */
fun getColorStateList(selectedColor: Int? = null,
                      unSelectColor: Int? = null,
                      enableColor: Int? = null,
                      disableColor: Int? = null): ColorStateList? {

    if (selectedColor != null && unSelectColor != null && enableColor != null && disableColor != null) {
        val colors = intArrayOf(
            selectedColor,
            unSelectColor,
            enableColor,
            disableColor
        )

        return ColorStateList(getViewStates(), colors)
    }

    return null

}

/**
 * The first colour is used when selected and the second otherwise. The result is null if either is
 * missing.
 */
fun getColorStateSelectedList(selectedColor: Int? = null,
                              unSelectColor: Int? = null): ColorStateList? {

    return when {
        selectedColor != null && unSelectColor != null -> {
            val colors = intArrayOf(
                selectedColor,
                unSelectColor
            )

            ColorStateList(getViewSelectedStates(), colors)
        }

        else -> {
            null
        }
    }

}

/**
 * Despite the parameter names, the first colour is used when enabled and the second when disabled.
 */
fun getColorStateEnableList(selectedColor: Int? = null,
                              unSelectColor: Int? = null): ColorStateList? {

    return when {
        selectedColor != null && unSelectColor != null -> {
            val colors = intArrayOf(
                selectedColor,
                unSelectColor
            )

            ColorStateList(getViewEnableStates(), colors)
        }

        else -> {
            null
        }
    }

}

/**
 * The first colour is used when checked and the second when unchecked.
 */
fun getColorStateCheckedList(selectedColor: Int? = null,
                              unSelectColor: Int? = null): ColorStateList? {

    return when {
        selectedColor != null && unSelectColor != null -> {
            val colors = intArrayOf(
                selectedColor,
                unSelectColor
            )

            ColorStateList(getViewCheckedStates(), colors)
        }

        else -> {
            null
        }
    }

}

fun mixLogo(templateLogo: String?, groupLogo: String?): String? {
    return templateLogo
}

fun Context.mixName(templateName: String?, groupName: String?): String {
    // A null template name becomes an empty string.
    return templateName ?: ""
}
