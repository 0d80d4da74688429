/*
 * Shows the home tab: the chosen search place, history and inbox buttons for logged-in users, a
 * pull-to-refresh list of restaurants, and a shimmer placeholder while the list loads. The
 * activity-scoped HomeVM pushes each non-null search place into this fragment's own TabMainVM, and
 * render draws every TabMainState it emits. The activity-scoped MainActivityViewModel supplies the
 * inbox badge count, reloaded on every resume. Clicks either go to the host activity through
 * IHomeNavigation or to navigation destinations with arguments built from HomeVM's current place.
 */
package be.weltedex.feature.home.tabHome

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import be.weltedex.R
import be.weltedex.base.BaseFragmentState
import be.weltedex.coreSDK.extensions.invisible
import be.weltedex.coreSDK.extensions.navigate
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.coreSDK.extensions.visible
import be.weltedex.data.model.response.RestaurantType
import be.weltedex.databinding.HomeTabMainFragmentBinding
import be.weltedex.feature.categoryDetail.CategoryDetailFragment
import be.weltedex.feature.home.manager.HomeVM
import be.weltedex.feature.home.manager.IHomeNavigation
import be.weltedex.feature.home.tabHome.adapter.ShimmerAdapter
import be.weltedex.feature.home.tabHome.adapter.TabHomeAdapter
import be.weltedex.feature.homeSearch.SearchFromType
import be.weltedex.feature.product.ProductsFragment
import be.weltedex.template.utils.mixColor
import be.weltedex.ui.MainActivityViewModel

import com.blankj.utilcode.util.LogUtils

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeTabMainFragment :
    BaseFragmentState<TabMainState, TabMainVM, HomeTabMainFragmentBinding>(R.layout.home_tab_main_fragment) {
    companion object {
        fun newInstance(): HomeTabMainFragment {
            return HomeTabMainFragment()
        }
    }

    /**
     * Set in onAttach only when the host implements IHomeNavigation and cleared in onDetach; every
     * call goes through ?. so those clicks do nothing otherwise.
     */
    @JvmField
    var iNavigation: IHomeNavigation? = null

    /**
     * Scoped to the activity via requireActivity(), so this instance is shared with anything else
     * scoped to the same activity.
     */
    internal val homeVM: HomeVM by viewModels(ownerProducer = { requireActivity() })
    private val mainVM: MainActivityViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Holds the latest render coroutine so the next render can cancel it before starting its own.
     */
    private var shimmerJob: Job? = null

    private val shimmerAdapter by lazy {
        ShimmerAdapter()
    }

    /**
     * Lazy on the fragment, so the same adapter instance is reattached in initViews if the view is
     * recreated.
     */
    private val adapter by lazy {
        TabHomeAdapter(
            onCategoryClickListener = { data, _ ->
                if (data.type == RestaurantType.NEAR) {
                    iNavigation?.openSearchRestaurant()
                } else {
                    navigate(
                        R.id.tabHomeCategoryDetail,
                        args =  CategoryDetailFragment.withArguments(
                            data.type,
                            homeVM.currentSearchPlace?.latitude,
                            homeVM.currentSearchPlace?.longitude
                        )
                    )
                }

            },
            onItemClickListener = { data, _ ->
                openRestaurant(data.id)
            },
        )
    }

    override val viewModel: TabMainVM by viewModels()

    override val binding by viewBinding(HomeTabMainFragmentBinding::bind)

    override fun render(state: TabMainState) {
        binding.textSearch.text = state.placeSearch.fullText
        // The refresh spinner is only cleared once loading ends; a loading state leaves it as it
        // is.
        if (!state.loading) {
            binding.swipeLayout.isRefreshing = false
        }
        binding.btnHistory.setVisibility(state.isLogin)
        binding.btnInbox.setVisibility(state.isLogin)

        // Each render cancels the previous coroutine and starts a new one in the fragment's
        // lifecycleScope, so only the latest state runs this block to the end.
        shimmerJob?.cancel()
        shimmerJob = lifecycleScope.launch {
            try {
                binding.shimmerViewContainer.showShimmer(state.shimmerVisible)
                if (state.shimmerVisible) {
                    binding.listData.invisible()
                    binding.textNoResult.invisible()
                    binding.shimmerViewContainer.visible()
                    binding.shimmerViewContainer.startShimmer()
                } else {
                    // The list is filled while still invisible, so its rows are ready when it is
                    // revealed after the delay.
                    adapter.submitList(state.restaurants)
                    // keep the shimmer on screen briefly before revealing the list
                    delay(2000)
                    binding.shimmerViewContainer.stopShimmer()
                    binding.shimmerViewContainer.invisible()
                    binding.listData.visible()
                    binding.textNoResult.setVisibility(state.notRestaurant)
                    // In this branch shimmerVisible is false, so the label follows notRestaurant
                    // alone.
                    binding.textShimmer.setVisibility(state.notRestaurant || state.shimmerVisible)
                }
            } catch (e: Exception) {
                // A superseded job also lands here, because delay throws CancellationException,
                // which is an Exception; the cancelled state is logged and never reveals its list.
                LogUtils.e("shimmer:", e)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFakeStatusBar(binding.fakeStatusBar)
    }

    override fun onResume() {
        super.onResume()
        // Reloads notifications each time the tab resumes, which feeds the inboxCounting badge
        // observed below.
        mainVM.loadNotifications()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IHomeNavigation) {
            iNavigation = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        iNavigation = null
    }

    override fun initViews() {
        binding.listData.adapter = adapter
        binding.listDataShimmer.adapter = shimmerAdapter
        // The shimmer is on from the start and stays until a non-shimmer state has finished its
        // two-second delay.
        binding.shimmerViewContainer.showShimmer(true)
        binding.btnHistory.setOnClickListener {
            navigate(
                R.id.tabHomeHistory
            )
        }
        binding.btnInbox.setOnClickListener {
            navigate(
                R.id.tabHomeInbox
            )
        }
        binding.textSearch.setOnClickListener {
            iNavigation?.openHomeSearchScreen(SearchFromType.HOME)
        }
        binding.swipeLayout.setOnRefreshListener {
            // The spinner started by this swipe is turned off in render once the resulting state
            // has loading false.
            viewModel.refreshRestaurants()
        }
    }

    override fun observeVM() {
        homeVM.searchPlace.observe(viewLifecycleOwner) {
            // Null places are skipped, so the last real place stays in the state.
            it?.let {
                viewModel.updatePlaceSearch(it)
            }
        }
        mainVM.inboxCounting.observe(viewLifecycleOwner) {
            // Login is read from the current state only when the count changes; e.g. 150 or 99
            // shows "99+", 5 shows "5", and 0 or logged out hides the badge.
            if (it > 0 && viewModel.stateValue.isLogin) {
                binding.textInboxNotify.visible()
                binding.textInboxNotify.text =
                    if (it >= 99) "99+" else it.toString()
            } else {
                binding.textInboxNotify.invisible()
            }
        }
    }

    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
        return requireContext().mixColor(templateColor, groupColor)
    }

    internal fun openRestaurant(restaurantId: Long?) {
        // Opens the restaurant screen with the id, which may be null, and a fixed 0 as the second
        // argument.
        navigate(
            R.id.restaurant,
            args =  ProductsFragment.withArgument(
                restaurantId,
                0
            )
        )
    }
}
