package be.weltedex.widget.scrollView.pullToZoomView

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * The scrolling content of a PullToZoomBase; the zoom starts when this is scrolled to its top.
 */
class InternalScrollView(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs)
