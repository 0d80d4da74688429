/*
 * Carries the product detail dialog's loading and login flags, its product and its liked status.
 */
package be.weltedex.feature.product.detail

import be.weltedex.data.model.response.product.Product

data class ProductDetailDialogState(
    val isLoading: Boolean = false,
    val isLogin: Boolean = false,
    var productDetail: Product? = null,
    var likeProduct: Boolean? = false
)
