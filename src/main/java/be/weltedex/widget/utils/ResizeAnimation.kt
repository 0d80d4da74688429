/*
 * Each frame sets both layout dimensions by linear interpolation and requests a layout, so the
 * parent re-lays out around the view instead of only scaling its drawing.
 */
package be.weltedex.widget.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Animates a view's layout size from (fromWidth, fromHeight) to (toWidth, toHeight), in pixels.
 */
class ResizeAnimation(
    private val view: View,
    private val toHeight: Float,
    private val fromHeight: Float,
    private val toWidth: Float,
    private val fromWidth: Float,
    duration: Long
) : Animation() {

    init {
        this.duration = duration
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        // Example: from 100 to 300 at interpolatedTime 0.25 gives 150; fractions are truncated.
        view.layoutParams.height = (fromHeight + (toHeight - fromHeight) * interpolatedTime).toInt()
        view.layoutParams.width = (fromWidth + (toWidth - fromWidth) * interpolatedTime).toInt()
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean = true
}
