/*
 * Builds an indeterminate spinner inside a card: a padded horizontal LinearLayout holds a
 * ProgressBar sized from a dimension resource and tinted with the template primary color.
 * updateColor retints the same ProgressBar later, and a null color leaves the default drawable.
 */
package be.weltedex.widget

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import be.weltedex.R
import be.weltedex.coreSDK.extensions.toPx
import be.weltedex.template.utils.getTemplatePrimaryColor
import com.google.android.material.card.MaterialCardView

class LoadingView constructor(
    context: Context,
    attrs: AttributeSet
) : MaterialCardView(context, attrs) {

    /**
     * Both paddings are 16dp converted to pixels once at construction.
     */
    private val itemPaddingVertical = 16.toPx()
    private val itemPaddingHorizontal = 16.toPx()
    private var primaryColor: Int? = null
    /**
     * Assigned in init and reused by updateColor.
     */
    private lateinit var progressBar: ProgressBar


    init {
        val progressSize = context.resources
            .getDimension(R.dimen.size_progress_bar).toInt()
        primaryColor = context.getTemplatePrimaryColor()
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
            )
            setPadding(itemPaddingHorizontal, itemPaddingVertical, itemPaddingHorizontal, itemPaddingVertical)
        }
        progressBar = ProgressBar(context).apply {
            layoutParams = ViewGroup.LayoutParams(progressSize, progressSize)
            // Inside apply, this is the new ProgressBar being tinted.
            setColor(this, primaryColor)
        }
        layout.addView(progressBar)

        addView(layout)
    }

    /**
     * A null color is a no-op; mutate keeps the filter from reaching other progress bars sharing
     * the drawable state, and SRC_ATOP keeps its shape while replacing its color.
     */
    private fun setColor(progressBar: ProgressBar, primaryColor: Int? = null) {
        when (primaryColor) {
            null -> {}
            else -> {
                progressBar.indeterminateDrawable?.mutate()?.setColorFilter(
                    PorterDuffColorFilter(
                        primaryColor, PorterDuff.Mode.SRC_ATOP
                    )
                )
            }
        }
    }

    fun updateColor(color: Int) {
        primaryColor = color
        setColor(progressBar, color)
        // Redraws so the new tint shows at once.
        invalidate()
    }
}
