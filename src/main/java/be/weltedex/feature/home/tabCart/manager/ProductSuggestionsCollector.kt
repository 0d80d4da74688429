/*
 * Collects the paged product loads of ProductsSuggestionLoader and publishes the page's products,
 * minus those already in the cart, into the owner's view model.
 */
package be.weltedex.feature.home.tabCart.manager

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.Paging
import be.weltedex.data.model.response.product.Product
import kotlinx.coroutines.flow.FlowCollector

internal class ProductSuggestionsCollector(
    private val owner: ProductsSuggestionLoader
) : FlowCollector<Resource<Paging<Product>>> {
    override suspend fun emit(value: Resource<Paging<Product>>) {
        if (value is Resource.Success) {
            value.data?.data?.apply {
                // With no cart, productIds is null and the check "!= true" keeps every product.
                // Example: cart ids [3, 5] and page [3, 4] give [4]. Any result that is not a
                // success, or has no data, leaves the previous suggestions as they were.
                val productIds = owner.vm.cartManager.getCartItem()?.map { it.products.id }
                // Products already in the cart are left out of the suggestions.
                owner.vm._productSuggestions.value = filter { product ->
                    productIds?.any { it == product.id } != true
                }
            }
        }
    }
}
