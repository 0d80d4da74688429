package be.weltedex.feature.product

import be.weltedex.R
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.Paging
import be.weltedex.data.model.response.product.Product
import be.weltedex.data.model.response.product.ProductCategory
import be.weltedex.data.model.response.product.isSupportDelivery

import kotlinx.coroutines.flow.FlowCollector

/**
 * Puts each answer of the menu request into vm's state: the categories shown, and the full list
 * kept for the liked, search and group filters. Used by ProductsVM.getProducts.
 */
fun productsCollector(vm: ProductsVM): FlowCollector<Resource<Paging<ProductCategory?>>> =
    FlowCollector { with(vm) {
        if (it == Resource.Loading) {
            _state.value = stateValue.copy(loading = true)
        } else if (it is Resource.Success) {
            val data = it.data?.data?.filterNotNull()
            val cart = cartManager.cart
            // A null or empty response clears every product and category list instead of
            // keeping old ones.
            if (data.isNullOrEmpty()) {
                _state.value = stateValue.copy(
                    loading = false,
                    products = null,
                    originalProducts = null,
                    categories = null
                )
            } else {
                val groupOrder = cart?.groupOrder
                data.onEachIndexed { index, item ->
                    if (groupOrder != null && groupOrder.isSupportDelivery()) {
                        if (item.availableDelivery == false) {
                            // This mutates the received category objects, so the cleared
                            // list is also what lands in products and originalProducts.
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
                    item.isSelected = index == 0
                }

                // The favorites view needs both the flag and a logged-in user. Categories
                // then holds only the favorites entry, and originalProducts keeps the full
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
                        loading = false,
                        products = data,
                        originalProducts = data,
                        categories = listOf(favoriteCategory),
                        productsFilter = listOf(favoriteCategory),
                        isFilterLiked = true
                    )
                    // This only ends handling of this emission, not the flow; it keeps the
                    // plain category state below from overwriting the favorites view.
                    return@FlowCollector
                }
                _state.value = stateValue.copy(
                    loading = false,
                    products = data,
                    originalProducts = data,
                    categories = data,
                    categoryPosition = 0,
                    isFilterLiked = false,
                    isSearch = false
                )
            }
        } else if (it is Resource.Error) {
            _state.value = stateValue.copy(loading = false)
        }
    } }
