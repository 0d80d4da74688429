/*
 * Drives EndlessRecyclerViewScrollListener without a real layout. A fake LinearLayoutManager
 * reports the item count and last visible position the test sets, onScrolled is called by hand,
 * and each page passed to onLoadMore is recorded.
 */
package be.weltedex.coreSDK.base

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The load-more trigger of the history and inbox lists.
 */
@RunWith(RobolectricTestRunner::class)
class EndlessRecyclerViewScrollListenerTest {
    private val context = RuntimeEnvironment.getApplication()
    private var items = 0
    private var lastVisible = 0
    private val layoutManager = object : LinearLayoutManager(context) {
        override fun getItemCount() = items
        override fun findLastVisibleItemPosition() = lastVisible
    }
    private val pages = mutableListOf<Int>()
    private val listener = object : EndlessRecyclerViewScrollListener(layoutManager) {
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            pages += page
        }
    }
    private val list = RecyclerView(context)

    private fun scrollTo(position: Int) {
        lastVisible = position
        // A downward scroll of 10 px; the RecyclerView itself is never laid out.
        listener.onScrolled(list, 0, 10)
    }

    @Test
    fun loadsNextPageNearTheEndOnce() {
        items = 20
        scrollTo(10)
        assertEquals(emptyList<Int>(), pages)
        scrollTo(16)
        scrollTo(19)
        // Reaching 16 and then 19 of 20 items is expected to ask for page 1 only once. Page 2
        // comes only after the item count grows to 40.
        assertEquals(listOf(1), pages)
        items = 40
        scrollTo(30)
        scrollTo(36)
        assertEquals(listOf(1, 2), pages)
    }

    @Test
    fun resetStartsAgainAtTheFirstPage() {
        items = 20
        scrollTo(16)
        // After resetState, the same position and item count ask for page 1 again.
        listener.resetState()
        items = 20
        scrollTo(16)
        assertEquals(listOf(1, 1), pages)
    }
}
