/*
 * Touch handling is split in two. onInterceptTouchEvent watches the gesture and claims it once it
 * becomes a downward pull on content already at its top. onTouchEvent then resizes the header from
 * that point and animates it back on release. headerHeight is the rest height the header returns
 * to: it is set by setHeaderHeight, or taken from the header's current height on the first pull.
 */
package be.weltedex.widget.scrollView.pullToZoomView

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import be.weltedex.R

/**
 * Container of a scrolling page (R.id.zoomViewContainer) whose header (R.id.zoomViewHeaderContainer,
 * holding the image) grows while the page, already at its top, is pulled down, and springs back to
 * its height on release.
 */
class PullToZoomBase(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var headerHeight = 0
    private var downY = 0f
    private var zooming = false
    private var restoreAnimator: ValueAnimator? = null

    private val header: View? get() = findViewById(R.id.zoomViewHeaderContainer)
    private val content: View? get() = findViewById(R.id.zoomViewContainer)

    fun setHeaderHeight(height: Int) {
        headerHeight = height
        resizeHeader(height)
    }

    private fun resizeHeader(height: Int) {
        header?.let {
            it.layoutParams.height = height
            it.requestLayout()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                zooming = false
            }
            // A pull counts only past the touch slop and only when the content cannot scroll
            // further up. downY moves to this point so the header grows from its rest height
            // without a jump, and any running spring-back is cancelled.
            MotionEvent.ACTION_MOVE -> if (!zooming && ev.y - downY > touchSlop && content?.canScrollVertically(-1) == false) {
                restoreAnimator?.cancel()
                if (headerHeight == 0) headerHeight = header?.height ?: 0
                downY = ev.y
                zooming = true
            }
        }
        // Returning true takes the rest of the gesture from the children, so later events go to
        // onTouchEvent.
        return zooming
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!zooming) return super.onTouchEvent(ev)
        when (ev.actionMasked) {
            // Half the pull, so the header follows the finger with some resistance.
            MotionEvent.ACTION_MOVE -> resizeHeader(headerHeight + ((ev.y - downY) / 2).toInt().coerceAtLeast(0))
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                zooming = false
                // Starts from the header's current height. Example: pulled 100 px past the start,
                // the header is headerHeight + 50 and shrinks back over 200 ms.
                val from = header?.layoutParams?.height ?: headerHeight
                restoreAnimator = ValueAnimator.ofInt(from, headerHeight).apply {
                    duration = RESTORE_DURATION
                    addUpdateListener { resizeHeader(it.animatedValue as Int) }
                    start()
                }
            }
        }
        return true
    }

    companion object {
        private const val RESTORE_DURATION = 200L
    }
}
