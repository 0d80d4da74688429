/*
 * Shows a paged list of restaurants for one RestaurantType. The type and optional coordinates
 * travel in the fragment arguments built by withArguments, and onCreate reads them back and hands
 * them to the view model. Page 1 is requested once the fragment is resumed. initViews wires the
 * scroll listener to fetch later pages and pull-to-refresh to reload page 1. render switches the
 * progress indicators and updates the adapter only when no load is running.
 */
package be.weltedex.feature.categoryDetail

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import be.weltedex.R
import be.weltedex.base.BaseFragmentState
import be.weltedex.coreSDK.base.EndlessRecyclerViewScrollListener
import be.weltedex.coreSDK.extensions.invisible
import be.weltedex.coreSDK.extensions.navigate
import be.weltedex.coreSDK.extensions.popBackStack
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.coreSDK.extensions.visible
import be.weltedex.coreSDK.extensions.backgroundTint
import be.weltedex.data.model.response.RestaurantType
import be.weltedex.databinding.FragmentOnlyListBinding
import be.weltedex.feature.product.ProductsFragment
import be.weltedex.template.utils.mixColor
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay

@AndroidEntryPoint
class CategoryDetailFragment :
    BaseFragmentState<CategoryDetailState, CategoryDetailVM, FragmentOnlyListBinding>(R.layout.fragment_only_list) {

    override val binding by viewBinding(FragmentOnlyListBinding::bind)
    override val viewModel by viewModels<CategoryDetailVM>()

    /**
     * onCreate overwrites this whenever arguments exist, and the safe cast leaves it null if the
     * bundle holds no RestaurantType.
     */
    private var actionType: RestaurantType? = RestaurantType.LIKED

    private var loadMoreListener: EndlessRecyclerViewScrollListener? = null

    // Created on first use, after the action type has been read from the arguments
    private val adapter by lazy {
        // The lazy adapter captures actionType on first access, so it must not be touched before
        // onCreate has read the arguments. The click handler navigates only for items whose type
        // is 0 and does nothing for any other item.
        CategoryDetailAdapter(actionType) { data, _ ->
            if (data.type == 0) {
                navigate(
                    R.id.restaurant,
                    args = ProductsFragment.withArgument(data.id, 0, null)
                )
            }
        }
    }

    companion object {
        private const val ACTION_TYPE = "action.type"
        private const val LATITUDE = "latitude"
        private const val LONG = "longitude"

        fun newInstance(
            type: RestaurantType,
            latitude: Double? = null,
            longitude: Double? = null
        ): CategoryDetailFragment {
            return CategoryDetailFragment().also {
                it.arguments = withArguments(type, latitude, longitude)
            }
        }

        /**
         * Null coordinates are stored as null entries, which onCreate reads back as null through
         * its safe casts.
         */
        fun withArguments(
            type: RestaurantType,
            latitude: Double? = null,
            longitude: Double? = null
        ) =
            bundleOf(
                ACTION_TYPE to type,
                LATITUDE to latitude,
                LONG to longitude
            )
    }

    /*
     * fragment lifeCycle methods
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            actionType = it.getSerializable(ACTION_TYPE) as? RestaurantType
            // An absent or null latitude or longitude reaches the view model as null.
            val lat = it.get(LATITUDE) as? Double
            val lng = it.get(LONG) as? Double
            // This runs only when arguments are present. Without them the view model never
            // receives a type or coordinates.
            viewModel.updateType(actionType, lat, lng)
        }

        // Load the first page shortly after the fragment is resumed.
        lifecycleScope.launchWhenResumed {
            delay(200L)
            // Clear previous state
            loadMoreListener?.resetState()
            // The flags differ from the pull-to-refresh call, which passes false as its last
            // argument. Resetting the listener first keeps its page count in line with this fresh
            // first page.
            viewModel.getRestaurants(1, true, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFakeStatusBar(binding.fakeStatusBar)
    }

    /*
     * fragment specific methods
     */

    override fun initViews() {
        loadMoreListener = object : EndlessRecyclerViewScrollListener(
            binding.listData.layoutManager as LinearLayoutManager
        ) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // The request is one ahead of the listener's page number: a reported page 1 asks
                // for page 2.
                viewModel.getRestaurants(page + 1, isReLoading = false)
            }
        }

        // The title comes from the view model's state rather than actionType. The when covers all
        // three RestaurantType values.
        binding.textTitle.setText(
            when (viewModel.stateValue.type) {
                RestaurantType.NEAR -> R.string.text_recent_you
                RestaurantType.ORDERED -> R.string.text_recent_ordered
                RestaurantType.LIKED -> R.string.text_favorites
            }
        )

        binding.listData.adapter = adapter
        binding.listData.setHasFixedSize(true)
        // The non-null assertion holds because the listener is assigned at the top of this method.
        binding.listData.addOnScrollListener(loadMoreListener!!)

        binding.refreshView.setOnRefreshListener {
            loadMoreListener?.resetState()
            viewModel.getRestaurants(1, true, false)
        }

        binding.btnBack.setOnClickListener { popBackStack() }
    }

    override fun observeVM() {
    }

    override fun render(state: CategoryDetailState) {
        if (state.isLoading || state.isRefresh) {
            // During a refresh, the central progress bar is hidden and the swipe indicator shows
            // instead. During a plain load, it is shown.
            binding.progressBar.setVisibility(!state.isRefresh)
        } else if (state.isMoreLoading) {
            binding.progressLoadMore.visible()
        } else {
            binding.progressBar.invisible()
            binding.progressLoadMore.invisible()
            binding.refreshView.isRefreshing = false
            // The list changes only in this idle branch, so data that arrives while a load flag is
            // set stays off screen until loading ends.
            adapter.submitList(state.restaurants)
        }
    }

    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
        // When mixColor returns null, no tint is applied and null is returned.
        return requireContext().mixColor(templateColor, groupColor)?.also {
            binding.appbar.backgroundTint(it)
            binding.fakeStatusBar.backgroundTint(it)
            binding.progressLoadMore.backgroundTint(it)
        }
    }
}
