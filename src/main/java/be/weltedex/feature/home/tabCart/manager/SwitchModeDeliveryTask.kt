/*
 * Checks whether the cart's products can be delivered to a chosen address and, if a delivery mode
 * comes back, switches the cart manager to delivery. Without a restaurant or cart items it stops
 * before any request. The repository result drives the loading flag, the error message and the
 * valid-delivery pair that observers read.
 */
package be.weltedex.feature.home.tabCart.manager

import be.weltedex.config.PickUpOptionsType
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.PlaceAutocomplete

internal class SwitchModeDeliveryTask(
    private val vm: HomeTabCartVM,
    private val deliveryAddress: PlaceAutocomplete,
    private val onlyValidate: Boolean,
    private val addressType: Int,
    private val showSupportDeliveryPopup: Boolean
) {
    suspend fun run() {
        // These return early with no state change, so nothing shows loading when there is no
        // restaurant or no cart.
        val restaurant = vm.cartManager.getRestaurant() ?: return
        val products = vm.cartManager.getCartItem() ?: return
        val productIds = products.map { it.products.id }.toLongArray()
        vm.repository.validateDeliveryAndProductItem(
            restaurant.id,
            deliveryAddress.latitude,
            deliveryAddress.longitude,
            productIds
        ).collect {
            when (it) {
                is Resource.Loading -> {
                    vm._state.value = vm.stateValue.copy(isLoading = true)
                }

                is Resource.Error -> {
                    vm.message.postValue(it.message)
                    vm._state.value = vm.stateValue.copy(isLoading = false)
                }

                is Resource.Success -> {
                    vm._state.value = vm.stateValue.copy(isLoading = false)
                    val cartState = it.data
                    // The success data pairs a list of delivery modes with per-item flags, and
                    // only the first mode is used.
                    val deliveryModes = cartState?.first

                    val delivery = deliveryModes?.firstOrNull()
                    val items = cartState?.second
                    // This is true only when no item flag is false, so empty flags give true and
                    // null flags give false.
                    val isItemsDelivery =
                        items?.filter { item -> !item.value }?.isEmpty() ?: false

                    if (delivery != null) {
                        // The grouping is cleared and the items are validated before the mode
                        // changes, and the address is changed only when onlyValidate is false.
                        vm.cartManager.grouping = null
                        vm.cartManager.validateItemsDelivery(items)
                        vm.cartManager.deliveryMode = PickUpOptionsType.Delivery
                        if (!onlyValidate) {
                            vm.cartManager.addressType = addressType
                            vm.cartManager.deliveryAddress = deliveryAddress
                        }
                        // The delivery configuration is stored only when every item is
                        // deliverable. save persists all the changes above in one step.
                        if (isItemsDelivery) {
                            vm.cartManager.setWorkSpaceDelivery(delivery)
                        }

                        vm.cartManager.save()
                        // If every item is deliverable or the popup is suppressed, this gives
                        // (false, null). If some items fail and the popup is allowed, it gives
                        // (true, null).
                        if (isItemsDelivery || !showSupportDeliveryPopup) {
                            vm._validDelivery.value = Pair(false, null)
                        } else {
                            vm._validDelivery.value = Pair(true, null)
                        }
                    } else {
                        // When no delivery mode comes back, the cart manager is left unchanged and
                        // the restaurant name is sent instead.
                        vm._validDelivery.value = Pair(true, restaurant.name)
                    }
                }
            }
        }
    }
}
