package be.weltedex.widget.statusView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.BarUtils

/**
 * Placeholder drawn under the status bar: screens lay out edge to edge and put this view on top,
 * sized to the status bar's height, so their own content starts below it.
 */
class AppStatusBar(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * Same as the fragments' setupFakeStatusBar(view): full width, status bar height. Needs the
     * layout params the view got from its parent.
     */
    fun setupFakeStatusBar() {
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = BarUtils.getStatusBarHeight()
        requestLayout()
    }
}
