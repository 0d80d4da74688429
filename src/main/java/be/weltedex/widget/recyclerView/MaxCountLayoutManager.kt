package be.weltedex.widget.recyclerView

import android.content.Context
import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Vertical list that, when its height wraps its content, is only as tall as its first maxCount
 * items; the others are reached by scrolling.
 */
class MaxCountLayoutManager(context: Context) : LinearLayoutManager(context) {

    private var maxCount = Int.MAX_VALUE

    fun setMaxCount(count: Int) {
        maxCount = count
        requestLayout()
    }

    override fun setMeasuredDimension(childrenBounds: Rect, widthSpec: Int, heightSpec: Int) {
        if (maxCount in 1 until childCount) {
            val bounds = Rect()
            getDecoratedBoundsWithMargins(getChildAt(maxCount - 1)!!, bounds)
            childrenBounds.bottom = bounds.bottom
        }
        super.setMeasuredDimension(childrenBounds, widthSpec, heightSpec)
    }
}
