/*
 * Shows the cart's product lines and price summary, and lets the user change quantities, remove
 * lines or options, apply or drop a coupon or reward, and write a note before moving to the date
 * step. State lives in the HomeTabCartVM it shares with the hosting activity. The cart LiveData
 * fills the adapter and decides whether the next button is enabled, and render() draws the totals
 * and the coupon state. Pressing next saves the note and requires login. It then either requests
 * suggestions for the first item's category, which arrive through the suggestion LiveData and may
 * open a bottom sheet, or goes straight to the coupon check that sets the page to PAGE_DATE.
 */
package be.weltedex.feature.home.tabCart.tab.products

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import be.weltedex.R
import be.weltedex.config.PickUpOptionsType
import be.weltedex.base.BaseFragmentState
import be.weltedex.coreSDK.extensions.gone
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.coreSDK.extensions.textColor
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.coreSDK.extensions.visible
import be.weltedex.data.model.response.cart.Cart
import be.weltedex.data.model.response.cart.CartItem
import be.weltedex.data.model.response.option.OptionResponse
import be.weltedex.data.model.response.product.Product
import be.weltedex.databinding.FragmentTabOneShopBagBinding
import be.weltedex.extensions.showSnackBar
import be.weltedex.feature.home.manager.IHomeNavigation
import be.weltedex.feature.home.tabCart.manager.HomeTabCartFragment
import be.weltedex.feature.home.tabCart.manager.HomeTabCartState
import be.weltedex.feature.home.tabCart.manager.HomeTabCartVM
import be.weltedex.feature.home.tabCart.suggestion.ProductsSuggestionBottomSheet
import be.weltedex.feature.home.tabCart.suggestion.ProductsSuggestionListener
import be.weltedex.feature.logout.ConfirmBottomFragment
import be.weltedex.feature.logout.SimpleConfirmBottomListener
import be.weltedex.feature.product.detail.ProductDetailDialogFragment
import be.weltedex.template.utils.mixColor
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.color.MaterialColors
import dagger.hilt.android.AndroidEntryPoint
import kotlin.properties.Delegates
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keeps little state of its own: the open suggestion sheet, the last note it applied and three
 * theme colours. Cart data is read from and written through the activity-scoped view model.
 */
@AndroidEntryPoint
class TabOneShopBagFragment :
    BaseFragmentState<HomeTabCartState, HomeTabCartVM, FragmentTabOneShopBagBinding>(R.layout.fragment_tab_one_shop_bag) {

    /**
     * Set in onAttach only when the host implements IHomeNavigation and cleared in onDetach; while
     * it is null, the login call is skipped without notice.
     */
    private var iNavigation: IHomeNavigation? = null

    /**
     * Non-null while a suggestion sheet is open. showProductSuggestions returns early when it is
     * set, so a repeated LiveData value cannot stack a second sheet.
     */
    private var productsSuggestionBottomSheetDialog: ProductsSuggestionBottomSheet? = null

    // Last note written into the note field from the cart.
    private var appliedNote: String? = null

    /**
     * Resolved in initViews; Delegates.notNull throws if render reads these colours before that
     * assignment.
     */
    private var textColorNormal: Int by Delegates.notNull()
    private var textColorHint: Int by Delegates.notNull()
    private var textColorError: Int by Delegates.notNull()

    /**
     * The four function references send row actions (plus, minus, remove line, remove option) back
     * to the private methods below.
     */
    private val adapter by lazy {
        CartAdapter(::pushCartItemQuantity, ::minusCartItemQuantity, ::removeProduct, ::removeOptionItem)
    }

    // Shared with the hosting activity
    override val viewModel: HomeTabCartVM by viewModels({ requireActivity() })

    override val binding by viewBinding(FragmentTabOneShopBagBinding::bind)

    /**
     * Asks for confirmation first. The line is identified by product id plus createdAt, so the
     * same product added twice at different times is removed line by line.
     */
    private fun removeProduct(cartItem: CartItem) {
        confirmRemove { confirmed ->
            if (confirmed) {
                viewModel.removeProduct(cartItem.products.id, cartItem.createdAt)
            }
        }
    }

    /**
     * Same confirmation flow, but it drops only one option from the line identified by product id
     * and createdAt.
     */
    private fun removeOptionItem(cartItem: CartItem, optionResponse: OptionResponse) {
        confirmRemove { confirmed ->
            if (confirmed) {
                viewModel.removeOptionItem(optionResponse.id, cartItem.products.id, cartItem.createdAt)
            }
        }
    }

    /**
     * Title and button text travel as fragment arguments. Only accept() is overridden, and it
     * calls back with true; dismissing the sheet does not invoke the callback here.
     */
    private fun confirmRemove(confirm: (Boolean) -> Unit) {
        val confirmFragment = ConfirmBottomFragment()
        val bundle = Bundle()
        bundle.putString("confirm.title", getString(R.string.cart_confirm_delete))
        bundle.putString("confirm.accept_button_title", getString(R.string.btn_remove_cart_item))
        confirmFragment.arguments = bundle
        confirmFragment
            .setOnClickListener(object : SimpleConfirmBottomListener() {
                override fun accept() {
                    confirm(true)
                }
            })
            .show(childFragmentManager, "")
    }

    // Quantity update type: 0 adds one, 1 removes one
    private fun pushCartItemQuantity(cartItem: CartItem) {
        viewModel.updateItemQuantity(cartItem.products.id, cartItem.createdAt, 0)
    }

    private fun minusCartItemQuantity(cartItem: CartItem) {
        viewModel.updateItemQuantity(cartItem.products.id, cartItem.createdAt, 1)
    }

    /**
     * Colours are resolved before anything else so that render can use them; after that, the
     * coupon field, the discount rows and the next button are wired.
     */
    override fun initViews() {
        textColorNormal = MaterialColors.getColor(binding.root, android.R.attr.textColor)
        textColorError = MaterialColors.getColor(binding.root, R.attr.colorError)
        textColorHint = MaterialColors.getColor(binding.root, android.R.attr.textColorHint)
        binding.listData.adapter = adapter
        binding.btnValidateCode.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.textFieldCoupon)
            validateCouponCode()
        }
        binding.textFieldCoupon.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideSoftInput(binding.textFieldCoupon)
                // Reuses the button's click handler, so the keyboard Done action and a tap
                // validate the coupon the same way.
                binding.btnValidateCode.performClick()
                true
            } else {
                false
            }
        }
        binding.textFieldCoupon.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()
                // Blank input such as "  " disables validation; validateCouponCode also rejects
                // blank text.
                binding.btnValidateCode.isEnabled = !text.isNullOrBlank()
                // Removing the coupon only while the field has focus keeps the cart observer's
                // setText(cart.couponCode) from triggering a removal when that setText clears the
                // field.
                if (text.isNullOrEmpty() && binding.textFieldCoupon.hasFocus()) {
                    viewModel.removeCouponCode()
                }
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Tapping the shown coupon discount removes the coupon; the reward row below works the
        // same way for the reward.
        binding.textValueCoupon.setOnClickListener {
            viewModel.removeCouponCode()
        }
        binding.textValueReward.setOnClickListener {
            viewModel.removeReward()
        }
        binding.btnNext.setOnClickListener {
            // The note is saved before the login check, so it is stored even when the user is sent
            // to log in.
            binding.textFieldNote.text?.let { viewModel.updateNote(it) }
            if (viewModel.isLogin()) {
                // A true answer continues in the productSuggestions observer after
                // getProductSuggestions; a false answer goes straight to the coupon check.
                viewModel.checkShowSuggestion { showSuggestion ->
                    if (showSuggestion) {
                        getProductSuggestions(viewModel.cartDetail?.getFirstCartItem())
                    } else {
                        checkCouponValid { viewModel.pageIndex = HomeTabCartFragment.PAGE_DATE }
                    }
                }
            } else {
                iNavigation?.openLoginScreen(0)
            }
        }
        prepareDataForDebugMode()
    }

    /**
     * Only an explicit false blocks and shows a snackbar; null and true both let the caller
     * advance, so a cart without a coupon passes.
     */
    private fun checkCouponValid(nextPage: () -> Unit) {
        if (viewModel.stateValue.couponCodeProductValid == false) {
            showSnackBar(binding.root, R.string.coupon_discount_does_not_apply_in_cart)
        } else {
            nextPage()
        }
    }

    /**
     * The cart observer is registered before the suggestions observer.
     */
    override fun observeVM() {
        registerCartFlowObserver()
        registerProductSuggestionsObserver(viewModel.productSuggestions)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IHomeNavigation) {
            iNavigation = context
        }
    }

    /**
     * enableTabCart(0) runs first and clearSelectedDateTime runs 150 ms later. The three setters
     * below run at once, before that coroutine resumes.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            viewModel.enableTabCart(0)
            delay(150)
            viewModel.clearSelectedDateTime()
        }
        viewModel.setStartTime(0L)
        viewModel.setHideScreen(false)
        viewModel.setGotoOrder(false)
    }

    override fun onDetach() {
        super.onDetach()
        iNavigation = null
    }

    /**
     * Clearing both lets a recreated view open a sheet again and restart the note comparison from
     * the stored note.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        productsSuggestionBottomSheetDialog = null
        appliedNote = null
    }

    /**
     * An empty list means there is nothing to suggest, so the flow advances exactly as if the user
     * had skipped the sheet.
     */
    private fun registerProductSuggestionsObserver(productSuggestions: LiveData<List<Product>>) {
        productSuggestions.observe(viewLifecycleOwner, Observer { list ->
            // A null is the event cleared by the view model's reset, not an answer.
            if (list == null) return@Observer
            if (list.isEmpty()) {
                checkCouponValid { viewModel.pageIndex = HomeTabCartFragment.PAGE_DATE }
                return@Observer
            }
            showProductSuggestions(list)
        })
    }

    /**
     * While loading, nothing is touched and the previous values stay on screen.
     */
    override fun render(state: HomeTabCartState) {
        if (state.isLoading) {
            return
        }
        // The error shows when the code is invalid unless the product check failed. For example,
        // valid=false with productValid=null shows it, while productValid=false hides it, because
        // checkCouponValid's snackbar covers that case.
        val showCodeError = state.couponCodeValid == false && state.couponCodeProductValid != false
        val couponApplied = state.couponCode != null &&
            state.couponCodeValid == true &&
            state.couponCodeDetail != null &&
            state.couponCodeProductValid != false
        binding.textCodeError.setVisibility(showCodeError)
        // post sets the total on a later pass of the main thread; a null totalFee prints as 0.0.
        binding.textTotalValue.post {
            binding.textTotalValue.text = getString(R.string.format_price, state.totalFee ?: 0.0)
        }
        // The red text needs productValid to be exactly true, but the error background below
        // appears for any invalid code.
        if (state.couponCodeValid == false && state.couponCodeProductValid == true) {
            binding.textFieldCoupon.setTextColor(textColorError)
            binding.textFieldCoupon.setHintTextColor(textColorError)
        } else {
            binding.textFieldCoupon.setTextColor(textColorNormal)
            binding.textFieldCoupon.setHintTextColor(textColorHint)
        }
        if (state.couponCodeValid == false) {
            binding.textFieldCoupon.setBackgroundResource(R.drawable.bg_textfield_error_theme_2)
        } else {
            binding.textFieldCoupon.setBackgroundResource(R.drawable.bg_textfield_radius_6)
        }
        // Once a coupon is fully applied, the entry block is hidden and the coupon is removed by
        // tapping its discount value.
        if (couponApplied) {
            binding.validateCodeBlock.gone()
        } else {
            binding.validateCodeBlock.visible()
        }
        if (state.couponCodeDetail != null) {
            binding.textCouponDiscountBlock.visible()
            binding.textValueCoupon.text = getString(R.string.format_sub_price, state.couponDiscount ?: 0.0)
        } else {
            binding.textCouponDiscountBlock.gone()
            binding.textValueCoupon.text = null
        }
        // The reward row appears only when no coupon detail exists, so a coupon hides the reward
        // line even if a reward is applied.
        if (state.reward != null && state.couponCodeDetail == null && state.isApplyReward) {
            binding.textRewardDiscountBlock.visible()
            binding.textValueReward.text = getString(R.string.format_sub_price, state.rewardDiscount ?: 0.0)
        } else {
            binding.textRewardDiscountBlock.gone()
            binding.textValueReward.text = null
        }
        // The subtotal is hidden only when there is no coupon detail, no delivery fee and no
        // applied reward. Any one of these shows it, because the total then differs from the
        // product price.
        if (state.couponCodeDetail == null && state.deliverFee == null && !state.isApplyReward) {
            binding.textSubtotalBlock.gone()
            binding.textValueSubtotal.text = null
        } else {
            binding.textSubtotalBlock.visible()
            binding.textValueSubtotal.text = getString(R.string.format_price, state.productPrice ?: 0.0)
        }
        if (state.deliverFee != null) {
            binding.textDeliverFeeBlock.visible()
            binding.textDeliverValue.text = getString(R.string.format_price, state.deliverFee)
        } else {
            binding.textDeliverFeeBlock.gone()
            binding.textDeliverValue.text = null
        }
    }

    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
        return requireContext().mixColor(templateColor, groupColor)
    }

    /**
     * A missing first item or category skips suggestions and goes to the coupon check; otherwise
     * the answer arrives through the productSuggestions observer.
     */
    private fun getProductSuggestions(firstCartItem: CartItem?) {
        val categoryID = firstCartItem?.products?.categoryID
        if (categoryID == null) {
            checkCouponValid { viewModel.pageIndex = HomeTabCartFragment.PAGE_DATE }
            return
        }
        viewModel.getProductsSuggestion(categoryID)
    }

    /**
     * Nothing opens if a sheet is already showing or the user has left the cart page. In either
     * case this observer path does not advance the page.
     */
    private fun showProductSuggestions(products: List<Product>) {
        if (productsSuggestionBottomSheetDialog != null) {
            return
        }
        if (viewModel.pageIndex != HomeTabCartFragment.PAGE_SHOPPING_CART) {
            return
        }
        productsSuggestionBottomSheetDialog = ProductsSuggestionBottomSheet().also { sheet ->
            sheet.withProducts(products)
                .setOnCancelListener {
                    // Cancelling waits 250 ms, clears the reference and then runs the coupon check
                    // toward PAGE_DATE.
                    lifecycleScope.launch {
                        delay(250)
                        productsSuggestionBottomSheetDialog = null
                        checkCouponValid { viewModel.pageIndex = HomeTabCartFragment.PAGE_DATE }
                    }
                }
                .setOnNextListener(object : ProductsSuggestionListener {
                    override fun onNext(dialog: Dialog) {
                        // Dismisses the sheet and clears the reference before the 250 ms wait,
                        // then advances through the coupon check.
                        lifecycleScope.launch {
                            dialog.dismiss()
                            productsSuggestionBottomSheetDialog = null
                            delay(250)
                            checkCouponValid { viewModel.pageIndex = HomeTabCartFragment.PAGE_DATE }
                        }
                    }

                    // Choosing a product closes the sheet and, after 350 ms, opens its detail
                    // dialog with the cart context, so the page stays on the cart. The address,
                    // group order and order type are passed as null when cartDetail is null.
                    override fun onSelectProduct(dialog: Dialog, product: Product) {
                        lifecycleScope.launch {
                            dialog.dismiss()
                            productsSuggestionBottomSheetDialog = null
                            delay(350)
                            ProductDetailDialogFragment.withArguments {
                                putLong("product.id", product.id)
                                putParcelable("place_address", viewModel.cartDetail?.deliveryAddress)
                                putParcelable("cart.group_order", viewModel.cartDetail?.groupOrder)
                                putParcelable("cart.restaurant_detail", viewModel.restaurant)
                                putSerializable("cart.order_type", viewModel.cartDetail?.deliveryMode())
                            }.setOnAddProductListener { addDialog ->
                                lifecycleScope.launch {
                                    addDialog.dismiss()
                                    delay(150)
                                    showSnackBar(binding.root, R.string.product_add_to_cart_success)
                                }
                            }.show(childFragmentManager, "ProductDetailDialogFragment")
                        }
                    }
                })
                .show(childFragmentManager, "ViewCartSheetFragment")
        }
    }

    /**
     * The code is trimmed before sending, so " ABC " is sent as "ABC"; blank text is never sent.
     */
    private fun validateCouponCode() {
        val code = binding.textFieldCoupon.text?.toString()
        if (!code.isNullOrBlank()) {
            viewModel.validateCouponCode(code.trim(), true)
        }
    }

    /**
     * A null cart is ignored. The adapter receives a mutable copy of the items, and a null item
     * list leaves it unchanged.
     */
    private fun registerCartFlowObserver() {
        viewModel.cartDetailLiveData.observe(viewLifecycleOwner, Observer<Cart?> { cart ->
            if (cart == null) {
                return@Observer
            }
            cart.cartItems?.let { adapter.setNewInstance(it.toMutableList()) }
            val storedNote = cart.note
            val typedNote = binding.textFieldNote.text?.toString().orEmpty()
            // The typed note is replaced only if the user has not edited it since the last apply,
            // or if it already equals the stored note. For example, with applied "no onions",
            // typed "no onions please" and stored "no onions", neither comparison matches and the
            // typing is kept.
            if (typedNote == appliedNote.orEmpty() || typedNote == storedNote.orEmpty()) {
                binding.textFieldNote.setText(storedNote)
                appliedNote = storedNote
            }
            // The coupon field mirrors the cart's code on every update; the focus check in the
            // TextWatcher keeps this from removing the coupon.
            binding.textFieldCoupon.setText(cart.couponCode)
            // Any unavailable product disables next, shows the orange message and skips the mode
            // checks below.
            if (!cart.allProductValidAvailable()) {
                binding.btnNext.isEnabled = false
                setTextNotAvailable()
                return@Observer
            }
            val stateValue = viewModel.stateValue
            // Modes other than these three leave btnNext as an earlier update set it.
            when (cart.deliveryMode()) {
                PickUpOptionsType.Delivery -> {
                    if (cart.allProductValidDelivery()) {
                        // Missing prices both default to 0.0, so next is enabled; for example,
                        // productPrice 12.0 against a minimum of 15.0 disables it.
                        val productPrice = viewModel.stateValue.productPrice ?: 0.0
                        val minDeliveryPrice = viewModel.stateValue.minDeliveryPrice ?: 0.0
                        binding.btnNext.isEnabled = productPrice >= minDeliveryPrice
                        // The minimum-order hint appears only when a minimum exists and is built
                        // from HTML with the restaurant name, or "" when there is none.
                        if (stateValue.minDeliveryPrice != null) {
                            binding.textCostMinimumDescription.visible()
                            binding.textCostMinimumDescription.textColor(R.color.grey_500_CART)
                            val restaurantName = viewModel.cartDetail?.restaurant?.name ?: ""
                            binding.textCostMinimumDescription.text = HtmlCompat.fromHtml(
                                getString(
                                    R.string.cart_validate_minimum_order_deliver,
                                    restaurantName,
                                    stateValue.minDeliveryPrice
                                ),
                                HtmlCompat.FROM_HTML_MODE_LEGACY
                            )
                        } else {
                            binding.textCostMinimumDescription.gone()
                        }
                    } else {
                        binding.btnNext.isEnabled = false
                        setTextNotAvailableForShip()
                    }
                }
                PickUpOptionsType.TakeAway -> {
                    // Take-away disables next for undeliverable items but shows no message.
                    binding.btnNext.isEnabled = cart.allProductValidDelivery()
                    binding.textCostMinimumDescription.gone()
                }
                PickUpOptionsType.GroupOrder -> {
                    // Group orders start enabled and are disabled, with the orange message, only
                    // when some item cannot be delivered.
                    binding.btnNext.isEnabled = true
                    if (cart.allProductValidDelivery()) {
                        binding.textCostMinimumDescription.gone()
                        binding.textCostMinimumDescription.textColor(R.color.grey_500_CART)
                    } else {
                        binding.btnNext.isEnabled = false
                        setTextNotAvailableForShip()
                    }
                }
                else -> {
                }
            }
        })
    }

    /**
     * Shares the description view with the minimum-order hint, so the last branch to run decides
     * its text and colour.
     */
    private fun setTextNotAvailableForShip() {
        binding.textCostMinimumDescription.visible()
        binding.textCostMinimumDescription.textColor(R.color.deep_orange_700)
        binding.textCostMinimumDescription.text = getString(R.string.cart_product_is_not_available_for_now)
    }

    /**
     * Same view and orange colour as setTextNotAvailableForShip, with the wording for unavailable
     * products.
     */
    private fun setTextNotAvailable() {
        binding.textCostMinimumDescription.visible()
        binding.textCostMinimumDescription.textColor(R.color.deep_orange_700)
        binding.textCostMinimumDescription.text = getString(R.string.cart_product_are_not_available)
    }

    private fun prepareDataForDebugMode() {}

    companion object {
        fun newInstance(): TabOneShopBagFragment {
            val fragment = TabOneShopBagFragment()
            return fragment
        }
    }
}
