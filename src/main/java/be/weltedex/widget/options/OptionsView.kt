/*
 * Wraps an OptionsChipGroup capped at three rows and adds a show-more footer below it that
 * switches the cap between three and Integer.MAX_VALUE. The init block adds the chip group first
 * and the footer second, so the footer sits under the chips in this vertical layout. After the
 * chip group is laid out, a posted check shows the footer only when the group reports more rows
 * than the cap. A tap on the footer calls expandOptions or collapseOptions depending on the
 * current rows value, which is the only state the two methods share.
 */
package be.weltedex.widget.options

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.DrawableCompat

import be.weltedex.R
import be.weltedex.coreSDK.extensions.smoothRotate
import be.weltedex.coreSDK.extensions.textColor
import be.weltedex.template.utils.getTemplatePrimaryColor

import com.blankj.utilcode.util.LogUtils

class OptionsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    companion object {
        private const val MAX_ROWS = 3
    }

    /**
     * Current row cap handed to the chip group; a value equal to MAX_ROWS means collapsed, and the
     * footer click uses that to decide which way to toggle.
     */
    private var rows: Int = MAX_ROWS

    private val bottomView: View by lazy {
        View.inflate(context, R.layout.view_show_more_options, null)
    }


    private lateinit var bottomViewLable: TextView

    private lateinit var bottomViewIcon: AppCompatImageView

    /**
     * Lazy, but first touched in init, so it is always built while rows is still MAX_ROWS.
     */
    val optionsChipGroup: OptionsChipGroup by lazy {
        OptionsChipGroup(
            context
        ).apply {
            setMaxRows(rows)
            setRowSpacing(context.resources.getDimension(R.dimen.padding_medium_1x))
            setChildSpacing(context.resources.getDimension(R.dimen.padding_medium).toInt())
        }
    }


    init {
        orientation = VERTICAL
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        bottomViewLable = bottomView.findViewById(R.id.showMoreOptionLabel)
        bottomViewIcon = bottomView.findViewById(R.id.showMoreOptionIcon)


        // The runnable runs after init returns and the group has been laid out, so rowsCount
        // reflects the real content and this result overrides the GONE set below; for example,
        // five rows against a cap of 3 shows the footer.
        optionsChipGroup.post {
            bottomView.visibility = if (MAX_ROWS < optionsChipGroup.rowsCount) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        addView(optionsChipGroup)
        bottomView.visibility = View.GONE
        bottomView.setOnClickListener { }
        bottomView.setOnClickListener {
            if (rows == MAX_ROWS) {
                expandOptions()
            } else {
                collapseOptions()
            }
        }

        // If tinting throws, the error is only logged and the footer keeps its layout colors.
        try {
            val templateColor = context.getTemplatePrimaryColor()
            bottomViewLable.textColor(color = templateColor)
            bottomViewIcon.drawable?.let {
                DrawableCompat.setTint(
                    DrawableCompat.wrap(it),
                    templateColor
                )
            }
        } catch (e: Exception) {
            LogUtils.e("Can not change color for options more button")
        }

        addView(bottomView)
    }

    private fun expandOptions() {
        (bottomView.findViewById(R.id.showMoreOptionLabel) as TextView).setText(R.string.options_view_less)
        val iconView = bottomView.findViewById<View>(R.id.showMoreOptionIcon)

        iconView.smoothRotate(180f, 250L)
        // Lifts the cap so every row is shown; collapseOptions puts MAX_ROWS back.
        rows = Integer.MAX_VALUE
        optionsChipGroup.setMaxRows(rows)
        // Remeasures so the new row limit changes this view's height.
        requestLayout()
    }

    private fun collapseOptions() {
        (bottomView.findViewById(R.id.showMoreOptionLabel) as TextView).setText(R.string.options_view_more)
        val iconView = bottomView.findViewById<View>(R.id.showMoreOptionIcon)

        iconView.smoothRotate(0f, 250L)
        rows = MAX_ROWS
        optionsChipGroup.setMaxRows(rows)
        requestLayout()
    }
}
