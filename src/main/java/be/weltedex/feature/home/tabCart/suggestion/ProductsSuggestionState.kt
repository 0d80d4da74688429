/*
 * Immutable UI state holding the loading flag, fetch outcome and suggested products.
 */
package be.weltedex.feature.home.tabCart.suggestion

import be.weltedex.data.model.response.product.Product

data class ProductsSuggestionState(
    val isLoading: Boolean = false,
    val fetchSuggestionSuccess: Boolean? = false,
    val products: List<Product>? = null,
)
