/*
 * Keeps the category tabs in step with list scrolling. It stores the position of the first visible
 * row and selects the matching tab, unless a tab tap is driving the scroll.
 */
package be.weltedex.feature.product

import androidx.recyclerview.widget.RecyclerView

class ProductScrollListenerProvider(private val fragment: ProductsFragment) : () -> RecyclerView.OnScrollListener  {
    override fun invoke(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // While the liked filter is on, scroll positions are not synced to tabs.
                if (fragment.viewModel.stateValue.isFilterLiked) return

                fragment.productLayoutManager?.let { layoutManager ->
                    val currentTab = layoutManager.findFirstVisibleItemPosition()
                    fragment.productSelectedTab = currentTab
                    if (!fragment.isTabSelecting) {
                        fragment.updateCategoryTab(currentTab)
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // When scrolling settles and the list cannot move any further down, the last tab
                // is selected. For example, with 4 tabs this calls updateCategoryTab(3).
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {

                    val countItem = fragment.binding.listCategory.tabCount
                    fragment.updateCategoryTab(countItem - 1)
                }
            }
        }
    }

}
