package be.weltedex.feature.product

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import be.weltedex.base.BaseStateVM
import be.weltedex.cart.CartManager
import be.weltedex.config.PickUpOptionsType
import be.weltedex.coreSDK.extensions.toDate
import be.weltedex.coreSDK.extensions.toMillisecond
import be.weltedex.coreSDK.utils.liveData.SingleLiveEvent
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.cart.HolidayTime
import be.weltedex.data.model.response.product.Group
import be.weltedex.data.model.response.product.Product
import be.weltedex.data.model.response.product.ProductCategory
import be.weltedex.data.model.response.product.isSupportDelivery
import be.weltedex.data.model.response.workspace.WorkSpaceOpeningHour
import be.weltedex.data.source.repository.Repository
import be.weltedex.template.utils.isAppGeneral

import java.time.LocalDate

import java.util.Locale

import kotlin.Pair

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the product list screen state. Construction starts the login check and the data load as
 * separate coroutines, so their results can reach the state in either order.
 */
class ProductsVM(
    private val repository: Repository,
    private val cartManager: CartManager,
    @ScreenOpenFrom private val screenOpenFrom: Int? = 0,
    var workspaceId: Long? = -1,
    private val screenOrderModel: PickUpOptionsType? = null,
    private val context: Context
    ) :
    BaseStateVM<RestaurantState>(RestaurantState()) {

    var isGroupOpeningEnable = false
        private set
    var openingHours: List<WorkSpaceOpeningHour>? = null
        private set

    val isOpenProductDetail = SingleLiveEvent<Boolean>()
    private var _isLikeProduct = false

    private val _validateAndApplyCoupon = SingleLiveEvent<Pair<Boolean, String>>()
    val validateAndApplyCouponLiveData: LiveData<Pair<Boolean, String>> get() = _validateAndApplyCoupon

    init {
        checkLogin()
        loadData()
    }

    private fun checkLogin() {
        viewModelScope.launch {
            val isLogin = cartManager.checkLogin()
            _state.value = stateValue.copy(isLogin = isLogin)
        }
    }

    private fun getRestaurantDetail() {
        viewModelScope.launch {
            repository.getWorkSpace(workspaceId)
                .onSuccess { workspace ->
                    workspace?.let { workSpace ->
                        val workspaceInCart = cartManager.cart

                        _state.value =
                            stateValue.copy(
                                isLoading = false,
                                workspace = workSpace,
                                workspaceInCart = workspaceInCart,
                                error = null
                            )
                    }
                }
                .onFailure { error -> handleError(error) }
        }
    }

    private fun getCoupons() {
        viewModelScope.launch {
            repository.getCoupons(cartManager.getBrand())
                .onSuccess { coupons ->
                    _state.value = stateValue.copy(coupons = coupons, error = null)
                }
                .onFailure { error -> handleError(error) }
        }
    }

    fun getProducts() {
        viewModelScope.launch {
            repository.getProducts(
                workspaceId = workspaceId,
                brandId = cartManager.getBrand()
            ).onSuccess { products ->
                val categories = products

                // Resets position, the liked filter and search. originalProducts keeps the
                // unfiltered list that later delivery filters start from.
                _state.value = stateValue.copy(
                    categories = categories,
                    categoryPosition = 0,
                    originalProducts = categories,
                    isFilterLiked = false,
                    isSearch = false,
                    isLoading = false
                )
            }
                .onFailure { error -> handleError(error) }
        }
    }

    fun checkOrderTypeInCart() {
        viewModelScope.launch {
            // Nếu đã có giỏ hàng và giỏ hàng là group order mode, gọi filterProductsByGroupOrder nếu cần
            val cart = cartManager.cart

            // Nếu không có giỏ hàng hoặc giỏ hàng không ở chế độ group order thì gọi getProducts()
            if (cart == null || !cart.isGroupOrderMode) {
                // Without a cart in group order mode, the full product list is loaded. Otherwise
                // the group decides which categories show.
                getProducts()
            } else {
                filterProductsByGroupOrder(cart.groupOrder)
            }
        }
    }

    fun loadData(callback: ((Boolean) -> Unit)? = null) {
        // Each call below launches its own coroutine and returns at once. The try block only waits
        // for getOtherSettings. Failures from the other calls go to handleError, not to this
        // catch, and isLoading can turn false before their results arrive.
        viewModelScope.launch {
            _state.value = stateValue.copy(isLoading = true, error = null)

            try {
                if (isAppGeneral()) {
                    getHoliday()
                }

                getRestaurantDetail()
                getCoupons()
                checkOrderTypeInCart()

                withContext(Dispatchers.IO) {
                    repository.getOtherSettings()
                }

                _state.value = stateValue.copy(isLoading = false)
                // True means only that nothing thrown in this block was caught. It does not mean
                // the workspace, coupons or products have loaded.
                callback?.invoke(true)
            }catch (e: Exception) {
                _state.value = stateValue.copy(
                    isLoading = false,
                    error = e.message ?: "Unknown error"
                )
                callback?.invoke(false)
            }
        }
    }

    private fun getHoliday() {
        if (isAppGeneral())
            viewModelScope.launch {
                // The cached setting is used first. The repository is asked only when the cached
                // holiday list is null or empty.
                val listHoliday = cartManager.getSetting()?.holidayTimes

                if (!listHoliday.isNullOrEmpty()) {
                    processDisplayHoliday(listHoliday)
                } else {
                    repository.getOtherSettings()
                        .onSuccess { otherSettingData ->

                            val holidayTimes = otherSettingData?.holidayTimes

                            if (!holidayTimes.isNullOrEmpty()) {

                                processDisplayHoliday(holidayTimes)

                            }
                        }
                        .onFailure { error -> handleError(error) }

                }
            }
    }

    /**
     * Keeps holidays whose start-to-end range includes today, inclusive at both ends, so a holiday
     * ending today still counts. Entries missing either date are dropped. If three holidays match,
     * the three descriptions are shown one per line. When none match, the state is left alone and
     * any earlier holiday text stays.
     */
    private fun processDisplayHoliday(data: List<HolidayTime>?) {
        val currentDate = LocalDate.now()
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

        if (!holiday.isNullOrEmpty()) {
            _state.value = stateValue.copy(holidayTimes = holiday.joinToString("\n"))
        }
    }

    //Like product
    fun updateLikeProduct(product: Product) {
        viewModelScope.launch {
            // The request carries the liked value from before the toggle. The local flag is
            // flipped only after the server reports success.
            repository.updateLikeProduct(productId = product.id, isLiked = product.liked)
                .onSuccess { isSuccess ->
                    if (isSuccess) {
                        product.apply {
                            liked = liked != true
                        }

                        // This copies the list, but the products inside are the same objects, so
                        // the toggle below changes them in place.
                        val currentProducts = stateValue.categories?.toMutableList()
                        currentProducts?.forEach { productCategory ->
                            productCategory.products?.filter { it.id == product.id }?.map { itemProduct ->
                                itemProduct.liked = itemProduct.liked != true
                            }
                        }
                        _state.value = stateValue.copy(categories = currentProducts)

                        //filter like
                        if (_isLikeProduct) {
                            val productLiked = getListProductLike(stateValue.categories)
                            _state.value = stateValue.copy(productsFilter = productLiked)
                        }
                    } else {
                        _state.value = stateValue.copy(error = context.getString(be.weltedex.R.string.loyalty_err_failed_to_add))
                    }
                }.onFailure {
                    _state.value = stateValue.copy(error = it.message)
                }
        }
    }

    fun selectLikeProduct(like: Boolean) {
        _isLikeProduct = like
    }

    fun handleFilterLiked(categoryPosition: Int = -1, isLikeFilter: Boolean = false) {
        // Asking for the filter state that is already active does nothing.
        if (isLikeFilter == stateValue.isFilterLiked)
            return

        viewModelScope.launch {
            val previousState = stateValue

            val cart = cartManager.cart


            val workspaceInCart = cart?.groupOrder
            // Stays null when the cart has no group order, so the liked list below is not limited
            // to delivery categories.
            val isWorkspaceSupportDelivery = if (cartManager.cart?.groupOrder != null) {
                workspaceInCart?.isSupportDelivery()
            } else {
                null
            }

            var newCategories = previousState.categories
            if (workspaceInCart != null && workspaceInCart.isSupportDelivery()) {
                newCategories = getListProductSupportDelivery(previousState.categories)
            }
            // Nếu đang bật tính năng like
            if (isLikeFilter && stateValue.isLogin) {
                val productLiked =
                    getListProductLike(previousState.categories, isWorkspaceSupportDelivery, true)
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
        // filter is on and the user is logged in, and the current categories otherwise.
        val categories = if (_isLikeProduct && stateValue.isLogin)
            currentState.productsFilter
        else
            currentState.categories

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
     * locale. It filters the categories currently in state. Categories with no match are dropped,
     * and each kept one is rebuilt with only name and products.
     */
    fun handleSearchFilter(text: String) {
        val categoriesFor = stateValue

        if (categoriesFor.isSearch) {
            if (text.isEmpty()) {
                _state.value = categoriesFor.copy(categories = null)
            } else {
                categoriesFor.categories?.let { categories ->
                    val lowerCaseQuery = text.lowercase(Locale.getDefault())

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
            _state.value = categoriesFor.copy(categories = categoriesFor.categories)
        }
    }
    // Product time slot
    fun checkProductTimeSlot(product: Product?) {
        product?.let { prod ->
            viewModelScope.launch {
                val imageUrl = prod.imageUrl
                // If the workspace has not loaded yet, a reload is started and nothing opens on
                // this call.
                val time = stateValue.workspace?.openingHoursTimeSlot ?: run {
                    getRestaurantDetail()
                    return@launch
                }

                // A product without an image URL does nothing. An available product opens its
                // detail. Otherwise the image is stored so the time-slot notice can show it.
                imageUrl?.let {
                    if (prod.isAvailableTimeSlot(time)) {
                        isOpenProductDetail.postValue(true)
                    } else {
                        _state.value = stateValue.copy(
                            imageTimeSlot = it
                        )
                    }
                }
            }
        }
    }

    //Handle Product Detail
    fun updateOpenProduct(isOpen: Boolean?) {
        isOpenProductDetail.postValue(isOpen)
    }
    //Use Coupon
    fun validateProductCoupon(couponCode: String) {
        viewModelScope.launch {
            repository.validateProductCoupon(couponCode)
                .onSuccess { data ->
                    if (data?.isValid == true) {
                        // The first value tells whether the coupon is valid. The second is the
                        // code on success or the error message on failure, and is empty when
                        // missing.
                        _validateAndApplyCoupon.postValue(Pair(true, data.code ?: ""))
                    } else
                        _validateAndApplyCoupon.postValue(Pair(false, data?.errorMessage ?: ""))
                }
                .onFailure { error -> handleError(error) }
        }
    }

    fun checkCurrentRestaurantInCart(restaurant: Restaurant?): Boolean {
        if (restaurant == null) return false
        return cartManager.checkCurrentRestaurantInCart(restaurant.id)
    }
    fun isCartEmpty(): Boolean {
        return cartManager.totalProductsInCart() == 0
    }
    //Filter by delivery
    private fun filterProductByDelivery() {
        // Unlike getListProductSupportDelivery, this sets products to null on the shared category
        // objects, so categories reached through originalProducts change too.
        _state.value = stateValue.copy(
            isLoading = false,
            categories = stateValue.originalProducts?.toMutableList()?.apply {
                this.forEach { it ->
                    if (it.availableDelivery == false) {
                        it.products = null
                    }
                }
            }
        )
    }
    fun filterProductsByGroupOrder(group: Group?) {
        viewModelScope.launch {
            // A null group clears the list. A group without delivery support leaves the state
            // unchanged.
            if (group == null) {
                _state.value = stateValue.copy(
                    isLoading = false,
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
                    isLoading = false,
                    categories = filteredCategories,
                    productsFilter = filteredCategories
                )
            }
        }
    }
    /**
     * Categories not available for delivery are kept but emptied, using copies so the input
     * objects are not touched. Null input gives null.
     */
    private fun getListProductSupportDelivery(data: List<ProductCategory>?): List<ProductCategory>? {
        return data?.map {
            val products = if (it.availableDelivery == false) null else it.products
            it.copy(products = products)
        }
    }
    /**
     * Flattens all categories into one favourites category. Products are kept when liked equals
     * isLike, so the default false collects products whose liked is false. A non-null
     * availableDelivery admits only categories whose availableDelivery is true, whatever value is
     * passed. The result always has exactly one category, which may be empty.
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

        val listCategoryLiked = ProductCategory(
            name = context.getString(be.weltedex.R.string.text_favorites) ,
            products = combinedProductsEnable,
            originalProducts = combinedProductsEnable,
        )

        return listOf(listCategoryLiked)
    }

    private fun resetFilter() {
        _state.value = stateValue.copy(
            isLoading = false,
            categories = stateValue.originalProducts
        )
    }
}
