package be.weltedex.feature.product

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.weltedex.R
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.coreSDK.utils.liveData.SingleLiveEvent
import be.weltedex.data.model.response.product.Product
import be.weltedex.data.model.response.product.ProductCategory
import be.weltedex.data.model.response.product.isSupportDelivery
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ProductsVM (private val repository: Repository,
                  private val context: Context,
                  private val cartManager: CartManager) : ViewModel() {

    /**
     * Read by getProducts to choose between the favorites view and the normal category view.
     */
    private var _isLikeProduct = false

    fun checkLogin() {
        viewModelScope.launch {
            repository.getUser().collect {
                _state.value = stateValue.copy(isLogin = it != null)
            }
        }
    }

    fun checkProductTimeSlot(product: Product) {
        viewModelScope.launch {
            repository.validateTimeSlot(product.id).collect {
                _state.value = when (it) {
                    Resource.Loading -> {
                        stateValue.copy(isLoading = true)
                    }
                    is Resource.Success -> {
                        (isOpenProductDetail as SingleLiveEvent<Boolean>).postValue(it.data)
                        stateValue.copy(isLoading = false)
                    }
                    is Resource.Error -> {
                        // An error without a message only clears the loading flag.
                        it.message?.let { msg ->
                            message.postValue(msg)
                        }
                        stateValue.copy(isLoading = false)
                    }
                }
            }
        }
    }

    fun getCoupons() {
        viewModelScope.launch {
            repository.getCoupons(workspaceId).collect {
                _state.value = when (it) {
                    // Loading and Error leave the state unchanged, so previously loaded coupons
                    // stay shown.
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
            repository.getHolidayExceptions(workspaceId).collect {
                // Loading and error results are ignored here.
                if (it is Resource.Success) {
                    processDisplayHoliday(it.data)
                }
            }
        }
    }

    fun getProducts() {
        viewModelScope.launch {
            repository.getProducts(workspaceId).collect {
                if (it == Resource.Loading) {
                    _state.value = stateValue.copy(isLoading = true)
                } else if (it is Resource.Success) {
                    val data = it.data?.data
                    val cart = cartManager.getCart()
                    // A null or empty response clears every product and category list instead of
                    // keeping old ones.
                    if (data.isNullOrEmpty()) {
                        _state.value = stateValue.copy(
                            isLoading = false,
                            products = null,
                            productsShow = null,
                            categories = null
                        )
                    } else {
                        val groupOrder = cart?.groupOrder
                        data.onEachIndexed { index, item ->
                            if (groupOrder != null && isSupportDelivery(groupOrder)) {
                                if (item.availableDelivery == false) {
                                    // This mutates the received category objects, so the cleared
                                    // list is also what lands in products and productsShow.
                                    item.products = null
                                }
                            } else {
                                item.products?.forEach { product ->
                                    product.koketteKroket = item.koketteKroket
                                    product.favorietFriet = item.favorietFriet
                                }
                            }
                            // Every successful load reselects the first category, replacing any
                            // earlier selection.
                            item.selected = index == 0
                        }

                        // The favorites view needs both the flag and a logged-in user. Categories
                        // then holds only the favorites entry, and fullCategories keeps the full
                        // list.
                        if (_isLikeProduct && stateValue.isLogin) {
                            val likeProducts = mutableListOf<Product>()
                            data.forEach {
                                it.products?.let { products ->
                                    likeProducts.addAll(products.filter { it.liked == true })
                                }
                            }

                            val favoriteCategory = ProductCategory(
                                name = context.getString(R.string.text_favorites),
                                products = likeProducts,
                                productsShow = likeProducts
                            )
                            _state.value = stateValue.copy(
                                isLoading = false,
                                products = data,
                                productsShow = data,
                                categories = listOf(favoriteCategory),
                                fullCategories = data,
                                isLikeProduct = true
                            )
                            // This only ends handling of this emission, not the flow; it keeps the
                            // plain category state below from overwriting the favorites view.
                            return@collect
                        }
                        _state.value = stateValue.copy(
                            isLoading = false,
                            products = data,
                            productsShow = data,
                            categories = data
                        )
                    }
                } else if (it is Resource.Error) {
                    _state.value = stateValue.copy(isLoading = false)
                }
            }
        }
    }
}
