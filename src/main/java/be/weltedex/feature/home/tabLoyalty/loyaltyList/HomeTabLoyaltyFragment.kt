/*
 * Shows the user's loyalty list and opens a detail screen when an item is tapped. render draws
 * each TabLoyaltyState: a full load or a refresh uses the main spinner, loading more uses the
 * bottom spinner, and any other state hands the list to the adapter. Data comes from
 * viewModel.getLoyalties. Page 1 is requested on resume and on pull-to-refresh, and later pages
 * come from the endless scroll listener built in initViews. That listener is reset before each
 * page-1 request so paging starts over. Messages from the view model appear as snackbars.
 */
package be.weltedex.feature.home.tabLoyalty.loyaltyList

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
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.coreSDK.extensions.visible
import be.weltedex.coreSDK.utils.liveData.SingleLiveEvent
import be.weltedex.databinding.HomeTabAwardFragmentBinding
import be.weltedex.extensions.showSnackBar
import be.weltedex.feature.home.tabLoyalty.loyaltyDetail.LoyaltyDetail
import be.weltedex.template.utils.mixColor
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeTabLoyaltyFragment :
    BaseFragmentState<TabLoyaltyState, TabLoyaltyVM, HomeTabAwardFragmentBinding>(R.layout.home_tab_award_fragment) {


    companion object {
        fun newInstance() = HomeTabLoyaltyFragment()
    }

    override val binding by viewBinding(HomeTabAwardFragmentBinding::bind)

    override val viewModel: TabLoyaltyVM by viewModels()

    private var loadMoreListener: EndlessRecyclerViewScrollListener? = null

    private val adapter: TabLoyaltyAdapter by lazy {
        TabLoyaltyAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val loyaltyInfo = this.getItem(position)
                // The detail screen receives the tapped item's id, and its restaurant's, whose card
                // it shows.
                navigate(
                    R.id.tabLoyaltyDetail,
                    null,
                    bundleOf(LoyaltyDetail.LOYALTY_ID to loyaltyInfo.id, LoyaltyDetail.WORKSPACE_ID to loyaltyInfo.workspaceID)
                )
            }
        }
    }

    override fun render(state: TabLoyaltyState) {
        // During a pull-to-refresh the main spinner is hidden, and during a plain load it is
        // shown. The adapter is not touched in either case.
        if (state.isLoading || state.isRefresh) {
            binding.progressLoading.setVisibility(!state.isRefresh)
        } else if (state.isMoreLoading) {
            binding.progressLoadMore.visible()
        } else {
            binding.progressLoading.invisible()
            binding.progressLoadMore.invisible()
            binding.swipeLayout.isRefreshing = false

            // The list is replaced only once no load of any kind is running. A null list is passed
            // on as null.
            adapter.setDiffNewData(state.loyalties?.toMutableList())
        }
    }


    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // After a 200 ms pause, paging restarts and page 1 is requested again. The coroutine
            // is bound to lifecycleScope, so it stops with the fragment.
            delay(200)
            loadMoreListener?.resetState()
            adapter.reloadSliderState()
            viewModel.getLoyalties(1, true, isReLoading = true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFakeStatusBar(binding.fakeStatusBar)
    }

    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
        return requireContext().mixColor(templateColor, groupColor)
    }

    override fun initViews() {

        // The layout manager must be a LinearLayoutManager, or this cast throws. Until this runs
        // the listener is null, and the ?. calls elsewhere skip it.
        loadMoreListener = object : EndlessRecyclerViewScrollListener(binding.listLoyalty.layoutManager as LinearLayoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    // The view model gets the listener's page plus one. For example, listener page
                    // 1 requests page 2, because page 1 is requested on resume and refresh.
                    viewModel.getLoyalties(page + 1, isReLoading = false) }
            }


        binding.listLoyalty.adapter = adapter
        binding.listLoyalty.setHasFixedSize(true)
        binding.listLoyalty.addOnScrollListener(loadMoreListener!!)



        binding.swipeLayout.setOnRefreshListener {
            // Resetting first lets the scroll listener count pages from the start again after the
            // refreshed first page.
            loadMoreListener?.resetState()
            viewModel.getLoyalties(1, isRefresh = true, isReLoading = false)
        }
    }


    override fun observeVM() {
        viewModel.message.registerMessageObserver()
    }

    private fun SingleLiveEvent<String>.registerMessageObserver() {
        // The observer is bound to the view's lifecycle. Null messages are skipped.
        observe(viewLifecycleOwner) { message ->
            message?.let {
                showSnackBar(binding.root, messageText = it)
            }
        }
    }

}
