/*
 * Loads the payment methods for the cart's restaurant and turns each Resource emission from the
 * repository into a copy of the view state. The group order id is sent only in group-order mode.
 */
package be.weltedex.feature.home.tabCart.manager

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.product.createPaymentMethod

suspend fun HomeTabCartVM.loadPaymentMethod() {
    val restaurantId = cartManager.cart?.restaurant?.id
    // A null cart or a cart that is not in group-order mode gives a null groupId. A null cart also
    // gives a null restaurantId.
    val groupId = if (cartManager.cart?.isGroupOrderMode() == true) cartManager.cart?.groupOrder?.id else null
    repository.getPaymentMethods(restaurantId,groupId).collect { response ->
        _state.value = when (response) {
            is Resource.Loading -> stateValue.copy(isLoading = true)
            is Resource.Success -> {
                // A group order offers what its group accepts (Group.createPaymentMethod);
                // otherwise the list goes through handleCreatePaymentMethodData.
                val group = cartManager.cart?.groupOrder
                stateValue.copy(
                    isLoading = false,
                    lstPaymentMethod = if (group?.id == null) handleCreatePaymentMethodData(response.data) else group.createPaymentMethod(context, response.data)
                )
            }
            is Resource.Error -> {
                // On error, lstPaymentMethod keeps its previous value. Only the loading flag is
                // cleared, and the message is posted to observers.
                message.postValue(response.message)
                stateValue.copy(isLoading = false)
            }
        }
    }
}
