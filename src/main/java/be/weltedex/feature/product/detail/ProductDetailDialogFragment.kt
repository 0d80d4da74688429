/*
 * Shows one product in a full-screen dialog where the user picks a quantity and options and starts
 * adding it to the cart. The product id and restaurant are read from the arguments into
 * ProductDetailDialogVM. View-model outputs reach the fragment through the nested Observer
 * classes, which the top-level factory functions build, and these call renderView,
 * openOrderTypeScreen or the cart steps. Selected options are kept in a list fed by
 * ProductOptionAdapter callbacks; together with the base price and quantity they give the price
 * shown on the add button. A valid RestaurantValidate result saves the cart, while a conflict
 * opens a sheet to return to the other restaurant or to clear the cart.
 */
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
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import be.weltedex.R
import be.weltedex.config.PickUpOptionsType
import be.weltedex.coreSDK.extensions.backgroundTint
import be.weltedex.coreSDK.extensions.backgroundTintSVG
import be.weltedex.coreSDK.extensions.delayer
import be.weltedex.coreSDK.extensions.gone
import be.weltedex.coreSDK.extensions.invisible
import be.weltedex.coreSDK.extensions.navigate
import be.weltedex.coreSDK.extensions.setInvisibility
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.coreSDK.extensions.smoothVisible
import be.weltedex.coreSDK.extensions.visible
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.option.OptionItem
import be.weltedex.data.model.response.option.OptionResponse
import be.weltedex.data.model.response.product.Allergens
import be.weltedex.data.model.response.product.Label
import be.weltedex.data.model.response.product.Product
import be.weltedex.data.model.response.workspace.WorkSpaceOpeningHour
import be.weltedex.data.state.RestaurantValidate
import be.weltedex.databinding.ProductDetailFragmentBinding
import be.weltedex.extensions.showPrice
import be.weltedex.extensions.showSnackBar
import be.weltedex.feature.home.manager.IHomeNavigation
import be.weltedex.feature.home.tabCart.dialog.NotifyConfirmSheet
import be.weltedex.feature.home.tabCart.dialog.delivery.ConfirmDeliverySheet
import be.weltedex.feature.product.ProductsFragment
import be.weltedex.feature.product.msgAddProductToCart.MsgAddProductToCartSheet
import be.weltedex.feature.product.msgAddProductToCart.MsgAddProductToCartSheetListener
import be.weltedex.feature.product.orderType.OrderTypeBottomFragment
import be.weltedex.feature.product.startOrder.StartOrderBottomFragment
import be.weltedex.template.utils.mixColor
import coil.load
import com.google.android.material.card.MaterialCardView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The host can register a callback for a finished add and an IProductDetail for like changes,
 * chaining the setters after withArguments.
 */
@AndroidEntryPoint
class ProductDetailDialogFragment : Hilt_ProductDetailDialogFragment(R.layout.product_detail_fragment) {

    /**
     * Options the user has picked, one entry per option id. processSelectOptionsItem keeps it in
     * sync and saveProductToCart passes it to the view model.
     */
    private val _optionsSelected = arrayListOf<OptionResponse>()
    /**
     * Header heights in pixels, read lazily so resources are only touched once the fragment is
     * attached. The min height is used when the product has no photo.
     */
    private val imageMinHeight by lazy {
        resources.getDimension(R.dimen.product_image_min_height).toInt()
    }
    private val imageMaxHeight by lazy {
        resources.getDimension(R.dimen.product_image_height).toInt()
    }

    /**
     * Price of the current selection: each selected option's price summed, plus the product price,
     * times the quantity. For example, options of 1.5 and a base of 4.0 with quantity 2 give 11.0.
     * A negative sum such as -6.0 + 4.0 gives 0.0 rather than a negative price.
     */
    private val totalFee
        get() = (_optionsSelected.sumOf { it.calculatorSelectedPrices() } + _totalFee)
            .run { if (this < 0) 0.0 * totalProduct else this * totalProduct }

    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: ProductDetailFragmentBinding? = null
    internal val binding: ProductDetailFragmentBinding get() = _binding!!
    /**
     * Set only when the host activity implements IHomeNavigation; otherwise the login navigation
     * call does nothing.
     */
    private var _iNavigation: IHomeNavigation? = null
    internal var _iProductDetail: IProductDetail? = null
    internal var _onAddProductListener: ((Dialog) -> Unit)? = null

    /**
     * Base product price, set by updateView. It stays 0.0 until a product arrives or when the
     * product has no price.
     */
    private var _totalFee: Double = 0.0
    /**
     * Quantity to add; it cannot go below 1 because minusProduct stops there.
     */
    private var totalProduct = 1

    /**
     * Last photo URL handed to the image loader, so repeated renders of the same product skip
     * reloading.
     */
    private var _oldPhotoUrl: String? = null

    internal val _viewModel: ProductDetailDialogVM by viewModels()
    /**
     * Kept so that opening a new confirm sheet can dismiss the previous one, and so the reference
     * can be dropped with the view.
     */
    internal var confirmDeliveryDialog: ConfirmDeliverySheet? = null
    private val _allergensAdapter: ProductDetailAllergensAdapter by lazy {
        ProductDetailAllergensAdapter()
    }
    /**
     * The adapter reports option changes to processSelectOptionsItem and calls the second lambda
     * when a pick limit is reached.
     */
    private val _productOptionAdapter: ProductOptionAdapter by lazy {
        ProductOptionAdapter(this::processSelectOptionsItem) {
            this.showMaximumPickOption()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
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
        // The layout is applied again once the dialog is started, so the window fills the screen.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read only once the fragment reaches the started state. A missing
        // parcelable, or one that is not a Restaurant, leaves the view model's restaurant
        // unchanged.
        lifecycleScope.launchWhenStarted {
            arguments?.let {
                (it.getParcelable<Parcelable>("cart.restaurant_detail") as? Restaurant)?.let { restaurant ->
                    _viewModel.restaurant = restaurant
                }
                // The productId is the "product.id" argument, or -1 when that key is absent.
                _viewModel.productId = it.getLong("product.id", -1L)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Removes the title bar and makes the window background transparent, so only the layout's
        // own content is drawn, full screen.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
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
            // Stays disabled until renderView gets a state with a product, which blocks repeated
            // taps while a toggle is pending.
            binding.detailLike.isEnabled = false
            _viewModel.toggleLikeProduct()
        }
        binding.detailAddToCart.setOnClickListener {
            addProductToUserCart()
        }
        // The options list does not scroll on its own but moves with the outer container, which is
        // the view scrollToErrorOptions scrolls.
        ViewCompat.setNestedScrollingEnabled(binding.detailOptions, false)
        // Shows quantity 1 and the starting price before any product has loaded, then starts
        // observing the view model.
        itemCountDataChange()
        totalFeeNotifyChange()
        observeViewModel()
    }

    /**
     * Tints the header and the round buttons with the colour mixed from the template and group
     * colours and returns that colour. A null result leaves the tints untouched.
     */
    override fun layoutColorChange(
        templateColor: Int?,
        groupColor: Int?
    ): Int? {
        return requireContext().mixColor(templateColor, groupColor)?.apply {
            binding.zoomViewHeaderContainer.backgroundTint(this)
            binding.detailBtnMinus.backgroundTintSVG(this)
            binding.detailBtnPlus.backgroundTintSVG(this)
            binding.detailLike.backgroundTintSVG(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment holds neither the destroyed view nor its
        // sheet.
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
            messageText = msg
        )
    }

    internal fun renderView(state: ProductDetailDialogState) {
        // Loading takes priority: a loading state that also has a product only shows the progress
        // bar. A state with neither flag set changes nothing.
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
                    itemCountDataChange()
                    totalFeeNotifyChange()
                    showDetailControls(state)
                }
                updateView(state.productDetail)
                // The screen state's like flag is applied after updateView, so it overrides the
                // product's own liked value.
                updateLikeProduct(state.likeProduct)
            }
        }
    }

    private fun updateView(response: Product?) {
        response?.let {
            // A missing price counts as 0.0 in totalFee.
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
        // Skips all work when the URL matches the last one loaded.
        if (_oldPhotoUrl == photo) return
        if (photo.isNullOrEmpty()) {
            binding.zoomViewImage.gone()
            binding.zoomViewRootContainer.setHeaderHeight(imageMinHeight)
        } else {
            binding.zoomViewRootContainer.setHeaderHeight(imageMaxHeight)
            // Coil loads the photo with a crossfade and shows the no-image drawable while loading
            // and on failure.
            binding.zoomViewImage.load(photo) {
                crossfade(true)
                placeholder(R.drawable.ic_no_img)
                error(R.drawable.ic_no_img)
            }.also {
                binding.zoomViewImage.smoothVisible()
            }
            _oldPhotoUrl = photo

        }
    }

    private fun updateOptionsAdapter(productOptions: List<OptionResponse>?) {
        productOptions?.let {
            val optionsAdapter = _productOptionAdapter
            // Replaces the adapter's list with a copy of the product's options and hides the list
            // when it is empty. A null list leaves the previous content in place.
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
        binding.detailLike.backgroundTintSVG(primaryColor)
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

        // Builds the order type sheet from the view model's opening hours and group-ordering flag.
        // Take-away is stored on the view model before the cart owner is checked, delivery opens
        // the confirm sheet, and a group order first requires login. Cancelling the sheet closes
        // this dialog as well.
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
                        // Stops here for a guest, because checkUserLogin has already asked the
                        // host to open the login screen.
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

    /**
     * Returns true when the user still has to log in, after asking the host to open the login
     * screen with argument 1. False means the caller may go on.
     */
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
        // Invalid options block the add; the first faulty option is scrolled into view instead.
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
        // The quantity floor is 1, so a tap at 1 does nothing.
        if (totalProduct == 1) return
        totalProduct -= 1
        itemCountDataChange()
        totalFeeNotifyChange()
    }

    private fun totalFeeNotifyChange() {
        // Formats totalFee with showPrice. It is called after every quantity, price or option
        // change so the button always shows the current total.
        binding.detailAddToCart.text = totalFee.showPrice(requireContext())
    }

    private fun itemCountDataChange() {
        binding.detailTotalItem.text = totalProduct.toString()
    }

    /**
     * Passes the live selection list and the quantity. AddProductToCartCallback receives the
     * outcome along with this fragment.
     */
    internal fun saveProductToCart() {
        _viewModel.saveOrUpdateCart(
            _optionsSelected,
            totalProduct,
            AddProductToCartCallback(this)
        )
    }

    private fun openStartGroupScreen() {
        // Nothing is shown without a restaurant. Cancel and group selection on the start-order
        // sheet go to OrderTypeScreenAction and StartGroupScreenAction.
        val restaurant = _viewModel.restaurant
        restaurant?.let {
            StartOrderBottomFragment.newInstance(
                it.id
            )
                .setOnCancelListener(OrderTypeScreenAction(this))
                .setOnGroupSelectListener(StartGroupScreenAction(this))
                .show(childFragmentManager, "StartOrderBottomFragment")
        }
    }

    internal fun openConfirmDeliveryScreen(reselectOrderOptions: Boolean = true) {
        // Any earlier confirm sheet is dismissed first, so only one is ever showing.
        confirmDeliveryDialog?.dismiss()
        confirmDeliveryDialog = ConfirmDeliverySheet.newInstance()
        confirmDeliveryDialog?.setConfirmDeliveryListener(DeliverySubmitListener(this))
        // Cancelling goes back to the order type choice, or closes this dialog too when the caller
        // passed reselectOrderOptions = false.
        confirmDeliveryDialog?.setOnCancelListener(ConfirmDeliveryScreenAction(this, reselectOrderOptions))
        confirmDeliveryDialog?.show(childFragmentManager, "ConfirmDeliverySheet")
    }


    /**
     * The options adapter calls this with the full item list of one option. When selected, the
     * option's entry gets the currently selected items, or a new entry is added copying its id,
     * name, min and ingredient-deletion flag. Otherwise entries matching OptionSelectionPredicate
     * are removed, and any entry with this id that remains gets the selected items. The price is
     * refreshed in both cases.
     */
    internal fun processSelectOptionsItem(
        option: OptionResponse,
        optionsItem: List<OptionItem>,
        isSelected: Boolean
    ) {
        // Only items marked selected count toward the option's price.
        val optionItems = optionsItem.filter {
            it.isSelected
        }.toMutableList()

        when {
            isSelected -> {
                _optionsSelected
                    .find {
                        it.id == option.id
                    }?.let {
                        it.optionItems = optionItems
                    } ?: _optionsSelected.add(
                    OptionResponse(
                        id = option.id,
                        name = option.name,
                        min = option.min,
                        isIngredientDeletion = option.isIngredientDeletion,
                        optionItems = optionsItem.filter {
                            it.isSelected
                        }.toMutableList()
                    )
                )
            }
            else -> {
                _optionsSelected.removeIf(OptionSelectionPredicate(option, optionItems))
                _optionsSelected.find {
                    it.id == option.id
                }?.let {
                    it.optionItems = optionItems
                }
            }
        }
        totalFeeNotifyChange()
    }


    private fun scrollToErrorOptions() {
        // Position of the first invalid option as the adapter reports it; the check below ignores
        // negative values.
        val errorPosition = _productOptionAdapter.firstErrorOptionsPosition
        val optionsCount = _productOptionAdapter.itemCount
        // Scrolls only when the position lies inside the list.
        if (errorPosition >= 0 && optionsCount > errorPosition) {
            val errorItemView = binding.detailOptions.getChildAt(errorPosition)

            // Scrolls the outer container down by the bottom edge of that option's view, bringing
            // the option into sight.
            binding.zoomViewContainer.smoothScrollBy(
                0,
                errorItemView.bottom
            )
        }
    }

    private fun createLabelView(labels: List<Label>?) {
        // Labels are built only once: if the container already has children, later renders keep
        // them.
        if (binding.detailLabel.childCount > 0) return
        labels?.let {
            binding.detailLabel.removeAllViews()
            it.forEach { e ->
                if (e.type != 0) {
                    AsyncLayoutInflater(requireContext())
                        .inflate(R.layout.item_product_label, binding.detailLabel) { view, _, parent ->
                            if (parent != null) {
                                // A fresh id keeps the repeated label views distinct inside the
                                // container.
                                view.id = ViewCompat.generateViewId()
                                view.findViewById<TextView>(R.id.textLabel).text =
                                    this@ProductDetailDialogFragment.getString(
                                        e.label()
                                    ).uppercase(Locale.getDefault())
                                view.findViewById<ImageFilterView>(R.id.iconLabel).run {
                                    val drawable = e.icon()
                                    // A label without an icon gets resource 0 and an invisible
                                    // icon, so the icon still takes up its space in the layout.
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

    internal fun hideDetailControls() {
        binding.detailClose.gone()
        binding.addToCartBlock.gone()
    }

    internal fun fromConfirmDeliveryToOrderOptions() = returnFromConfirmDelivery(true)

    internal fun closeConfirmDeliveryOptions() = returnFromConfirmDelivery(false)

    internal fun showMaximumPickOption() {
        this@ProductDetailDialogFragment.showSnackBar(
            binding.root,
            R.string.product_detail_reach_to_max_item_select
        )
    }

    internal fun showPopupReminderRestaurantIsClosingTime(
        popBackStack: Boolean = false
    ) {
        // The submit handler is empty, so the sheet only informs the user.
        NotifyConfirmSheet()
            .setContentDisplay(
                getString(R.string.cart_can_not_add_product_to_cart_cuz_restaurant_is_closed)
            ).setOnSubmitListener {

            }.show(childFragmentManager, "NotifyConfirmSheet")
    }

    internal fun showPopupNoSupportDelivery() {
        // Submitting this sheet runs NoSupportDeliveryDismissAction, which is bound to this
        // fragment.
        NotifyConfirmSheet()
            .setContentDisplay(
                getString(R.string.template_product_detail_not_support_deliver)
            ).setOnSubmitListener(NoSupportDeliveryDismissAction(this))
            .show(childFragmentManager, "NotifyConfirmSheet")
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

    internal class StateObserver(private val fragment: ProductDetailDialogFragment) :
        Observer<ProductDetailDialogState> {
        override fun onChanged(state: ProductDetailDialogState) {
            // Each state is passed through delayer with 250 on the fragment's lifecycle scope
            // before it is rendered.
            fragment.lifecycleScope.delayer(250) {
                fragment.renderView(state)
            }
        }
    }

    internal class LikeObserver(private val fragment: ProductDetailDialogFragment) :
        Observer<Pair<Boolean, Product?>?> {
        override fun onChanged(pair: Pair<Boolean, Product?>?) {
            // A null pair is ignored. Otherwise the listener receives the product id, which may be
            // null, and the boolean flag.
            pair?.let {
                fragment._iProductDetail?.likeProduct(pair.second?.id, pair.first)
            }
        }
    }

    internal class MessageObserver(private val fragment: ProductDetailDialogFragment) : Observer<String> {
        override fun onChanged(message: String) {
            fragment.renderMessage(message)
        }
    }

    internal class LikeVisibilityObserver(private val fragment: ProductDetailDialogFragment) :
        Observer<Boolean> {
        override fun onChanged(like: Boolean) {
            // setInvisibility receives the negated flag, so a false value hides the like button.
            fragment.binding.detailLike.setInvisibility(!like)
        }
    }

    internal class AddToCartListener(
        private val fragment: ProductDetailDialogFragment,
        private val result: RestaurantValidate
    ) : MsgAddProductToCartSheetListener {
        override fun openOldRestaurant(dialog: Dialog) {
            // Waits 300 ms, dismisses the sheet, then opens the products screen of the restaurant
            // that owns the cart, passing 0 as the second argument. If there is no such
            // restaurant, a generic error snackbar is shown instead.
            fragment.lifecycleScope.launch {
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
            // The product is saved only in the completion lambda, after the view model has cleared
            // the old cart.
            fragment._viewModel.clearOldCart {
                fragment.saveProductToCart()
            }
        }
    }

    internal class RestaurantValidateObserver(private val fragment: ProductDetailDialogFragment) :
        Observer<RestaurantValidate> {
        override fun onChanged(result: RestaurantValidate) {
            result.let {
                // A valid result saves the product straight away. Otherwise the sheet names the
                // cart's restaurant in its content and return button, and the current restaurant
                // in the clear-cart button; a missing restaurant gives an empty name.
                if (it.isValid) {
                    fragment.saveProductToCart()
                } else {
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

    internal class WorkingHoursObserver(private val fragment: ProductDetailDialogFragment) :
        Observer<Pair<Boolean, List<WorkSpaceOpeningHour>?>?> {
        override fun onChanged(data: Pair<Boolean, List<WorkSpaceOpeningHour>?>?) {
            // The pair's contents are not read: any change opens the order type sheet after a 300
            // delay, and that sheet takes its hours and group flag from the view model.
            fragment.lifecycleScope.delayer(300) {
                fragment.openOrderTypeScreen()
            }
        }
    }

    companion object {

        const val TAG = "ProductDetailDialogFragment"
        /**
         * Runs the builder on a fresh Bundle and sets it as the arguments. For example,
         * withArguments { putLong("product.id", 42L) } makes onCreate give the view model product
         * id 42.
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

/**
 * These factories let other code in the module obtain each observer without naming the nested
 * classes.
 */
internal fun stateObserver(fragment: ProductDetailDialogFragment): Observer<ProductDetailDialogState> =
    ProductDetailDialogFragment.StateObserver(fragment)

internal fun messageObserver(fragment: ProductDetailDialogFragment): Observer<String> =
    ProductDetailDialogFragment.MessageObserver(fragment)

/**
 * Returns the observer that shows or hides the like button from a Boolean value.
 */
internal fun isLoginObserver(fragment: ProductDetailDialogFragment): Observer<Boolean> =
    ProductDetailDialogFragment.LikeVisibilityObserver(fragment)

internal fun validateRestaurantObserver(fragment: ProductDetailDialogFragment): Observer<RestaurantValidate> =
    ProductDetailDialogFragment.RestaurantValidateObserver(fragment)

/**
 * Returns the observer that opens the order type sheet on every emission.
 */
internal fun groupOrderShowObserver(fragment: ProductDetailDialogFragment): Observer<Pair<Boolean, List<WorkSpaceOpeningHour>?>?> =
    ProductDetailDialogFragment.WorkingHoursObserver(fragment)

internal fun likeProductObserver(fragment: ProductDetailDialogFragment): Observer<Pair<Boolean, Product?>?> =
    ProductDetailDialogFragment.LikeObserver(fragment)
