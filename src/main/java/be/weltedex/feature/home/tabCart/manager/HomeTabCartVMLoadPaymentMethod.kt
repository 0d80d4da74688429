package be.weltedex.feature.home.tabCart.manager

import be.weltedex.coreSDK.request.model.Resource

suspend fun HomeTabCartVM.loadPaymentMethod() {
    val restaurantId = cartManager.cart?.restaurant?.id
    // The group id is sent only in group-order mode, even if a group order is attached.
    val groupId = if (cartManager.cart?.isGroupOrderMode() == true) cartManager.cart?.groupOrder?.id else null
    repository.getPaymentMethods(restaurantId,groupId).collect { response ->
        _state.value = when (response) {
            is Resource.Loading -> stateValue.copy(isLoading = true)
            is Resource.Success -> {
                // When the cart has a group order id, the raw list is used; otherwise it goes
                // through handleCreatePaymentMethodData.
                stateValue.copy(
                    isLoading = false,
                    lstPaymentMethod =  if (cartManager.cart?.groupOrder?.id == null)handleCreatePaymentMethodData(response.data) else response.data
                )
            }
            is Resource.Error -> {
                // The previous payment methods stay in state on error.
                message.postValue(response.message)
                stateValue.copy(isLoading = false)
            }
        }
    }
}
