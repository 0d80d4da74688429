/*
 * A RecyclerView whose height is fixed to the summed heights of its first three attached children,
 * so it shows about three items and scrolls the rest.
 */
package be.weltedex.widget.recyclerView

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils

class RecyclerViewByItem : RecyclerView {
    private var _maxHeight = 0


    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var childWidthSpec = widthMeasureSpec
        // Height is the sum of the first three children
        _maxHeight = 0
        for (i in 0 until childCount) {
            if (i > 2) {
                break
            }
            val child = getChildAt(i)
            // An UNSPECIFIED height lets each child report its natural height; children of 40, 50,
            // 60 and 70 px give a height of 150.
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            _maxHeight += child.measuredHeight
            LogUtils.e("height $_maxHeight")
        }
        LogUtils.e("childCount " + getChildCount())
        // With no children, or only zero-height ones, the parent's own height spec is used
        // unchanged.
        if (_maxHeight > 0) {
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(_maxHeight, MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
