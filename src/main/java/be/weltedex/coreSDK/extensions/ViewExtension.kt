package be.weltedex.coreSDK.extensions

import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * true shows the view, false hides it (GONE).
 */
infix fun View.setVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * true hides the view but keeps its space (INVISIBLE), false shows it.
 */
fun View.setInvisibility(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

/**
 * Tints the background; a null color leaves it as it is.
 */
infix fun View.backgroundTint(color: Int?) {
    color ?: return
    backgroundTintList = ColorStateList.valueOf(color)
}

/**
 * Tints the image (an SVG/vector icon); a null color leaves it as it is.
 */
fun ImageView.backgroundTintSVG(color: Int?) {
    color ?: return
    imageTintList = ColorStateList.valueOf(color)
}

fun ProgressBar.progressBackgroundTint(color: Int?) {
    color ?: return
    indeterminateTintList = ColorStateList.valueOf(color)
    progressTintList = ColorStateList.valueOf(color)
}

/**
 * Sets the text color from a color resource or, when colorRes is null, from a color value.
 */
fun TextView.textColor(@ColorRes colorRes: Int? = null, color: Int? = null) {
    val value = colorRes?.let { ContextCompat.getColor(context, it) } ?: color ?: return
    setTextColor(value)
}

fun View.smoothVisible(duration: Long = 300L) {
    if (visibility == View.VISIBLE && alpha == 1f) return
    alpha = 0f
    visible()
    animate().alpha(1f).setDuration(duration).setListener(null)
}

fun View.smoothInVisible(duration: Long = 300L) {
    animate().alpha(0f).setDuration(duration).withEndAction { invisible() }
}

fun View.smoothRotate(degree: Float, duration: Long) {
    animate().rotation(degree).setDuration(duration)
}

/**
 * A click listener that ignores clicks coming less than time ms after the last one it let through.
 */
fun View.setOnClickListener(time: Long = 500L, action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= time) {
            lastClick = now
            action(view)
        }
    }
}

fun View.setSizeX(width: Int) {
    layoutParams = layoutParams.apply { this.width = width }
}

/**
 * Binds this view (the root of a layout) with the binding class T.
 */
inline fun <reified T : ViewBinding> View.viewBinding(): T =
    T::class.java.getMethod("bind", View::class.java).invoke(null, this) as T

/**
 * dp to px.
 */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * dp to px, as toPx (HomeSearchFragment: 8.toDp() is 16 px on a 2x screen).
 */
fun Int.toDp(): Int = toPx()
