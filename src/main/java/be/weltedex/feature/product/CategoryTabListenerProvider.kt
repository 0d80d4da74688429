/*
 * Builds the listener for the product category tabs and ties each tab to a position in the product
 * list. When a tab is selected, it either applies the liked filter for that tab or resets the
 * liked display, then highlights the tab. Inside the fragment's category-selection wrapper, it
 * then unhighlights the previous tab and scrolls the list. Both callbacks share the fragment's
 * lastTabSelected and isTabSelecting fields with the scroll listener.
 */
package be.weltedex.feature.product

import android.view.View

import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab

import be.weltedex.databinding.ItemProductCategoryBinding

class CategoryTabListenerProvider(private val fragment: ProductsFragment) : () -> OnTabSelectedListener {
    override fun invoke(): OnTabSelectedListener {
        return object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                tab?.customView?.let {
                    // The tab index is reused as the list position for the scroll below.
                    val selectedTabPosition = tab.position

                    if (fragment.viewModel.stateValue.isFilterLiked) {
                        fragment.viewModel.handleFilterLiked(selectedTabPosition)
                    } else {
                        // reset display product liked
                        fragment._activityConnector?.resetLikeProduct()
                    }

                    ItemProductCategoryBinding.bind(it).let { item ->
                        item.indicator.visibility =
                            View.VISIBLE

                        // A tab that shows either the friet or the kroket icon takes the favorite
                        // color, and any other tab takes the highlight color. A null color leaves
                        // the text as it is.
                        val color = if (item.iconFriet.visibility == View.VISIBLE) {
                            fragment.colorFavorite
                        } else if (item.iconKroket.visibility == View.VISIBLE) {
                            fragment.colorFavorite
                        } else {
                            fragment.colorHighlight
                        }
                        color?.let {
                            item.text.setTextColor(it)
                        }
                    }

                    // Clearing this flag lets the scroll listener sync tabs again. The previous
                    // tab is unhighlighted by calling onTabUnselected directly, before
                    // lastTabSelected is replaced.
                    fragment.isTabSelecting = false
                    fragment.isSelectingCategory {
                        onTabUnselected(fragment.lastTabSelected)
                        fragment.lastTabSelected = tab
                        fragment.productLayoutManager?.scrollToPositionWithOffset(
                            selectedTabPosition,
                            0
                        )
                    }
                }
            }

            override fun onTabReselected(tab: Tab?) {
            }

            override fun onTabUnselected(tab: Tab?) {
                tab?.customView?.let {
                    ItemProductCategoryBinding.bind(it).let { item ->
                        fragment.colorNormal?.let {
                            item.text.setTextColor(it)
                        }
                        item.indicator.visibility =
                            View.GONE
                    }
                }
            }
        }
    }

}
