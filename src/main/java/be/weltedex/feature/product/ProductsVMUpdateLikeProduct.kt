/*
 * Toggles a product's like through the repository and mirrors the request's progress in the
 * loading flag.
 */
package be.weltedex.feature.product

import androidx.lifecycle.viewModelScope
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.product.Product
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

fun ProductsVM.updateLikeProduct(product: Product) {
    viewModelScope.launch {
        repository.toggleLikeProduct(product.id).collect {
            // Success and error both only clear loading; the product itself is not changed here.
            _state.value = when (it) {
                Resource.Loading -> stateValue.copy(loading = true)
                is Resource.Success -> stateValue.copy(loading = false)
                is Resource.Error -> stateValue.copy(loading = false)
            }
        }
    }
}
