/*
 * Shows one page of restaurant search results for one pickup option. newInstance stores the list
 * and the option in the arguments, onCreate reads them back, onViewCreated attaches the adapter
 * and onResume hands it the list. Tapping a row navigates to that restaurant's products with this
 * page's pickup option.
 */
package be.weltedex.feature.home.tabSearch.itemPages

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import be.weltedex.R
import be.weltedex.config.PickUpOptionsType
import be.weltedex.coreSDK.extensions.navigate
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.data.model.response.Restaurant
import be.weltedex.databinding.ItemPagerSearchRestaurantBinding
import be.weltedex.feature.home.tabSearch.searchResultList.HomeTabSearchAdapter
import be.weltedex.feature.product.ProductsFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PagerRestaurantsFragment : Hilt_PagerRestaurantsFragment(R.layout.item_pager_search_restaurant) {
    private val binding: ItemPagerSearchRestaurantBinding by viewBinding(ItemPagerSearchRestaurantBinding::bind)
    private var restaurants: List<Restaurant>? = null
    /**
     * Stays TakeAway when there are no arguments, or when "action.type" is missing or is not a
     * PickUpOptionsType.
     */
    private var pickUpOption: PickUpOptionsType = PickUpOptionsType.TakeAway

    /**
     * Built lazily, on first use in onViewCreated. That is after onCreate has set pickUpOption, so
     * the click handler and the adapter get the option from the arguments, not the default.
     */
    private val adapter: HomeTabSearchAdapter by lazy {
        HomeTabSearchAdapter(onItemClickListener = { data, _ ->
            this@PagerRestaurantsFragment.navigate(
                R.id.restaurant, null,
                ProductsFragment.withArgument(
                    data.id,
                    1,
                    pickUpOption
                )
            )
        }, pickUpOption = pickUpOption)
    }

    companion object {
        fun newInstance(pickUpOption: PickUpOptionsType, data: List<Restaurant>? = null): PagerRestaurantsFragment {
            val pagerFragment = PagerRestaurantsFragment()
            // The keys "data" and "action.type" must match the ones onCreate reads.
            pagerFragment.arguments = bundleOf(
                "data" to data,
                "action.type" to pickUpOption
            )
            return pagerFragment
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            restaurants = it.getParcelableArrayList("data")
            pickUpOption = (it.getSerializable("action.type") as? PickUpOptionsType) ?: PickUpOptionsType.TakeAway
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.listData.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // The list is submitted again on every resume, so the page shows the stored results each
        // time it comes back into view.
        adapter.submitList(restaurants)
    }
}
