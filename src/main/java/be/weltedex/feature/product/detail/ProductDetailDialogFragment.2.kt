package be.weltedex.feature.product.detail

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.widget.TextView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import be.weltedex.R
import be.weltedex.config.PickUpOptionsType
import be.weltedex.coreSDK.extensions.backgroundTint
import be.weltedex.coreSDK.extensions.backgroundTintSVG
import be.weltedex.coreSDK.extensions.gone
import be.weltedex.coreSDK.extensions.invisible
import be.weltedex.coreSDK.extensions.popBackStack
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.coreSDK.extensions.smoothVisible
import be.weltedex.coreSDK.extensions.visible
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.option.OptionItem
import be.weltedex.data.model.response.option.OptionResponse
import be.weltedex.data.model.response.product.Allergens
import be.weltedex.data.model.response.product.Label
import be.weltedex.data.model.response.product.Product
import be.weltedex.databinding.ProductDetailFragmentBinding
import be.weltedex.extensions.showPrice
import be.weltedex.extensions.showSnackBar
import be.weltedex.feature.home.manager.IHomeNavigation
import be.weltedex.feature.home.tabCart.dialog.NotifyConfirmSheet
import be.weltedex.feature.home.tabCart.dialog.delivery.ConfirmDeliverySheet
import be.weltedex.feature.home.tabCart.dialog.delivery.ConfirmDeliveryType
import be.weltedex.feature.product.orderType.OrderTypeBottomFragment
import be.weltedex.feature.product.startOrder.StartOrderBottomFragment
import be.weltedex.template.utils.mixColor
import coil.load
import com.google.android.material.card.MaterialCardView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Locale

@AndroidEntryPoint
class ProductDetailDialogFragment : Hilt_ProductDetailDialogFragment(R.layout.product_detail_fragment) {

    private val _optionsSelected = arrayListOf<OptionResponse>()
    private val imageMinHeight by lazy {
        resources.getDimension(R.dimen.product_image_min_height).toInt()
    }
    private val imageMaxHeight by lazy {
        resources.getDimension(R.dimen.product_image_height).toInt()
    }

    /**
     * Price shown on the button: option prices plus the base price, floored at zero, then times
     * the quantity. Example: base 10.0 with options 2.5 and -1.0 gives 11.5 × 3 = 34.5; a base of
     * 1.0 with an option of -3.0 gives -2.0, which becomes 0.0.
     */
    private val totalFee
        get() = (_optionsSelected.sumOf { it.calculatorSelectedPrices() } + _totalFee)
            .run { if (this < 0) 0.0 * totalProduct else this * totalProduct }

    private var _binding: ProductDetailFragmentBinding? = null
    internal val binding: ProductDetailFragmentBinding get() = _binding!!
    private var _iNavigation: IHomeNavigation? = null
    private var _iProductDetail: IProductDetail? = null
    private var _onAddProductListener: ((Dialog) -> Unit)? = null

    private var _totalFee: Double = 0.0
    private var totalProduct = 1

    private var _oldPhotoUrl: String? = null

    internal val _viewModel: ProductDetailDialogVM by viewModels()
    internal var confirmDeliveryDialog: ConfirmDeliverySheet? = null
    private val _allergensAdapter: ProductDetailAllergensAdapter by lazy {
        ProductDetailAllergensAdapter()
    }
    private val _productOptionAdapter: ProductOptionAdapter by lazy {
        ProductOptionAdapter(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Navigation is available only when the host implements IHomeNavigation; otherwise it
        // stays null.
        if (context is IHomeNavigation) {
            _iNavigation = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ProductDetailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Set again in onStart, once the dialog window is in use, so the full-screen size holds.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launchWhenStarted {
            arguments?.let {
                (it.getParcelable<Parcelable>("cart.restaurant_detail") as? Restaurant)?.let { restaurant ->
                    _viewModel.productId = restaurant.id
                    _viewModel.restaurant = restaurant
                }
                // The final productId is the "product.id" argument, or -1 when that key is absent.
                _viewModel.productId = it.getLong("product.id", -1L)
            }
        }
        // Both collectors run only while the fragment is resumed.
        lifecycleScope.launchWhenResumed {
            // Runs the message collector in a child coroutine, because collectLatest on state
            // below never returns while the flow is active.
            launch {
                _viewModel.message.collectLatest(::renderMessage)
            }
            _viewModel.state.collectLatest(::renderView)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window feature has to be requested before the dialog content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background lets the layout draw its own background.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.detailClose.setOnClickListener {
            dismiss()
        }
        binding.detailBtnPlus.setOnClickListener {
            plusProduct()
        }
        binding.detailBtnMinus.setOnClickListener {
            minusProduct()
        }
        binding.detailLike.setOnClickListener {
            binding.detailLike.isEnabled = false
            _viewModel.toggleLikeProduct()
        }
        binding.detailAddToCart.setOnClickListener {
            addProductToUserCart()
        }
        // With nested scrolling off, the options list moves with the outer scroll container
        // instead of scrolling by itself.
        ViewCompat.setNestedScrollingEnabled(binding.detailOptions, false)
        itemCountDataChange()
        totalFeeNotifyChange()
    }

    override fun layoutColorChange(
        templateColor: Int?,
        groupColor: Int?
    ): Int? {
        // Tints are applied only when mixColor returns a color; the same value, or null, is
        // returned.
        return requireContext().mixColor(templateColor, groupColor)?.apply {
            binding.zoomViewHeaderContainer.backgroundTint(this)
            binding.detailBtnMinus.backgroundTintSVG(this)
            binding.detailBtnPlus.backgroundTintSVG(this)
            binding.detailLike.backgroundTintSVG(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding getter throws, so view code must not run once the view is
        // destroyed.
        _binding = null
        confirmDeliveryDialog = null

    }

    override fun onDetach() {
        super.onDetach()
        _iNavigation = null
    }

    internal fun renderMessage(msg: String?) {
        this@ProductDetailDialogFragment.showSnackBar(
            binding.root,
            message = msg
        )
    }

    internal fun renderView(state: ProductDetailDialogState) {
        when {
            state.isLoading -> {
                binding.progressBar.visible()
                binding.detailLike.isEnabled = false
            }
            state.productDetail != null -> {
                binding.progressBar.invisible()
                binding.detailLike.isEnabled = true
                binding.detailAddToCart.isEnabled = true
                lifecycleScope.launch {
                    state.let {
                        it.groupModel?.let { groupCart ->
                            _optionsSelected.clear()
                            _optionsSelected.addAll(groupCart.groupOptions ?: arrayListOf())
                            totalProduct = groupCart.quantity ?: 1
                        } ?: run {
                            // Without a group entry, the quantity comes from the user's cart.
                            totalProduct = _viewModel.userCartQuantity()
                        }
                        itemCountDataChange()
                        // Re-apply the selected option items of the cart to the options list
                        val dataSource = _productOptionAdapter.data
                        // Re-applies the item range for every item of every option shown in the
                        // list.
                        for (i in dataSource.indices) {
                            val response = dataSource[i]
                            response.optionItems?.run {
                                if (isNotEmpty()) {
                                    for (j in indices) {
                                        _productOptionAdapter.setOptionsItemRange(
                                            response, get(j).id
                                        )
                                    }
                                }
                            }
                        }
                        totalFeeNotifyChange()
                    }
                }
                updateView(state.productDetail)
                updateLikeProduct(state.likeProduct)
            }
        }
    }

    private fun updateView(response: Product?) {
        response?.let {
            // A missing price counts as 0.0.
            _totalFee = it.price ?: 0.0
            binding.detailName.text = it.name?.uppercase(Locale.getDefault())
            binding.detailDescription.text = it.description
            totalFeeNotifyChange()
            createLabelView(it.labels)
            showProductsImage(it.photo)
            updateLikeProduct(it.liked)
            updateAllergensAdapter(it.allergenens)
            updateOptionsAdapter(it.productOptions)
        }
    }

    private fun showProductsImage(photo: String?) {
        // Skips reloading when the URL is unchanged. A null photo also returns here while no photo
        // has been loaded yet, because _oldPhotoUrl starts as null.
        if (_oldPhotoUrl == photo) return
        if (photo.isNullOrEmpty()) {
            binding.zoomViewImage.gone()
            binding.zoomViewRootContainer.setHeaderHeight(imageMinHeight)
        } else {
            binding.zoomViewRootContainer.setHeaderHeight(imageMaxHeight)
            binding.zoomViewImage.load(photo) {
                crossfade(true)
                placeholder(R.drawable.ic_no_img)
                error(R.drawable.ic_no_img)
            }.also {
                // This runs as soon as the request is queued, not when the image has finished
                // loading.
                binding.zoomViewImage.smoothVisible()
            }
            // Only a non-empty URL is remembered, so an empty photo is handled again on each call.
            _oldPhotoUrl = photo

        }
    }

    private fun updateOptionsAdapter(productOptions: List<OptionResponse>?) {
        productOptions?.let {
            val optionsAdapter = _productOptionAdapter
            optionsAdapter.setNewInstance(it.toMutableList())
            binding.detailOptions.adapter = optionsAdapter
            binding.detailOptions.setVisibility(optionsAdapter.itemCount > 0)
        }
    }

    private fun updateLikeProduct(liked: Boolean?) {
        binding.detailLike.setImageResource(
            if (liked == true) R.drawable.ic_heart_fill
            else R.drawable.ic_heart_product_light
        )
        binding.detailLike.backgroundTintSVG(getPrimaryColor())
    }

    private fun updateAllergensAdapter(allergens: List<Allergens>?) {
        allergens?.let {
            val allergensAdapter = _allergensAdapter
            allergensAdapter.setNewInstance(it.toMutableList())
            allergensAdapter.notifyDataSetChanged()
            binding.detailAllergies.adapter = allergensAdapter
            binding.detailAllergies.setVisibility(allergensAdapter.itemCount > 0)
        }

    }

    internal fun openOrderTypeScreen() {

        OrderTypeBottomFragment.newInstance()
            .setOpenHours(_viewModel.openingHours)
            .isGroupOpeningEnable(_viewModel.isGroupOpeningEnable)
            .setOnSelectDeliveryListener { mode ->
                when (mode) {
                    PickUpOptionsType.TakeAway -> {
                        _viewModel.deliveryMode = PickUpOptionsType.TakeAway
                        _viewModel.checkCartBelongTo()
                    }
                    PickUpOptionsType.Delivery -> {
                        openConfirmDeliveryScreen()
                    }
                    PickUpOptionsType.GroupOrder -> {
                        // If login is needed, the login screen opens and the group flow stops
                        // here.
                        if (checkUserLogin()) return@setOnSelectDeliveryListener
                        openStartGroupScreen()
                    }
                    else -> Unit
                }
            }.setOnCancelListener {
                dismiss()
            }
            .show(childFragmentManager, "OrderTypeBottomFragment")
    }

    private fun checkUserLogin(): Boolean {
        if (!_viewModel.stateValue.isLogin) {
            lifecycleScope.launch {
                _iNavigation?.openLoginScreen(1)
            }
            return true
        }
        return false
    }

    /***
     * Check the selected options of the product
     * Then call the checkRestaurantIsClosed in ViewModel
     * @see ProductDetailDialogVM#checkRestaurantIsClosed()
     */
    private fun addProductToUserCart() {
        // Adding goes ahead only when all options are valid; otherwise the view scrolls toward the
        // first invalid option.
        if (_productOptionAdapter.validateOptions()) {
            _viewModel.checkRestaurantIsClosed()
        } else scrollToErrorOptions()
    }

    private fun plusProduct() {
        totalProduct += 1
        itemCountDataChange()
        totalFeeNotifyChange()
    }

    private fun minusProduct() {
        // The quantity never drops below 1.
        if (totalProduct == 1) return
        totalProduct -= 1
        itemCountDataChange()
        totalFeeNotifyChange()
    }

    private fun totalFeeNotifyChange() {
        binding.detailAddToCart.text = totalFee.showPrice(requireContext())
    }

    private fun itemCountDataChange() {
        binding.detailTotalItem.text = totalProduct.toString()
    }

    internal fun saveProductToCart() {
        _viewModel.saveOrUpdateCart(
            _optionsSelected,
            totalProduct
        ) { restaurant, _ ->
            renderMessage(getString(R.string.cart_add_product_success))
            dismiss()
            _iProductDetail?.onAddProduct(
                restaurant
            )
        }
    }

    private fun openStartGroupScreen() {
        val restaurant = _viewModel.restaurant
        restaurant?.let {
            StartOrderBottomFragment.newInstance(
                it.id
            )
                .setOnCancelListener {
                    this@ProductDetailDialogFragment.popBackStack()
                }
                .setOnGroupSelectListener { group, isOpen ->
                    _viewModel.groupOrder = group
                    // The product is saved only when the chosen group is open.
                    if (isOpen) {
                        saveProductToCart()
                    }
                }
                .show(childFragmentManager, "StartOrderBottomFragment")
        }
    }

    internal fun openConfirmDeliveryScreen(reselectOrderOptions: Boolean = true) {
        // Dismisses any earlier sheet so that only one confirm sheet is shown.
        confirmDeliveryDialog?.dismiss()
        confirmDeliveryDialog = ConfirmDeliverySheet.newInstance()
        confirmDeliveryDialog?.setConfirmDeliveryListener { navigationType, isBack ->
            if (isBack) {
                // Going back reopens the order type choice only for RESELECT_RESTAURANT; any other
                // back action does nothing.
                if (navigationType == ConfirmDeliveryType.RESELECT_RESTAURANT) {
                    openOrderTypeScreen()
                }
                return@setConfirmDeliveryListener
            }
            saveProductToCart()

        }
        confirmDeliveryDialog?.setOnCancelListener {
            // Cancelling closes this dialog too, but only when the caller passed
            // reselectOrderOptions = false.
            if (reselectOrderOptions.not()) {
                dismiss()

            }
        }
        confirmDeliveryDialog?.show(childFragmentManager, "ConfirmDeliverySheet")
    }


    internal fun processSelectOptionsItem(
        option: OptionResponse,
        optionsItem: List<OptionItem>,
        isSelected: Boolean
    ) {
        // Only the items still marked selected are kept for pricing and the cart.
        val optionItems = optionsItem.filter {
            it.isSelected
        }.toMutableList()

        when {
            isSelected -> {
                // Keeps one entry per option id: an existing entry gets the new selected items,
                // otherwise a new entry holding only the selected items is added.
                _optionsSelected
                    .find {
                        it.id == option.id
                    }?.let {
                        it.setOptionItems(optionItems)
                    } ?: _optionsSelected.add(
                    OptionResponse(
                        id = option.id,
                        name = option.name,
                        isIngredientDeletion = option.isIngredientDeletion,
                        optionItems = optionsItem.filter {
                            it.isSelected
                        }.toMutableList()
                    )
                )
            }
            else -> {
                // The condition does not depend on the entry, so every entry with this option id
                // is removed once no item of the option is still selected.
                _optionsSelected.removeIf {
                    it.id == option.id && optionItems.isEmpty()
                }
                // If selected items remain, the entry stays and only its item list is replaced.
                _optionsSelected.find {
                    it.id == option.id
                }?.let {
                    it.setOptionItems(optionItems)
                }
            }
        }
        totalFeeNotifyChange()
    }


    private fun scrollToErrorOptions() {
        val errorPosition = _productOptionAdapter.firstErrorOptionsPosition
        val optionsCount = _productOptionAdapter.itemCount
        // Scrolls only when the position lies inside the list; position 0 never scrolls.
        if (errorPosition > 0 && optionsCount > errorPosition) {
            val errorItemView = binding.detailOptions.getChildAt(errorPosition)

            binding.zoomViewContainer.smoothScrollBy(
                0,
                errorItemView.bottom
            )
        }
    }

    private fun createLabelView(labels: List<Label>?) {
        // Labels are built only once; later states do not rebuild them while any label view
        // exists.
        if (binding.detailLabel.childCount > 0) return
        labels?.let {
            binding.detailLabel.removeAllViews()
            it.forEach { e ->
                if (e.type != 0) {
                    AsyncLayoutInflater(requireContext())
                        .inflate(R.layout.item_product_label, binding.detailLabel) { view, _, parent ->
                            if (parent != null) {
                                // The same layout is inflated once per label, so each copy needs
                                // its own id.
                                view.id = ViewCompat.generateViewId()
                                view.findViewById<TextView>(R.id.textLabel).text =
                                    this@ProductDetailDialogFragment.getString(
                                        e.label()
                                    ).uppercase(Locale.getDefault())
                                view.findViewById<ImageFilterView>(R.id.iconLabel).run {
                                    val drawable = e.icon()
                                    // Resource 0 clears the image; INVISIBLE keeps the icon's
                                    // space so label text stays aligned.
                                    setImageResource(drawable ?: 0)
                                    visibility = if (drawable == null) View.INVISIBLE else View.VISIBLE
                                }
                                (view as? MaterialCardView)?.run {
                                    setCardBackgroundColor(e.colorInProduct(requireContext()))
                                }

                                parent.addView(view)
                            }
                        }
                }
            }

        }

    }

    internal fun showMaximumPickOption() {
        this@ProductDetailDialogFragment.showSnackBar(
            binding.root,
            R.string.product_detail_reach_to_max_item_select
        )
    }

    internal fun showPopupReminderRestaurantIsClosingTime(
        popBackStack: Boolean = false
    ) {
        NotifyConfirmSheet()
            .setContentDisplay(
                getString(R.string.cart_can_not_add_product_to_cart_cuz_restaurant_is_closed)
            ).setOnSubmitListener {

            }.show(childFragmentManager, "NotifyConfirmSheet")
    }

    internal fun showPopupNoSupportDelivery() {
        NotifyConfirmSheet()
            .setContentDisplay(
                getString(R.string.template_product_detail_not_support_deliver)
            ).setOnSubmitListener {
                openConfirmDeliveryScreen()
            }.show(childFragmentManager, "NotifyConfirmSheet")
    }

    /**
     * Can be set like this:
     * @sample
     * <code>
     *     .setOnAddProductListener {
     *     dialog->
     *     openCartScreen()
     *     dialog.dismiss()
     *     }
     * </code>
     *
     * @param listener is a callback that receives the dialog
     * @return [ProductDetailDialogFragment]
     */
    fun setOnAddProductListener(listener: (d: Dialog) -> Unit): ProductDetailDialogFragment {
        this._onAddProductListener = listener
        return this
    }

    fun setOnProductCallBackListener(listener: IProductDetail): ProductDetailDialogFragment {
        this._iProductDetail = listener
        return this
    }

    companion object {

        const val TAG = "ProductDetailDialogFragment"
        /**
         * Builds the argument Bundle with the given block, for example with the "product.id" key
         * read in onCreate.
         */
        fun withArguments(
            argsBuilder: Bundle.() -> Unit
        ): ProductDetailDialogFragment {
            val fragment = ProductDetailDialogFragment()
            val builder = Bundle()
            builder.argsBuilder()
            fragment.arguments = builder
            return fragment
        }

    }
}
