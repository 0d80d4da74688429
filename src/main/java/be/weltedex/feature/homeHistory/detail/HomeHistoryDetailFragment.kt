/*
 * Shows the detail of one past order in a dialog fragment. onCreate passes the History argument to
 * OrderHistoryVM, and each state it emits is shown as pages in a view pager with an indicator,
 * with the card hidden when there are no pages. The order-again button hands the dialog to a
 * callback set through onActionClickListener, and closes it only when no callback is set. The
 * dialog's color mixes the template and group colors.
 */
package be.weltedex.feature.homeHistory.detail

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import be.weltedex.R
import be.weltedex.coreSDK.extensions.setInvisibility
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.data.model.response.history.History
import be.weltedex.databinding.FragmentHomeHistoryDetailBinding
import be.weltedex.feature.confirm.ConfirmOrderAdapter
import be.weltedex.template.utils.mixColor

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeHistoryDetailFragment : Hilt_HomeHistoryDetailFragment(R.layout.fragment_home_history_detail) {

    override val binding : FragmentHomeHistoryDetailBinding by viewBinding(FragmentHomeHistoryDetailBinding::bind)
    private val viewPagerAdapter: ConfirmOrderAdapter by lazy { ConfirmOrderAdapter() }
    private var onActionCallback: ((Dialog) -> Unit)? = null

    private val viewModel by viewModels<OrderHistoryVM>()

    companion object {
        // Argument key the caller uses to pass the History parcelable.
        const val HISTORY_DETAIL = "history.detail"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a missing argument or a Parcelable that is not a History, the history is null.
        viewModel.history = arguments?.getParcelable<Parcelable>(HISTORY_DETAIL) as? History
    }

    override fun observerVM() {
        viewModel.state.observe(viewLifecycleOwner, Observer {
            // Passes true when there are no pages, so the card is hidden for empty or null data.
            binding.cardView.setInvisibility(it.data.isNullOrEmpty())
            viewPagerAdapter.submitList(it.data)
            // Runs again on every emission, after the new pages are submitted.
            binding.indicator.setViewPager(binding.viewPager)
        })
    }

    override fun layoutLoader() {
        binding.btnOrderAgain.setOnClickListener {
            // With no callback the first check is true and the dialog closes. A set callback
            // returns Unit, which is not null, so the callback alone decides whether the dialog
            // closes.
            if (onActionCallback == null || onActionCallback?.invoke(requireDialog()) == null) {
                dismiss()
            }
        }

        binding.viewPager.adapter = viewPagerAdapter
        // Keeps up to two pages on each side of the current page built.
        binding.viewPager.offscreenPageLimit = 2
    }

    /**
     * Returns this so the call can be chained onto the new fragment before it is shown.
     */
    fun onActionClickListener(callback: (dialog: Dialog) -> Unit): HomeHistoryDetailFragment {
        this.onActionCallback = callback
        return this
    }

    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
        return requireContext().mixColor(templateColor, groupColor)
    }
}
