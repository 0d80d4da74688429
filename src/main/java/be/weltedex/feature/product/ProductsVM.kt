/*
 * Drives a product menu: it keeps one RestaurantState and changes it by assigning modified copies
 * of stateValue to _state. Repository flows for the signed-in user, time-slot checks, coupons and
 * holiday exceptions are collected in viewModelScope and folded into that state. When the cart has
 * a group order that supports delivery, only delivery categories are shown. originalProducts is
 * the unfiltered source, categories is the list on display, and productsFilter holds the
 * favourites or delivery-narrowed list that search can start from. Favourites, search and
 * group-order filtering each rebuild categories from those lists, so the order of these calls
 * decides what is shown.
 */
package be.weltedex.feature.product

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import be.weltedex.R
import be.weltedex.base.BaseStateVM
import be.weltedex.cart.CartManager
import be.weltedex.config.PickUpOptionsType
import be.weltedex.coreSDK.extensions.toDate
import be.weltedex.coreSDK.extensions.toMillisecond
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.coreSDK.utils.liveData.SingleLiveEvent
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.cart.HolidayTime
import be.weltedex.data.model.response.product.Group
import be.weltedex.data.model.response.product.Product
import be.weltedex.data.model.response.product.ProductCategory
import be.weltedex.data.model.response.product.isSupportDelivery
import be.weltedex.data.model.response.workspace.WorkSpaceOpeningHour
import be.weltedex.data.source.repository.Repository

import java.time.LocalDate

import java.util.Locale

import kotlin.Pair

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ProductsVM(
    internal val repository: Repository,
    internal val cartManager: CartManager,
    @ScreenOpenFrom private val screenOpenFrom: Int? = 0,
    var workspaceId: Long? = -1,
    private val screenOrderModel: PickUpOptionsType? = null,
    internal val context: Context
    ) :
    BaseStateVM<RestaurantState>(RestaurantState()) {

    var isGroupOpeningEnable = false
        internal set
    var openingHours: List<WorkSpaceOpeningHour>? = null
        internal set

    val isOpenProductDetail = SingleLiveEvent<Boolean>()
    /**
     * Set only by selectLikeProduct. Unlike state.isFilterLiked, this flag is what
     * updateSearchState and handleSearchFilter check when choosing the favourites list as their
     * source.
     */
    internal var _isLikeProduct = false

    /**
     * The mutable side is internal so code in the module can post to it; observers use
     * validateAndApplyCouponLiveData, which exposes the same object as read-only LiveData.
     */
    internal val _validateAndApplyCoupon = SingleLiveEvent<Pair<Boolean, String>>()
    val validateAndApplyCouponLiveData: LiveData<Pair<Boolean, String>> get() = _validateAndApplyCoupon

    /** The restaurant the menu was opened for (a marketplace list's); null shows the app's own. */
    internal val restaurantId = workspaceId?.takeIf { it > 0 }

    /**
     * This block runs after restaurantId's initializer because that property is declared above it,
     * so restaurantId keeps the constructor's workspaceId before it is cleared here; for example
     * 42 gives 42, while -1 or 0 give null. Moving this block above restaurantId would make it
     * null.
     */
    init {
        workspaceId = null // nothing loaded yet: loadData loads the menu's restaurant
        checkLogin()
        loadData(null)
    }

    fun checkLogin() {
        viewModelScope.launch {
            repository.getUser().collect {
                // A null user means logged out. Each emission overwrites isLogin, which the
                // favourites and search methods check before using the favourites list.
                _state.value = stateValue.copy(isLogin = it != null)
            }
        }
    }

    fun checkProductTimeSlot(product: Product) {
        viewModelScope.launch {
            // Loading turns the spinner on; success forwards the returned value to
            // isOpenProductDetail; both success and error turn loading off.
            repository.validateTimeSlot(product.id).collect {
                _state.value = when (it) {
                    Resource.Loading -> {
                        stateValue.copy(loading = true)
                    }
                    is Resource.Success -> {
                        (isOpenProductDetail as SingleLiveEvent<Boolean>).postValue(it.data)
                        stateValue.copy(loading = false)
                    }
                    is Resource.Error -> {
                        // An error without a message clears loading and posts nothing.
                        it.message?.let { msg ->
                            message.postValue(msg)
                        }
                        stateValue.copy(loading = false)
                    }
                }
            }
        }
    }

    fun getCoupons() {
        viewModelScope.launch {
            // Sends workspaceId as it stands at call time; init sets it to null, so the request
            // carries whatever has been assigned since.
            repository.getCoupons(workspaceId).collect {
                _state.value = when (it) {
                    // Loading and error leave the state unchanged, so coupons from an earlier
                    // success stay; success replaces them with the inner data list, which may be
                    // null.
                    Resource.Loading -> stateValue

                    is Resource.Success -> {
                        stateValue.copy(coupons = it.data?.data)
                    }

                    is Resource.Error -> stateValue
                }
            }
        }
    }

    fun getHoliday() {
        viewModelScope.launch {
            // Only successful results reach processDisplayHoliday; loading and errors are ignored.
            repository.getHolidayExceptions(workspaceId).collect {
                if (it is Resource.Success) {
                    processDisplayHoliday(it.data)
                }
            }
        }
    }

    fun checkOrderTypeInCart() {
        // Reads the cart once; in group-order mode, filterProductsByGroupOrder starts its own
        // coroutine to narrow the list.
        viewModelScope.launch {
            // Nếu đã có giỏ hàng và giỏ hàng là group order mode, gọi filterProductsByGroupOrder nếu cần
            val cart = cartManager.cart

            // Nếu không có giỏ hàng hoặc giỏ hàng không ở chế độ group order thì gọi getProducts()
            if (cart == null || !cart.isGroupOrderMode()) {
                getProducts()
            } else {
                filterProductsByGroupOrder(cart.groupOrder)
            }
        }
    }

    private fun processDisplayHoliday(data: List<HolidayTime>?) {
        val currentDate = LocalDate.now()
        // Keeps holidays whose range contains today, compared in milliseconds; a holiday missing a
        // start or end is dropped. For example, with start 100 and end 200, today at 150 is kept
        // and today at 250 is dropped; both bounds count as inside.
        val holiday = data?.filter { holiday ->
            val holidayStartTime = holiday.startTime?.toDate()
            val holidayEndTime = holiday.endTime?.toDate()
            if (holidayStartTime != null && holidayEndTime != null) {
                val holidayStartTimeMil = holidayStartTime.toMillisecond()
                val holidayEndTimeMil = holidayEndTime.toMillisecond()
                val currenTimeMil = currentDate.toMillisecond()
                holidayStartTimeMil <= currenTimeMil && holidayEndTimeMil >= currenTimeMil
            } else {
                false
            }
        }?.map { holiday ->
            holiday.description
        }

        // When no holiday covers today the state is left as is, so an earlier holidayMessage is
        // not cleared; several matches are joined one per line.
        if (!holiday.isNullOrEmpty()) {
            _state.value = stateValue.copy(holidayMessage = holiday.joinToString("\n"))
        }
    }

    fun selectLikeProduct(like: Boolean) {
        _isLikeProduct = like
    }

    /**
     * Calling with the flag already in state does nothing. With the flag on and a logged-in user,
     * categories and productsFilter both become one favourites category. Otherwise categories
     * becomes the original list, narrowed to delivery categories when the cart's group order
     * supports delivery, and productsFilter is left untouched. Turning the flag on without a login
     * still stores it in isFilterLiked.
     */
    fun handleFilterLiked(categoryPosition: Int = -1, isLikeFilter: Boolean = false) {
        if (isLikeFilter == stateValue.isFilterLiked)
            return

        viewModelScope.launch {
            val previousState = stateValue

            val cart = cartManager.cart


            val workspaceInCart = cart?.groupOrder
            // takeIf turns false into null, so a group without delivery and no group at all both
            // leave getListProductLike unrestricted; only true limits it to delivery categories.
            val isWorkspaceSupportDelivery = if (cartManager.cart?.groupOrder != null) {
                workspaceInCart?.isSupportDelivery()?.takeIf { it }
            } else {
                null
            }

            var newCategories = previousState.originalProducts
            if (workspaceInCart != null && workspaceInCart.isSupportDelivery()) {
                newCategories = getListProductSupportDelivery(previousState.originalProducts)
            }
            // Nếu đang bật tính năng like
            if (isLikeFilter && stateValue.isLogin) {
                val productLiked =
                    getListProductLike(previousState.originalProducts, isWorkspaceSupportDelivery, true)
                _state.value = previousState.copy(
                    categories = productLiked,
                    productsFilter = productLiked,
                    categoryPosition = categoryPosition,
                    isFilterLiked = isLikeFilter
                )
                return@launch
            }

            _state.value = previousState.copy(
                categories = newCategories,
                categoryPosition = categoryPosition,
                isFilterLiked = isLikeFilter
            )
        }
    }

    fun updateSearchState() {
        val currentState = stateValue
        val openSearch = !currentState.isSearch

        // Opening search clears categories. Closing it restores the favourites list when the like
        // filter is on and the user is logged in, and the full list otherwise.
        val categories = if (_isLikeProduct && stateValue.isLogin)
            currentState.productsFilter
        else
            currentState.originalProducts

        _state.value = currentState.copy(
            isSearch = openSearch,
            categories = if (openSearch) null else categories
        )
    }
    fun updateCategoryPosition(position: Int) {
        _state.value = stateValue.copy(categoryPosition = position)
    }
    /**
     * Matching is a case-insensitive substring test on name or description, using the default
     * locale. It filters the favourites list when the like filter is on and the user is logged in,
     * and the full list otherwise. Categories with no match are dropped, and each kept one is
     * rebuilt with only name and products.
     */
    fun handleSearchFilter(text: String) {
        val categoriesFor = stateValue

        if (categoriesFor.isSearch) {
            // An empty query clears categories rather than showing everything.
            if (text.isEmpty()) {
                _state.value = categoriesFor.copy(categories = null)
            } else {
                (if (_isLikeProduct && categoriesFor.isLogin) categoriesFor.productsFilter else categoriesFor.originalProducts)?.let { categories ->
                    val lowerCaseQuery = text.lowercase(Locale.getDefault())

                    // If the source list is null, the state is not touched. Example: the query
                    // "Pi" becomes "pi", so a product named "Pizza" matches, and a category whose
                    // products all miss is left out.
                    val filteredCategories = ArrayList<ProductCategory>().apply {
                        categories.forEach { category ->
                            val filteredProducts = category.products?.filter { product ->
                                product.name?.lowercase(Locale.getDefault())
                                    ?.contains(lowerCaseQuery) ?: false
                                        || product.description?.lowercase(Locale.getDefault())
                                    ?.contains(lowerCaseQuery) ?: false
                            }

                            if (!filteredProducts.isNullOrEmpty()) {
                                ProductCategory(
                                    name = category.name,
                                    products = filteredProducts,
                                    originalProducts = filteredProducts,
                                ).also { add(it) }
                            }
                        }
                    }

                    _state.value = categoriesFor.copy(categories = filteredCategories)
                }
            }
        } else {
            // Outside search mode the query is ignored and categories is reassigned unchanged.
            _state.value = categoriesFor.copy(categories = categoriesFor.categories)
        }
    }
    //Handle Product Detail
    fun updateOpenProduct(isOpen: Boolean?) {
        // postValue allows calls from any thread; a null is passed to observers as is.
        isOpenProductDetail.postValue(isOpen)
    }
    fun checkCurrentRestaurantInCart(restaurant: Restaurant?): Boolean {
        // Without a restaurant the answer is false; otherwise the cart manager decides by the
        // restaurant's id.
        if (restaurant == null) return false
        return cartManager.checkCurrentRestaurantInCart(restaurant.id)
    }
    fun isCartEmpty(): Boolean {
        return cartManager.totalProductsInCart() == 0
    }
    //Filter by delivery
    private fun filterProductByDelivery() {
        _state.value = stateValue.copy(
            loading = false,
            categories = stateValue.originalProducts?.toMutableList()?.apply {
                this.forEach { it ->
                    if (it.availableDelivery == false) {
                        it.products = null
                    }
                }
            }
        )
    }
    /**
     * No group clears categories and loading. A group that supports delivery replaces both
     * categories and productsFilter, starting from the favourites category when the like filter is
     * on. Any other group leaves the state, including loading, unchanged.
     */
    fun filterProductsByGroupOrder(group: Group?) {
        viewModelScope.launch {
            if (group == null) {
                _state.value = stateValue.copy(
                    loading = false,
                    categories = null
                )
            } else if (group.isSupportDelivery()) {
                val filteredCategories = if (stateValue.isFilterLiked) {
                    // lọc và list gốc
                    val likedOrigin = getListProductLike(stateValue.originalProducts, isLike = true, availableDelivery = true)
                    getListProductSupportDelivery(likedOrigin)
                } else {
                    getListProductSupportDelivery(stateValue.originalProducts)
                }

                _state.value = stateValue.copy(
                    loading = false,
                    categories = filteredCategories,
                    productsFilter = filteredCategories
                )
            }
        }
    }
    /**
     * Keeps every category in order, each as a copy. A category marked availableDelivery false
     * gets null products, while true or null keep theirs; null input gives null.
     */
    private fun getListProductSupportDelivery(data: List<ProductCategory>?): List<ProductCategory>? {
        return data?.map {
            val products = if (it.availableDelivery == false) null else it.products
            it.copy(products = products)
        }
    }
    /**
     * Builds one favourites category from all products whose liked equals isLike, in category
     * order; the returned list always has exactly one category, even when nothing matches or
     * categories is null. availableDelivery is only checked against null: null takes every
     * category, and any other value takes only categories marked availableDelivery true. Example:
     * A (delivery, liked p1) and B (no delivery, liked p3) give [p1] with a value and [p1, p3]
     * with null.
     */
    private fun getListProductLike(
        categories: List<ProductCategory>?,
        availableDelivery: Boolean? = null,
        isLike: Boolean = false
    ): List<ProductCategory> {
        val combinedProductsEnable = mutableListOf<Product>()

        categories?.forEach { category ->
            val products = category.products?.filter { product ->
                product.liked == isLike
            }

            if (availableDelivery == null) {
                combinedProductsEnable.addAll(products?: listOf())
            } else {
                if (category.availableDelivery == true) {
                    combinedProductsEnable.addAll(products ?: listOf())
                }
            }
        }

        // The category name comes from a string resource read through the held context.
        val listCategoryLiked = ProductCategory(
            name = context.getString(be.weltedex.R.string.text_favorites) ,
            products = combinedProductsEnable,
            originalProducts = combinedProductsEnable,
        )

        return listOf(listCategoryLiked)
    }

    private fun resetFilter() {
        _state.value = stateValue.copy(
            loading = false,
            categories = stateValue.originalProducts
        )
    }
}
