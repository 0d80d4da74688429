package be.weltedex.widget.recyclerView

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Linear list that lays out one extra screen of items on each side of the visible ones, so they
 * are bound before they scroll into view.
 */
class PreloadLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        val extra = if (orientation == RecyclerView.HORIZONTAL) width else height
        extraLayoutSpace[0] = extra
        extraLayoutSpace[1] = extra
    }
}
