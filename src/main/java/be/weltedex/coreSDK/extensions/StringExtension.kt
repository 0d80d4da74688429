package be.weltedex.coreSDK.extensions

import android.graphics.Color
import android.util.Patterns

private val PHONE = Regex("""\+?[0-9][0-9 ()/.-]*[0-9]""")

fun String.isEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * A phone number as the app's phone field writes it ("+32471/123456"): an optional "+", digits
 * with spaces, "/", ".", "-" or brackets between them, 8 to 15 digits in all.
 */
fun String.isPhone(): Boolean = PHONE.matches(this) && count { it.isDigit() } in 8..15

/**
 * "#RRGGBB" (or "#AARRGGBB") to a color; null when it is null or does not parse.
 */
fun String?.stringToColor(): Int? = try {
    this?.let { Color.parseColor(it.trim()) }
} catch (e: IllegalArgumentException) {
    null
}
