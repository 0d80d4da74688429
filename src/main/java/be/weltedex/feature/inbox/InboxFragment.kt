/*
 * Shows a paged list of notifications by rendering InboxState from InboxVM. Page 1 is requested
 * once, 200 ms after the fragment first resumes, and again on each pull-to-refresh. Later pages
 * come from the endless scroll listener. Each page-1 request resets that listener first. Tapping
 * an unread item marks it read locally and through the view model, then opens a detail dialog.
 * render updates the list only when no loading flag is set.
 */
package be.weltedex.feature.inbox

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import be.weltedex.R
import be.weltedex.base.BaseFragmentState
import be.weltedex.coreSDK.base.EndlessRecyclerViewScrollListener
import be.weltedex.coreSDK.extensions.backgroundTint
import be.weltedex.coreSDK.extensions.invisible
import be.weltedex.coreSDK.extensions.popBackStack
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.coreSDK.extensions.visible
import be.weltedex.databinding.FragmentOnlyListBinding
import be.weltedex.feature.inbox.detail.InboxDetailFragment
import be.weltedex.template.utils.mixColor
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay

@AndroidEntryPoint
class InboxFragment : BaseFragmentState<InboxState, InboxVM, FragmentOnlyListBinding>(
    R.layout.fragment_only_list
) {
    override val viewModel: InboxVM by viewModels()
    override val binding: FragmentOnlyListBinding by viewBinding(FragmentOnlyListBinding::bind)

    /**
     * The adapter is lazy so the click lambda can refer to it. Setting status and notifying the
     * row hides the unread dot without waiting for a reload. Only unread items reach
     * readNotification, so tapping a read item again only reopens the dialog.
     */
    private val adapter: InboxAdapter by lazy {
        InboxAdapter { notification, index ->
            if (!notification.status) {
                notification.status = true
                adapter.notifyItemChanged(index)
                viewModel.readNotification(notification)
            }
            val inboxDetailFragment = InboxDetailFragment.newInstance(notification)
            inboxDetailFragment.show(childFragmentManager, "InboxDetailFragment")
        }
    }

    private var loadMoreListener: EndlessRecyclerViewScrollListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // launchWhenResumed runs this block once and suspends it until the fragment is resumed.
        // The null-safe call covers the case where initViews has not yet created the listener.
        lifecycleScope.launchWhenResumed {
            delay(200)
            loadMoreListener?.resetState()
            viewModel.loadNotifications(1, isRefresh = true, isReLoading = true)
        }
    }

    override fun initViews() {
        val layoutManager = binding.listData.layoutManager as LinearLayoutManager
        loadMoreListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(
                page: Int,
                totalItemsCount: Int,
                view: RecyclerView
            ) {
                // The listener's page is shifted by one, so a reported page 1 requests page 2,
                // because the resume and refresh paths already load page 1.
                viewModel.loadNotifications(page.plus(1), isReLoading = false)
            }
        }
        binding.listData.adapter = adapter
        binding.listData.setHasFixedSize(true)
        // The non-null assertion holds because the listener is assigned a few lines above.
        binding.listData.addOnScrollListener(loadMoreListener!!)

        binding.refreshView.setOnRefreshListener {
            // Resetting first lets the listener's page count start over along with the refreshed
            // list.
            loadMoreListener?.resetState()
            viewModel.loadNotifications(1, isRefresh = true, isReLoading = false)
        }

        binding.btnBack.setOnClickListener { popBackStack() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFakeStatusBar(binding.fakeStatusBar)
    }

    override fun observeVM() {
    }

    override fun render(state: InboxState) {
        with(state) {
            // Example: isLoading=true and isRefresh=false shows the main bar. During a refresh the
            // bar stays hidden and the swipe indicator keeps spinning. The early return keeps the
            // current list on screen.
            if (isLoading || isRefresh) {
                binding.progressBar.setVisibility(!isRefresh)
                return
            }
            // While the next page loads, the list stays as it is and only the footer spinner
            // shows.
            if (isMoreLoading) {
                binding.progressLoadMore.visible()
                return
            }
            binding.progressBar.invisible()
            binding.progressLoadMore.invisible()
            binding.refreshView.isRefreshing = false

            // A null or empty list shows the empty text but does not clear what the adapter
            // already holds.
            if (notifications.isNullOrEmpty()) {
                binding.textEmpty.visible()
            } else {
                binding.textEmpty.invisible()
                adapter.submitList(notifications)
            }
        }
    }

    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
        // If mixColor returns null, nothing is tinted and null is returned.
        val mixColor = requireContext().mixColor(templateColor, groupColor)?.also {
            adapter.updateColor(it)
            binding.appbar.backgroundTint(it)
            binding.fakeStatusBar.backgroundTint(it)
            binding.progressLoadMore.backgroundTint(it)
        }

        return mixColor
    }
}
