package be.weltedex.feature.product.detail

import android.app.Dialog
import android.graphics.PorterDuff
import android.os.Bundle
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import be.weltedex.R
import be.weltedex.coreSDK.extensions.delayer
import be.weltedex.coreSDK.extensions.navigate
import be.weltedex.coreSDK.extensions.setInvisibility
import be.weltedex.data.model.response.option.OptionItem
import be.weltedex.data.model.response.option.OptionResponse
import be.weltedex.data.model.response.product.Product
import be.weltedex.data.model.response.workspace.WorkSpaceOpeningHour
import be.weltedex.data.state.RestaurantValidate
import be.weltedex.extensions.showSnackBar
import be.weltedex.feature.product.ProductsFragment
import be.weltedex.feature.product.msgAddProductToCart.MsgAddProductToCartSheet
import be.weltedex.feature.product.msgAddProductToCart.MsgAddProductToCartSheetListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProductDetailDialogFragment :
    BaseBottomSheetDialogFragment<ProductDetailDialogFragmentBinding>(R.layout.product_detail_dialog_fragment) {

    private val _viewModel: ProductDetailDialogViewModel by viewModels()
    private var _iProductDetail: IProductDetail? = null

    private val _productOptionAdapter by lazy {
        ProductOptionAdapter(this::processSelectOptionsItem) {
            this.showMaximumPickOption()
        }
    }

    /**
     * Returns this so it can be chained after construction; with a null interaction, like results
     * are not passed on.
     */
    fun addIProductDetailDialogFragment(interaction: IProductDetail?): ProductDetailDialogFragment {
        this._iProductDetail = interaction
        return this
    }

    override fun onViewCreate() {
    }

    override fun onViewListener() {
        binding.detailCancel.setOnClickListener {
            dismiss()
        }

        binding.detailLike.setOnClickListener {
            _viewModel.onLikeProduct()
        }

        binding.detailAdd.setOnClickListener {
            this._viewModel.requestSaveProductToCart()
        }

        // Minus passes true and plus passes false to quantityChange.
        binding.detailProductMinus.setOnClickListener {
            this._viewModel.quantityChange(true)
        }

        binding.productOptionList.adapter = _productOptionAdapter

        binding.detailProductPlus.setOnClickListener {
            this._viewModel.quantityChange(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this._viewModel.run {
            state.observe(this@ProductDetailDialogFragment, StateObserver(this@ProductDetailDialogFragment))
            _message.observe(this@ProductDetailDialogFragment, MessageObserver(this@ProductDetailDialogFragment))
            productLiked.observe(this@ProductDetailDialogFragment, LikeVisibilityObserver(this@ProductDetailDialogFragment))
            _restaurantValidation.observe(this@ProductDetailDialogFragment, RestaurantValidateObserver(this@ProductDetailDialogFragment))
            _workingHoursWoodWorkspace.observe(this@ProductDetailDialogFragment, WorkingHoursObserver(this@ProductDetailDialogFragment))
            onLikeProduct.observe(this@ProductDetailDialogFragment, LikeObserver(this@ProductDetailDialogFragment))
        }
    }


    private class StateObserver(private val fragment: ProductDetailDialogFragment) :
        Observer<ProductDetailDialogState> {
        override fun onChanged(state: ProductDetailDialogState) {
            // Each state change is rendered after a 250 ms delay on the lifecycle scope.
            fragment.lifecycleScope.delayer(250) {
                fragment.renderView(state)
            }
        }
    }

    private val _inSelected by lazy { mutableListOf<OptionItem>() }

    /**
     * The selection count is copied before this click changes any option, so the limit flag passed
     * to the adapter reflects the state before the toggle.
     */
    private fun processSelectOptionsItem(
        data: OptionResponse,
        listOptionItem: List<OptionItem>,
        isSelected: Boolean
    ) {
        this._inSelected.clear()
        this._inSelected.addAll(data.options.filter { it.isSelected })

        // Exactly one required and one allowed behaves like a radio group: every option is
        // cleared, then only the tapped one is selected and written back to the product.
        if (data.minRequired == 1 && data.maxRequired == 1) {
            data.options.onEach { it.isSelected = false }
            data.options.onEach { option ->
                if (option.instanceId == data.instanceID && option.isSelected.not()) {
                    option.isSelected = true
                }
            }
            this._viewModel
                .mutableProduct()
                .getValue()
                ?.setupOptionItem(data.instanceID, data)
        } else {
            // For any other limits the tapped option is flipped; first throws if no option carries
            // data.instanceID.
            data.options.first { it.instanceId == data.instanceID }
                .also { it.isSelected = it.isSelected.not() }
        }
        this._productOptionAdapter.notifyOptionResponse(
            data.options,
            this._inSelected.size == data.maxRequired
        )
    }

    private fun showMaximumPickOption() {
        this.showSnackBar(requireView(), R.string.text_message_maximun_pick_item)
    }

    /**
     * Render view
     */
    private fun renderView(state: ProductDetailDialogState) = binding.run {
        binding.detailLike.run {
            if (state.liked.booleanTrue) {
                setColorFilter(
                    requireContext().color(R.color.colorAccent_001F54),
                    PorterDuff.Mode.SRC_IN
                )
            } else {
                setColorFilter(
                    requireContext().color(R.color.colorPrimary_E23744),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }

        binding.detailConstraint.setVisible(state.loadingState.isResponse().booleanTrue)

        detailLoading.setVisible(state.loadingState.canLoading().booleanTrue)

        if (state.needRequest.isOneOf(StateRequest.ON_SAVE_PRODUCT_TO_CART)) {
            saveProductToCart()
        }

        if (state.needRequest.isOneOf(StateRequest.SHOW_MESSAGE_OPINION)) {
            requireContext().showMessageOpinion(
                fragmentManager = childFragmentManager,
                onPostMessageOpinion = this@ProductDetailDialogFragment::postMessageOpinion
            )
        }

        binding.product = state.mutableData
        binding.optionTitle = getString(R.string.text_note_for_restaurant).uppercase()
        // The total uses the view model's calculation when quantity is not negative, otherwise the
        // product's unit price.
        binding.detailTotal = getString(
            R.string.add_to_cart,
            price(state.mutableData?.let {
                if (it.quantity.isNotNegative()) _viewModel.calculatePriceOfProduct() else it.priceProduct
            })
        )

        state.options.let {
            binding.layoutOption.setVisible(it.options.isNotEmpty().booleanTrue)
            // The title switches to the select-option text when the option popup applies,
            // otherwise it stays as the note for the restaurant.
            binding.optionTitle = binding.isPopupSelectOption().run {
                if (booleanTrue) getString(R.string.text_select_option) else getString(R.string.text_note_for_restaurant)
            }
            binding.detailTotal = getString(
                R.string.add_to_cart,
                price(state.mutableData?.let {
                    if (it.quantity.isNotNegative()) _viewModel.calculatePriceOfProduct() else it.priceProduct
                })
            )
        }

        this@ProductDetailDialogFragment._productOptionAdapter.notifyOptionResponse(
            listOptionResponse = state.options.options
        )
    }

    /**
     * Process save product to cart
     */
    private fun saveProductToCart() {
        delayer(300) {
            _viewModel.mutableProduct().getValueAndCheckEnable {
                // When the pending request is a like, the like result goes to the host instead of
                // saving to the cart.
                if (state.getState().isOneOf(StateRequest.ON_LIKE_PRODUCT)) {
                    _iProductDetail?.likeProduct(it.id, this@ProductDetailDialogFragment.state.getState().liked.lock())
                } else this@ProductDetailDialogFragment.saveProductToLocalCart(it)
            }
        }
    }

    /**
     * Save product to local cart
     */
    private fun saveProductToLocalCart(
        data: Product
    ) = binding.run {
        // Saving goes ahead only while the root view is enabled; otherwise the user is asked to
        // wait.
        if (root.isEnabled) {
            root.enableTime()
            // The product is changed in place: note and total are written onto the same object
            // passed in.
            val product = data
                .also { product ->
                    product.note = this.productNote.getText().trim()
                    // Total is unit price times quantity, e.g. 4.50 × 3 = 13.50.
                    product.priceTotal = product.quantity.run {
                        data.priceProduct * product.quantity
                    }
                }
            // Any empty id or title or invalid price, total or quantity stops the save with a
            // failure message.
            if (product.id.isEmpty() || product.title.isEmpty() || product.priceProduct.invalid() || product.priceTotal.invalid() || product.quantity.invalid()) {
                showSnackBar(requireView(), R.string.text_added_product_failure)
            } else _viewModel.checkIdRestaurantCreated(product)
        } else showSnackBar(requireView(), R.string.message_time_complete_must_wait_then_return)
    }

    private fun postMessageOpinion(message: String) = lifecycleScope.launch {
        // isSubmitted is true only for a non-empty message, and is set before posting.
        isSubmitted = message.isNotEmpty()
        _viewModel.postMessage(message)
    }

    private fun renderMessage(message: String) {
        // Empty messages show nothing.
        message
            .ifEmpty { return }
            .miniToast()
    }

    private class LikeObserver(private val fragment: ProductDetailDialogFragment) :
        Observer<Pair<Boolean, Product?>> {
        override fun onChanged(pair: Pair<Boolean, Product?>?) {
            // A null pair is ignored; the product id passed on may be null.
            pair?.let {
                fragment._iProductDetail?.likeProduct(pair.second?.id, pair.first)
            }
        }
    }

    private class MessageObserver(private val fragment: ProductDetailDialogFragment) : Observer<String> {
        override fun onChanged(message: String) {
            fragment.renderMessage(message)
        }
    }

    private class LikeVisibilityObserver(private val fragment: ProductDetailDialogFragment) :
        Observer<Boolean> {
        override fun onChanged(like: Boolean) {
            // A false value hides the like button.
            fragment.binding.detailLike.setInvisibility(!like)
        }
    }

    private class AddToCartListener(
        private val fragment: ProductDetailDialogFragment,
        private val result: RestaurantValidate
    ) : MsgAddProductToCartSheetListener {
        override fun openOldRestaurant(dialog: Dialog) {
            fragment.lifecycleScope.launch {
                // The sheet is dismissed 300 ms after the tap, then the cart's restaurant opens;
                // without one, an error is shown.
                delay(300)
                dialog.dismiss()
                result.cartRestaurant?.let {
                    fragment.navigate(
                        R.id.restaurant, null,
                        ProductsFragment.withArgument(it.id, 0)
                    )
                }
                    ?: fragment.showSnackBar(fragment.binding.root, R.string.message_an_error)
            }
        }

        override fun clearCart(dialog: Dialog) {
            dialog.dismiss()
            // The save is retried only after the old cart has been cleared.
            fragment._viewModel.clearOldCart {
                fragment.saveProductToCart()
            }
        }
    }

    private class RestaurantValidateObserver(private val fragment: ProductDetailDialogFragment) :
        Observer<RestaurantValidate> {
        override fun onChanged(result: RestaurantValidate) {
            result.let {
                // A valid restaurant saves at once; otherwise a sheet offers going back to the
                // cart's restaurant or clearing the cart.
                if (it.isValid) {
                    fragment.saveProductToCart()
                } else {
                    // Missing restaurant names become empty strings in the sheet texts.
                    val restaurantName = it.cartRestaurant?.name ?: ""
                    MsgAddProductToCartSheet()
                        .setTitle(fragment.getString(R.string.text_title_msg_add_product_to_cart))
                        .setContent(
                            HtmlCompat.fromHtml(
                                fragment.getString(
                                    R.string.text_content_msg_add_product_cart_sheet,
                                    restaurantName
                                ), HtmlCompat.FROM_HTML_MODE_LEGACY
                            ).toString()
                        )
                        .setActionButtonDisplay(
                            fragment.getString(
                                R.string.text_return_restaurant,
                                restaurantName
                            )
                        )
                        .setClearCartButtonDisplay(
                            fragment.getString(
                                R.string.text_clear_cart_and_open_product,
                                it.currentRestaurant?.name ?: ""
                            )
                        )
                        .addMsgAddProductToCartSheetListener(
                            AddToCartListener(
                                fragment,
                                it
                            )
                        )
                        .show(fragment.childFragmentManager, "MsgAddProductToCartSheet")
                }
            }
        }
    }

    private class WorkingHoursObserver(private val fragment: ProductDetailDialogFragment) :
        Observer<Pair<Boolean, List<WorkSpaceOpeningHour>>?> {
        override fun onChanged(data: Pair<Boolean, List<WorkSpaceOpeningHour>>?) {
            // The payload is not read; every emission opens the order type screen after 300 ms.
            fragment.lifecycleScope.delayer(300) {
                fragment.openOrderTypeScreen()
            }
        }
    }
}
