/*
 * Swiping stays off while the flag is off, because both the intercept and the touch handler then
 * refuse every event. Paging starts enabled.
 */
package be.weltedex.widget.viewPager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager whose swiping can be turned off; setCurrentItem still changes the page.
 */
class CustomViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    private var pagingEnabled = true

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }

    /**
     * While off, the pager never claims a gesture, so children keep their own touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = pagingEnabled && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = pagingEnabled && super.onTouchEvent(ev)
}
