/*
 * Shows short Material snackbars from an activity, fragment or dialog fragment, all with one
 * shared look. Each showSnackBar variant picks a string resource or a literal text, builds the
 * snackbar, styles it with config and shows it with showHeld. showHeld keeps a strong reference in
 * lastShown until the snackbar is dismissed. showPrice formats a nullable amount with the app's
 * price string.
 */
package be.weltedex.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import be.weltedex.R
import be.weltedex.coreSDK.extensions.toPx

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

fun Activity.showSnackBar(view: View, message: Int? = null, messageText: String? = null, background: Int = R.drawable.bg_snack_bar) {
    // Nothing is shown when both message and messageText are null.
    message ?: messageText ?: return
    // The resource id wins when both are given. When message is null, the return above guarantees
    // messageText is non-null.
    val text = message?.let { getString(it) } ?: messageText!!
    val snackbar = Snackbar.make(view, text, Snackbar.LENGTH_SHORT)

    snackbar.config(background)
    snackbar.animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
    snackbar.showHeld()
}

/**
 * Same steps as the Activity variant, with getString resolved through the fragment.
 */
fun Fragment.showSnackBar(view: View, message: Int? = null, messageText: String? = null, background: Int = R.drawable.bg_snack_bar) {
    message ?: messageText ?: return
    val text = message?.let { getString(it) } ?: messageText!!
    val snackbar = Snackbar.make(view, text, Snackbar.LENGTH_SHORT)

    snackbar.config(background)
    snackbar.animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
    snackbar.showHeld()
}

fun DialogFragment.showSnackBar(view: View, message: Int? = null, messageText: String? = null, background: Int = R.drawable.bg_snack_bar) {
    message ?: messageText ?: return
    val text = message?.let { getString(it) } ?: messageText!!
    val snackbar = Snackbar.make(view, text, Snackbar.LENGTH_SHORT)

    snackbar.config(background)
    snackbar.animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
    snackbar.showHeld()
}

/**
 * The last snackbar shown, until it is dismissed. Material's manager holds a snackbar that waits behind the one on
 * the screen only weakly, so without this reference a garbage collection in the meantime loses the message.
 */
private var lastShown: Snackbar? = null

/**
 * Must be called in place of show for the reference in lastShown to be kept.
 */
private fun Snackbar.showHeld() {
    lastShown = this
    addCallback(object : Snackbar.Callback() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            // The reference is cleared only when the dismissed snackbar is still the one held, so
            // a newer snackbar shown before an older one is dismissed keeps its reference.
            if (lastShown === transientBottomBar) lastShown = null
        }
    })
    show()
}

/**
 * Styles the snackbar in place and returns it for chaining. The cast throws when the view's layout
 * params are not MarginLayoutParams.
 */
fun Snackbar.config(background: Int): Snackbar {
    val params = (view.layoutParams as ViewGroup.MarginLayoutParams)
    // setMargins takes pixels, so these margins are raw pixels, while the minimum height below is
    // converted with toPx.
    params.setMargins(12, 12, 12, 12)
    view.layoutParams = params
    view.minimumHeight = 50.toPx()
    // The message text view is found by the Material snackbar_text id. Wrapped text stops at five
    // lines and is centred.
    view.findViewById<TextView>(R.id.snackbar_text).apply {
        maxLines = 5
        gravity = Gravity.CENTER_HORIZONTAL
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        setTextColor(Color.WHITE)
        includeFontPadding = false
    }
    view.background = ContextCompat.getDrawable(context, background)

    return this
}

/**
 * A price with the app's price format, 0 when null.
 */
fun Double?.showPrice(context: Context): String = context.getString(R.string.format_price, this ?: 0.0)
