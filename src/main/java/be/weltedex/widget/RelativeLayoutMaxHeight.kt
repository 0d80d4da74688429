package be.weltedex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec
import android.widget.RelativeLayout
import be.weltedex.coreSDK.extensions.toPx

class RelativeLayoutMaxHeight(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {
    private val maxHeight = 400.toPx()

    /**
     * The parent's height spec is limited to the cap, so the height follows the content (or the
     * parent's exact size) but never exceeds the cap, even when more is offered.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentMode = MeasureSpec.getMode(heightMeasureSpec)
        val parentSize = MeasureSpec.getSize(heightMeasureSpec)
        val customHeightSpec = MeasureSpec.makeMeasureSpec(
            if (parentMode == MeasureSpec.UNSPECIFIED) maxHeight else minOf(maxHeight, parentSize),
            if (parentMode == MeasureSpec.EXACTLY) MeasureSpec.EXACTLY else MeasureSpec.AT_MOST
        )
        super.onMeasure(widthMeasureSpec, customHeightSpec)
    }
}
