/*
 * Shows a full-screen, non-cancelable dialog with the details of one order, paged through a view
 * pager. On first resume it asks ConfirmOrderVM to load the order whose id came through
 * newInstance. It then renders each state the view model publishes. The caller supplies the button
 * action through setOnTapActionListener, and that action receives the dialog so it can close it.
 */
package be.weltedex.feature.confirm.payment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import be.weltedex.R
import be.weltedex.coreSDK.extensions.backgroundTint
import be.weltedex.coreSDK.extensions.backgroundTintSVG
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.databinding.FragmentConfirmOrderSuccessBinding
import be.weltedex.feature.confirm.ConfirmOrderAdapter
import be.weltedex.template.utils.mixColor
import com.blankj.utilcode.util.BarUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ConfirmOrderSuccessFragment :
    Hilt_ConfirmOrderSuccessFragment(R.layout.fragment_confirm_order_success) {
    internal val viewModel: ConfirmOrderVM by viewModels()

    private var binding: FragmentConfirmOrderSuccessBinding? = null

    private var onTapActionListener: ((dialog: Dialog) -> Unit)? = null

    private val viewPagerAdapter: ConfirmOrderAdapter by lazy { ConfirmOrderAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once the fragment first resumes. A missing id, or one built from a null orderId
        // (Bundle.getLong gives the default for a null value), becomes -1 and no load starts.
        lifecycleScope.launchWhenResumed {
            arguments?.getLong(ORDER_ID, -1L)?.takeIf { id -> id != -1L }
                ?.let(viewModel::getOrderDetail)
        }

        // The dialog cannot be dismissed by back press or by tapping outside, so btnAction's
        // listener is the only exit handled here.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
            .apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                // The transparent background and match-parent layout let the layout's own views
                // fill the whole screen.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
    }

    override fun onStart() {
        super.onStart()
        // Applied again here because the window's size can be reset once the dialog is shown.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mBinding = FragmentConfirmOrderSuccessBinding.bind(view)
            .also {
                setupFakeStatusBar(it.fakeStatusBar)

                it.paymentViewPager.adapter = viewPagerAdapter
                it.paymentViewPager.offscreenPageLimit = 2

                // Refreshes the pager about 500 ms after setup, once it has been laid out.
                it.paymentViewPager.postDelayed({
                    viewPagerAdapter.notifyDataSetChanged()
                }, 500)

                it.btnAction.setOnClickListener {
                    // Does nothing if no listener was set. requireDialog throws if the fragment is
                    // not showing as a dialog.
                    onTapActionListener?.invoke(requireDialog())
                }
            }
        binding = mBinding

        lifecycleScope.launchWhenResumed {
            // Observing with the view lifecycle stops delivery once the view is destroyed.
            viewModel.state.observe(viewLifecycleOwner, ::render)
        }
    }

    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
        // When mixColor returns null, the return value is null and nothing is tinted. Tinting is
        // also skipped once the view is gone.
        return requireContext().mixColor(templateColor, groupColor)?.also { color ->
            binding?.apply {
                icon.backgroundTintSVG(color)
                appbar.backgroundTint(color)
                fakeStatusBar.backgroundTint(color)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    internal fun render(state: ConfirmOrderState) {
        // Runs before the binding check, so the list still updates when the view has been
        // destroyed.
        viewPagerAdapter.submitList(state.data)

        binding?.apply {
            progressBar.setVisibility(state.loading)

            // Rebinds the indicator on every state so it matches the pager's current page count.
            indicator.setViewPager(paymentViewPager)

            // The card and the progress bar always take opposite visibility from the same loading
            // flag.
            cardPayment.setVisibility(!state.loading)
        }
    }

    private fun setupFakeStatusBar(fakeStatusBarView: View) {
        fakeStatusBarView.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            // Sizes the placeholder view to the real status bar, so the tinted bar sits under it.
            height = BarUtils.getStatusBarHeight()
        }
    }

    /**
     * Returns this so the listener can be chained onto newInstance before showing.
     */
    fun setOnTapActionListener(callBack: (dialog: Dialog) -> Unit): ConfirmOrderSuccessFragment {
        this.onTapActionListener = callBack
        return this
    }

    companion object {
        private const val ORDER_ID = "confirm_order.id"

        fun newInstance(orderId: Long? = null): ConfirmOrderSuccessFragment {
            return ConfirmOrderSuccessFragment().apply {
                arguments = bundleOf(
                    ORDER_ID to orderId
                )
            }
        }
    }
}
