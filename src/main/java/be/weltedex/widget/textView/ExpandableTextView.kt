package be.weltedex.widget.textView

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text that shows at most its collapsed number of lines (android:maxLines, else 6) until expand()
 * lifts the limit; collapse() puts it back. Starts collapsed.
 */
class ExpandableTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    private val collapsedMaxLines: Int = maxLines.takeIf { it in 1 until Int.MAX_VALUE } ?: DEFAULT_COLLAPSED_LINES
    private val onExpandListeners = mutableListOf<OnExpandListener>()

    private var isExpanded = false

    init {
        maxLines = collapsedMaxLines
    }

    fun addOnExpandListener(listener: OnExpandListener) {
        onExpandListeners.add(listener)
    }

    /**
     * Shows every line. Listeners hear of it only when the text was collapsed.
     */
    fun expand() {
        if (isExpanded) return
        isExpanded = true
        maxLines = Int.MAX_VALUE
        onExpandListeners.forEach { it.onExpand(this) }
    }

    fun collapse() {
        if (!isExpanded) return
        isExpanded = false
        maxLines = collapsedMaxLines
        onExpandListeners.forEach { it.onCollapse(this) }
    }

    interface OnExpandListener {
        fun onExpand(view: ExpandableTextView)
        fun onCollapse(view: ExpandableTextView)
    }

    companion object {
        private const val DEFAULT_COLLAPSED_LINES = 6
    }
}
