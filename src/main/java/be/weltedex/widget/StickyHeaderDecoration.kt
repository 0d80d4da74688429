/*
 * Draws a category header pinned over the top of a product list and reacts to taps on that header.
 * Each draw pass reads the adapter position of the first visible row, sets the header text and
 * action button, measures and lays out the header, then paints it with a vertical offset. The draw
 * pass stores the header height, the button's horizontal hit band, the current category and its
 * position. The touch listener reads these fields, so taps are judged against whatever the latest
 * `onDrawOver` left behind.
 */
package be.weltedex.widget

import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import be.weltedex.coreSDK.extensions.toPx
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.data.model.response.product.ProductCategory
import be.weltedex.databinding.WidgetStickyHeaderBinding
import be.weltedex.feature.product.ProductsAdapter

class StickyHeaderDecoration(
    recyclerView: RecyclerView,
    private val adapter: ProductsAdapter,
    root: View,
    private val onSortCategoryProduct: ((View?, ProductCategory?, Int, position: Int) -> Unit)? = null,
) : RecyclerView.ItemDecoration() {
    /**
     * Assigned on each draw, so it stays null and the callback cannot fire until the header has
     * been drawn once.
     */
    private var actionView: View? = null

    /**
     * Inclusive hit band for the action button, recomputed in `layoutHeaderView` from the top
     * row's right edge.
     */
    private var maxX = 0
    private var minX = 0
    private var currentPosition = 0
    /**
     * Stays 0 until the first layout, so before then only touches at y <= 0 count as being inside
     * the header.
     */
    private var heightHeader = 0
    private var currentData: ProductCategory? = null

    private val headerBinding by lazy {
        root.viewBinding<WidgetStickyHeaderBinding>()
    }

    init {
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(
                rv: RecyclerView, motionEvent: MotionEvent,
            ): Boolean {
                // Touches inside the sticky header are consumed; the action button area triggers the callback
                if (motionEvent.y <= heightHeader) {
                    if (
                        motionEvent.x <= maxX && motionEvent.x >= minX
                        && currentData != null && actionView?.visibility == View.VISIBLE
                    ) {
                        // Passes the header view, the category of the top row, that row's adapter
                        // position and the raw touch x truncated to an Int.
                        onSortCategoryProduct?.invoke(
                            headerView,
                            requireNotNull(currentData),
                            currentPosition,
                            motionEvent.x.toInt()
                        )
                    }
                    // Any touch inside the header's height is consumed, even outside the button,
                    // so rows drawn under the header never receive it.
                    return true
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
    }

    private val headerView: View get() = headerBinding.root

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        // Child 0 is the topmost visible row and child 1 is the row below it, which
        // `calculateHeaderTop` uses for the push effect.
        val topView = parent.getChildAt(0)
        val secondChild = parent.getChildAt(1)
        val position = parent.getChildAdapterPosition(topView)
        val itemData = adapter.getHeaderForCurrentPosition(position)
        headerBinding.run {
            // The text is set before the position check, so it also changes when the position is
            // negative.
            textHeader.text = itemData.toString()
        }
        if (position >= 0) {
            currentPosition = position
            currentData = adapter.getItem(position)
            // Only a non-null empty product list hides the button; a null category or null
            // products leave it visible. INVISIBLE keeps the button's space in the layout.
            headerBinding.btnAction.visibility = when (currentData?.products?.isEmpty()) {
                true -> View.INVISIBLE
                else -> View.VISIBLE
            }
            layoutHeaderView(topView)
            drawHeaderView(canvas, topView, secondChild)
        }
    }

    private fun layoutHeaderView(topView: View?) {
        if (topView == null) return
        // The width is fixed to the top row's width, and an unspecified height lets the header
        // take its natural height.
        headerView.measure(
            View.MeasureSpec.makeMeasureSpec(topView.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        heightHeader = headerView.measuredHeight
        // The band ends 16.toPx() left of the row's right edge and starts another 32.toPx() to the
        // left of that.
        maxX = topView.right - 16.toPx()
        minX = maxX - 32.toPx()
        // The header is always laid out at y 0; its vertical position comes only from the canvas
        // translation in `drawHeaderView`.
        headerView.layout(topView.left, 0, topView.right, heightHeader)
    }


    private fun drawHeaderView(canvas: Canvas, topView: View?, secondChild: View?) {
        // Saving and restoring keeps the translation from affecting later drawing on the same
        // canvas.
        canvas.save()
        canvas.translate(0F, calculateHeaderTop(topView, secondChild))
        actionView = headerBinding.btnAction
        headerView.draw(canvas)
        canvas.restore()
    }

    // Pushes the sticky header up when the next section's header approaches it
    private fun calculateHeaderTop(topView: View?, secondChild: View?): Float {
        return if (secondChild != null) {
            val headerMargin = getPixels(8, headerBinding.root.context)
            val headerBottom = headerView.bottom + headerMargin
            // A view in the next row with the header's id, if GONE, disables the push. Because &&
            // binds tighter than ||, either that case or a next row starting below headerBottom
            // keeps the header at the top row's top, clamped to >= 0.
            val foundView = secondChild.findViewById<View>(headerView.id)
            val offset =
                if (foundView != null && foundView.visibility == View.GONE
                    || secondChild.top > headerBottom
                ) {
                    (topView?.top ?: 0).coerceAtLeast(0)
                } else {
                    // For example, a header height of 100 and a margin of 20 give headerBottom
                    // 120. A next row at top 90 then yields -30, so the header is drawn 30 px
                    // higher.
                    secondChild.top - headerBottom
                }
            offset
        } else {
            (topView?.top ?: 0).coerceAtLeast(0)
        }.toFloat()
    }
}
