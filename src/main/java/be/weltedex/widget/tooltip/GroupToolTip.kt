/*
 * Draws a translucent dark overlay across its whole area with a circular cut-out around a sibling
 * whose id is homeTemplateDirection, and reports whether each press lands on that sibling. The
 * sibling is looked up once when the view is attached. Until it is found, only the default drawing
 * happens and no callback fires.
 */
package be.weltedex.widget.tooltip

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import be.weltedex.R

class GroupToolTip : View {
    /**
     * Receives true when a press lands strictly inside the target's bounds, and false otherwise.
     */
    var onFocusTouchListener: ((Boolean) -> Unit)? = null
    private var mPaint = Paint()
    private var mStrokePaint = Paint()
    private val mPath = Path()
    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f
    private var targetView: View? = null

    constructor(context: Context) : super(context) {
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initPaints()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        parent.let {
            // The parent must be a ConstraintLayout or this cast throws; if several children share
            // the id, the last one wins.
            val parent = it as ConstraintLayout
            val count = parent.childCount
            for (i in 0 until count) {
                if (parent.getChildAt(i).id == R.id.homeTemplateDirection) {
                    targetView = parent.getChildAt(i)
                }
            }

        }
    }

    private fun initPaints() {
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        mPaint.color = Color.parseColor("#CC000000")
        mStrokePaint.color = Color.TRANSPARENT
        mStrokePaint.style = Paint.Style.STROKE
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        targetView?.let {
            if (event?.action == MotionEvent.ACTION_DOWN) {
                val left = it.x
                val top = it.y
                val right = left + it.width
                val bottom = top + it.height
                onFocusTouchListener?.invoke(event.x > left && event.x < right && event.y > top && event.y < bottom)
                return true
            }
        }
        // Every event is consumed, so touches never reach the views beneath the overlay.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mPath.reset()
        targetView?.let {
            // Padding
            radius = 15f + it.measuredWidth / 2
            centerX = (it.x + it.measuredWidth / 2)
            centerY = (it.y + it.measuredHeight / 2)
            mPath.addCircle(centerX, centerY, radius, Path.Direction.CW)
            // The inverse fill paints everything outside the circle, so the target stays visible
            // through the hole.
            mPath.fillType = Path.FillType.INVERSE_EVEN_ODD
            canvas.drawCircle(centerX, centerY, radius, mStrokePaint)
            canvas.drawPath(mPath, mPaint)

        }
    }
}
