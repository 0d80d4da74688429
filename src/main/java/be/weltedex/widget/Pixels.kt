package be.weltedex.widget

import android.content.Context
import kotlin.math.roundToInt

/**
 * dp to pixels with the context's screen density.
 */
fun getPixels(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).roundToInt()
