/*
 * Keeps a tab row of categories and a vertical list with one entry per category in step in both
 * directions. updateCategoryTab marks a tab with the tab listener detached, so marking does not
 * count as a tap. isSelectingCategory raises isTabSelecting around a tap-driven scroll and then
 * stores the position in ProductsVM. render rebuilds the tabs only when the categories list
 * instance changes, and showCategories then resubmits that same list to productAdapter and clamps
 * the position. Search, the liked filter and coupons go through ProductsVM, but a sort rewrites
 * only the adapter's list.
 */
package be.weltedex.feature.product

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import be.weltedex.R
import be.weltedex.base.BaseFragmentState
import be.weltedex.base.IActivityConnector
import be.weltedex.cart.CartManager
import be.weltedex.config.PickUpOptionsType
import be.weltedex.coreSDK.extensions.navigate
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.coreSDK.extensions.visible
import be.weltedex.data.model.options.SortKey
import be.weltedex.data.model.options.SortOption
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.product.CouponResult
import be.weltedex.data.model.response.product.Product
import be.weltedex.data.model.response.product.ProductCategory
import be.weltedex.data.source.repository.Repository
import be.weltedex.databinding.FragmentProductsBinding
import be.weltedex.databinding.ItemProductCategoryBinding
import be.weltedex.extensions.showSnackBar
import be.weltedex.feature.home.manager.IHomeNavigation
import be.weltedex.feature.product.info.RestaurantInfoSheet
import be.weltedex.template.utils.mixColor
import coil.load
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The menu of one restaurant (destination `restaurant`): a header with its photo and coupons, a
 * tab of categories kept in step with the list of their products, a search field and the liked
 * filter. Without a restaurant id in the arguments it shows the app's own restaurant.
 */
@AndroidEntryPoint
class ProductsFragment :
    BaseFragmentState<RestaurantState, ProductsVM, FragmentProductsBinding>(R.layout.fragment_products) {

    companion object {
        /**
         * The keys here are the ones the arguments must carry; screenOpenFrom defaults to 0, the
         * home tab, and pickUpOption to null.
         */
        fun withArgument(
            restaurantId: Long?,
            @ScreenOpenFrom screenOpenFrom: Int = 0,
            pickUpOption: PickUpOptionsType? = null
        ): Bundle = bundleOf(
            "product.restaurant.id" to restaurantId,
            "product.startFrom" to screenOpenFrom,
            "product.order_mode" to pickUpOption
        )
    }

    @Inject
    lateinit var repository: Repository

    @Inject
    lateinit var cartManager: CartManager

    override val binding: FragmentProductsBinding by viewBinding(BindProductsFragmentBinding())

    override val viewModel: ProductsVM by lazy(ProductsViewModelProvider(this))

    /**
     * Set in onAttach only when the host implements each interface and cleared in onDetach, so
     * every use goes through a null-safe call.
     */
    var _iNavigation: IHomeNavigation? = null
    var _activityConnector: IActivityConnector? = null
    var _isShowKeyboard = false

    /**
     * colorNormal is what every tab starts with, colorFavorite marks a selected category showing a
     * friet or kroket icon, and colorHighlight marks the other selected tabs.
     */
    var colorFavorite: Int? = null
    var colorHighlight: Int? = null
    var colorNormal: Int? = null

    var isTabSelecting = false
    /**
     * The tab drawn as selected; it is null after a rebuild, so updateCategoryTab never unselects
     * a removed tab.
     */
    var lastTabSelected: TabLayout.Tab? = null
    var productLayoutManager: LinearLayoutManager? = null
    var productSelectedTab = 0
    var productTimeSlot: Product? = null

    val productAdapter: ProductsAdapter by lazy(ProductAdapterProvider(this))
    private val couponAdapter: CouponAdapter by lazy(CouponAdapterProvider(this))
    private val categoryTabListener by lazy(CategoryTabListenerProvider(this))
    private val productScrollListener by lazy(ProductScrollListenerProvider(this))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IHomeNavigation)
            _iNavigation = context
        if (context is IActivityConnector)
            _activityConnector = context
    }

    override fun onDetach() {
        super.onDetach()
        _iNavigation = null
        _activityConnector = null
    }

    /**
     * Runs on every return to the screen, so the home page's liked request and a change of
     * restaurant are picked up even when the view was kept.
     */
    override fun onResume() {
        super.onResume()
        // The favourites tile of the home page opens this tab with the liked filter on.
        if (_activityConnector?.isLikeProduct() == true) {
            viewModel.selectLikeProduct(true)
            viewModel.handleFilterLiked(0, true)
        }
        // Another restaurant chosen meanwhile (group app) reloads the menu from its top.
        viewModel.loadData { sameRestaurant ->
            if (!sameRestaurant) lifecycleScope.launch { productLayoutManager?.scrollToPosition(0) }
        }
    }

    override fun initViews() {
        colorNormal = ContextCompat.getColor(requireContext(), R.color.grey_800)
        colorFavorite = ContextCompat.getColor(requireContext(), R.color.deep_orange_700)
        colorHighlight = primaryColor

        productLayoutManager = LinearLayoutManager(requireContext())
        binding.listData.layoutManager = productLayoutManager
        binding.listData.adapter = productAdapter
        binding.listData.addOnScrollListener(productScrollListener)
        // Both listeners are added once per view; showCategories and updateCategoryTab detach the
        // tab listener only for the span of their own changes.
        binding.listCategory.addOnTabSelectedListener(categoryTabListener)

        binding.pagerCoupon.adapter = couponAdapter
        binding.indicator.setViewPager(binding.pagerCoupon)
        val indicatorObserver = binding.indicator.adapterDataObserver
        // couponAdapter is a fragment field that can outlive this view, so the indicator's
        // observer is removed when the view's lifecycle is destroyed; otherwise each new view
        // would leave an old indicator listening.
        couponAdapter.registerAdapterDataObserver(indicatorObserver)
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                couponAdapter.unregisterAdapterDataObserver(indicatorObserver)
            }
        })

        // The spinner is stopped by render once a state arrives with loading false.
        binding.swipeLayout.setOnRefreshListener {
            viewModel.getRestaurantDetail()
            viewModel.getCoupons()
            viewModel.getHoliday()
            viewModel.checkOrderTypeInCart()
        }
        binding.btnInfo.setOnClickListener {
            navigate(
                ProductsFragmentDirections.actionRestaurantToRestaurantInfoBottom().actionId,
                args = RestaurantInfoSheet.withArguments(
                    viewModel.workspaceId,
                    viewModel.stateValue.latitude,
                    viewModel.stateValue.longitude,
                    viewModel.openingHours ?: emptyList(),
                    viewModel.isGroupOpeningEnable
                )
            )
        }
        binding.btnHeart.setOnClickListener {
            // Toggles against the current state: off becomes on at category 0, and turning it off
            // also resets the host's request that onResume reads.
            val like = !viewModel.stateValue.isFilterLiked
            viewModel.selectLikeProduct(like)
            viewModel.handleFilterLiked(0, like)
            if (!like) _activityConnector?.resetLikeProduct()
        }
        binding.btnSearch.setOnClickListener {
            viewModel.updateSearchState()
            // Read after updateSearchState, so the keyboard opens only when the toggle left search
            // open.
            if (viewModel.stateValue.isSearch) {
                binding.textSearch.requestFocus()
                KeyboardUtils.showSoftInput(requireActivity())
                _isShowKeyboard = true
            }
        }
        binding.btnClearSearch.setOnClickListener(ClearSearchClickListener(this))
        binding.textSearch.doAfterTextChanged { viewModel.handleSearchFilter(it?.toString().orEmpty()) }
    }

    override fun observeVM() {
        lifecycleScope.launch { ProductsCreateObservers(this@ProductsFragment).observeAll() }
    }

    override fun render(state: RestaurantState) {
        binding.progressBar.setVisibility(state.loading)
        if (!state.loading) binding.swipeLayout.isRefreshing = false

        binding.collapseToolbar.title = state.restaurantName
        // oldState is null on the first render, so the photo loads then, and afterwards only when
        // it changes.
        if (state.photo != oldState?.photo) binding.imgAppbar.load(state.photo)

        binding.productHoliday.setVisibility(!state.holidayMessage.isNullOrEmpty())
        binding.productHolidayMessage.text = state.holidayMessage

        binding.viewCoupon.setVisibility(!state.coupons.isNullOrEmpty())
        couponAdapter.submitList(state.coupons)

        binding.viewSearch.setVisibility(state.isSearch)
        binding.btnHeart.setVisibility(state.isLogin)
        binding.btnHeart.setImageResource(if (state.isFilterLiked) R.drawable.ic_heart_fill else R.drawable.ic_heart_light)
        if (state.isLogin != oldState?.isLogin) productAdapter.setLogin(state.isLogin)

        // isFirstRender starts false, so the first render always builds the tabs; afterwards they
        // are rebuilt only when categories is a different instance, even one equal in content, and
        // not when the same list was changed in place.
        if (!isFirstRender || state.categories !== oldState?.categories) {
            isFirstRender = true
            showCategories(state.categories, state.categoryPosition)
        }
        binding.textEmpty.setText(if (state.isFilterLiked) R.string.text_no_favorite_items else R.string.text_no_items)
        // The empty text waits for loading to end; with the liked filter on it says there are no
        // favourites.
        binding.textEmpty.setVisibility(!state.loading && state.categories.isNullOrEmpty())
    }

    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
        return requireContext().mixColor(templateColor, groupColor)?.also { color ->
            colorHighlight = color
            binding.btnHeart.setColorFilter(color)
            lastTabSelected?.customView?.let { ItemProductCategoryBinding.bind(it).text.setTextColor(color) }
        }
    }

    /**
     * One tab per category, built with the tab listener off so that building selects nothing in
     * the view model; the tab of position is marked and the list brought to it.
     */
    private fun showCategories(categories: List<ProductCategory>?, position: Int) {
        binding.listCategory.removeOnTabSelectedListener(categoryTabListener)
        binding.listCategory.removeAllTabs()
        lastTabSelected = null
        categories?.forEach { category ->
            val item = ItemProductCategoryBinding.inflate(layoutInflater, binding.listCategory, false)
            item.text.text = category.name
            item.iconFriet.setVisibility(category.favorietFriet == true)
            item.iconKroket.setVisibility(category.koketteKroket == true)
            item.indicator.visibility = View.GONE
            colorNormal?.let { item.text.setTextColor(it) }
            // false keeps addTab from selecting the first tab as it is added.
            binding.listCategory.addTab(binding.listCategory.newTab().setCustomView(item.root), false)
        }
        // The list gets the same categories, so tab i and list entry i match.
        productAdapter.submitList(categories)
        binding.listCategory.addOnTabSelectedListener(categoryTabListener)
        // Clamped to the tabs: position 5 with 3 categories gives 2, and null or empty categories
        // give 0, for which getTabAt returns null and no tab is marked.
        val selected = position.coerceIn(0, maxOf((categories?.size ?: 0) - 1, 0))
        productSelectedTab = selected
        updateCategoryTab(selected)
        productLayoutManager?.scrollToPositionWithOffset(selected, 0)
    }

    /**
     * Runs block while the list is brought to a tapped category, so that the scroll does not
     * move the tabs back.
     */
    fun isSelectingCategory(block: () -> Unit) {
        // Set before block and reset only by a runnable posted to listData, so it stays true until
        // the list's queue reaches the reset.
        isTabSelecting = true
        block()
        viewModel.updateCategoryPosition(lastTabSelected?.position ?: 0)
        binding.listData.post { isTabSelecting = false }
    }

    /**
     * Marks the tab of the category at position, as the list scrolls, without scrolling the list.
     */
    fun updateCategoryTab(position: Int) {
        val tab = binding.listCategory.getTabAt(position) ?: return
        // An out-of-range position or the tab already marked does nothing.
        if (tab == lastTabSelected) return
        binding.listCategory.removeOnTabSelectedListener(categoryTabListener)
        tab.select()
        binding.listCategory.addOnTabSelectedListener(categoryTabListener)
        // Called by hand because the listener was detached during select(); it gets null when no
        // tab was marked.
        categoryTabListener.onTabUnselected(lastTabSelected)
        lastTabSelected = tab
        tab.customView?.let {
            ItemProductCategoryBinding.bind(it).apply {
                indicator.visible()
                (if (iconFriet.visibility == View.VISIBLE || iconKroket.visibility == View.VISIBLE) colorFavorite else colorHighlight)
                    ?.let(text::setTextColor)
            }
        }
    }

    /**
     * The sort orders of one category; the one it is sorted by is checked.
     */
    fun showPopupSort(view: View, category: ProductCategory, position: Int) {
        val options = listOf(
            SortOption(R.string.sort_standard, SortKey.Standard, isDefault = true),
            SortOption(R.string.sort_name, SortKey.Name),
            SortOption(R.string.sort_price, SortKey.Price)
        )
        // The category's sort is the first option SortOptionMatcher accepts, otherwise Standard;
        // the options are made anew on each call, so isSelected never carries over.
        val current = options.firstOrNull(SortOptionMatcher(category)) ?: options.first { it.isDefault }
        current.isSelected = true
        PopupMenu(requireContext(), view).apply {
            options.forEachIndexed { index, option ->
                menu.add(0, index, index, option.name).isChecked = option.isSelected
            }
            menu.setGroupCheckable(0, true, true)
            setOnMenuItemClickListener { item ->
                sortCategory(category, position, options[item.itemId].key)
                true
            }
        }.show()
    }

    private fun sortCategory(category: ProductCategory, position: Int, key: SortKey) {
        // Standard takes the products of the category with the same non-null id in
        // originalProducts, the menu as loaded; without such a match it keeps the current order.
        val products = when (key) {
            SortKey.Name -> category.products?.sortedWith(ProductNameComparator())
            SortKey.Price -> category.products?.sortedWith(ProductPriceComparator())
            // the order of the menu as it came
            SortKey.Standard -> viewModel.stateValue.originalProducts
                ?.firstOrNull { it.id != null && it.id == category.id }?.products ?: category.products
        }
        val categories = productAdapter.currentList.toMutableList()
        // A position no longer in the adapter's list, as after a rebuild while the popup was open,
        // changes nothing.
        if (position !in categories.indices) return
        categories[position] = category.copy(products = products, sortKey = key)
        // Only the adapter's list changes, not the view model's state, so the sort lasts until
        // showCategories submits a new categories list.
        productAdapter.submitList(categories)
    }

    /**
     * A coupon is checked against the products of the cart, which must be this restaurant's; it
     * then opens the cart.
     */
    fun validateCouponAndOpenCart(coupon: CouponResult, workspace: Restaurant?) {
        // Rejects an empty cart or one from another restaurant; a null workspace means the
        // restaurant held in the state.
        if (viewModel.isCartEmpty() || !viewModel.checkCurrentRestaurantInCart(workspace ?: viewModel.stateValue.restaurant)) {
            showSnackBar(binding.root, R.string.coupon_discount_does_not_apply_in_cart)
            return
        }
        lifecycleScope.launch { viewModel.validateProductCoupon(coupon.code.orEmpty()) }
    }

    /**
     * Shows another restaurant's menu in this one's place (the general app's home tab, when a
     * restaurant is opened while one is showing).
     */
    fun reOrder(restaurantId: Long?) {
        // With popUpToInclusive the current restaurant destination is replaced by one for the new
        // id, so back does not lead to the earlier menu.
        navigate(R.id.restaurant, R.id.restaurant, withArgument(restaurantId), popUpToInclusive = true)
    }
}
