/*
 * Turns two repository calls, toggling a product's like and validating its time slot, into
 * loading-state updates for the screen. Each call launches a coroutine in viewModelScope and
 * collects the repository's Resource flow, setting isLoading on Loading and clearing it on Success
 * or Error. The time-slot answer goes back through a callback, not through state.
 */
package be.weltedex.feature.home.tabCart.suggestion

import androidx.lifecycle.viewModelScope
import be.weltedex.base.BaseStateVM
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.product.Product
import be.weltedex.data.source.repository.Repository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ProductsSuggestionVM(private val repository: Repository) : BaseStateVM<ProductsSuggestionState>(ProductsSuggestionState()) {

    fun updateLikeProduct(product: Product) {
        viewModelScope.launch {
            // Success changes only the loading flag, so the like result is not stored in state
            // here.
            repository.toggleLikeProduct(product.id).collect { it ->
                when (it) {
                    Resource.Loading -> {
                        _state.value = stateValue.copy(isLoading = true)
                    }

                    is Resource.Success -> {
                        _state.value = stateValue.copy(isLoading = false)

                    }

                    is Resource.Error -> {
                        _state.value = stateValue.copy(isLoading = false)
                    }

                }
            }
        }
    }

    fun checkProductTimeSlot(
        selectProduct: Product?,
        productValid: (Boolean) -> Unit
    ) {
        // A null product does nothing: no coroutine starts and the callback is never invoked.
        selectProduct?.let {
            viewModelScope.launch {
                repository.validateTimeSlot(
                    selectProduct.id
                ).collect { result ->
                    when (result) {
                        is Resource.Error -> {
                            // On error the message, if present, is posted and productValid is
                            // never called, so the caller gets no answer.
                            result.message?.let { message.postValue(it) }
                            _state.value = stateValue.copy(isLoading = false)
                        }

                        Resource.Loading -> {
                            _state.value = stateValue.copy(isLoading = true)
                        }

                        is Resource.Success -> {

                            // Only a data value of true counts as valid; false or null both pass
                            // false.
                            productValid.invoke(result.data == true)
                            _state.value = stateValue.copy(isLoading = false)
                        }
                    }
                }
            }
        }

    }

}
