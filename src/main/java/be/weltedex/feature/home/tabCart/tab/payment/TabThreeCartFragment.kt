package be.weltedex.feature.home.tabCart.tab.payment

import androidx.fragment.app.viewModels
import be.weltedex.R
import be.weltedex.base.BaseFragmentState
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.databinding.TabThreeCartFragmentBinding
import be.weltedex.feature.home.tabCart.manager.HomeTabCartState
import be.weltedex.feature.home.tabCart.manager.HomeTabCartVM
import be.weltedex.template.utils.mixColor

/**
 * The last step of the cart: the payment method, then the order. The result comes back through
 * the view model's order and payment dialog events, which HomeTabCartFragment observes.
 */
class TabThreeCartFragment :
    BaseFragmentState<HomeTabCartState, HomeTabCartVM, TabThreeCartFragmentBinding>(R.layout.tab_three_cart_fragment) {

    // Shared with the hosting activity, as the other cart pages
    override val viewModel: HomeTabCartVM by viewModels({ requireActivity() })

    override val binding by viewBinding(TabThreeCartFragmentBinding::bind)

    private val adapter by lazy {
        PaymentMethodAdapter { method, _ ->
            // A method stands for its first option; the payment page offers the others.
            method.methods?.firstOrNull()?.let { viewModel.updatePaymentMethod(it) }
        }
    }

    override fun initViews() {
        binding.listPaymentMethod.adapter = adapter
        binding.btnNext.setOnClickListener { viewModel.createOrder() }
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadPaymentMethod()
    }

    override fun observeVM() {}

    override fun render(state: HomeTabCartState) {
        val chosenType = state.paymentMethod?.paymentMethodType
        adapter.submitList(state.lstPaymentMethod?.map { it.copy(selected = it.type == chosenType) })
        binding.btnNext.isEnabled = !state.isLoading && state.paymentMethod != null
    }

    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? =
        requireContext().mixColor(templateColor, groupColor)

    companion object {
        fun newInstance(): TabThreeCartFragment = TabThreeCartFragment()
    }
}
