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
     * The parent's height spec is replaced, so the height follows the content but never exceeds
     * the cap, even when more is offered.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val customHeightSpec = MeasureSpec.makeMeasureSpec(
            maxHeight,
            MeasureSpec.AT_MOST
        )
        super.onMeasure(widthMeasureSpec, customHeightSpec)
    }
}
