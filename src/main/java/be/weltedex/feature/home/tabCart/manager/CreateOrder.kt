/*
 * Submits an offline order and tracks its resource stream on the view model: loading sets the busy
 * flag, success clears it and opens payment dialog type 1 with the created order id, and errors go
 * to handleOrderFailed.
 */
package be.weltedex.feature.home.tabCart.manager

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.request.order.OrderRQ

internal suspend fun HomeTabCartVM.createOrder(orderParams: OrderRQ) {
    repository.createOfflineOrder(orderParams).collect { resource ->
        when (resource) {
            is Resource.Loading -> _state.value = stateValue.copy(isLoading = true)
            is Resource.Success -> {
                _state.value = stateValue.copy(isLoading = false)
                _paymentDialogType.value = Pair(1, resource.data?.id)
            }
            is Resource.Error -> handleOrderFailed(resource)
            else -> Unit
        }
    }
}
