/*
 * Collects the online-order creation stream for the cart view model: loading sets the busy flag,
 * errors go to handleOrderFailed, and success clears the flag and picks the next screen from the
 * returned data.
 */
package be.weltedex.feature.home.tabCart.manager

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.payment.OnlinePaymentCombine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class CreateOrderCollector(
    private val vm: HomeTabCartVM,
    private val orderTotalPrice: Double,
    private val launchScope: CoroutineScope
) : FlowCollector<Resource<OnlinePaymentCombine?>> {
    override suspend fun emit(value: Resource<OnlinePaymentCombine?>) {
        when (value) {
            Resource.Loading -> vm._state.value = vm.stateValue.copy(isLoading = true)
            is Resource.Error -> vm.handleOrderFailed(value)
            is Resource.Success -> {
                vm._state.value = vm.stateValue.copy(isLoading = false)
                value.data?.apply {
                    val cartManager = vm.cartManager
                    if (orderDetail.isTestAccount) {
                        vm._paymentDialogType.value = Pair(1, orderDetail.id)
                    } else if (paymentLinks != null || orderTotalPrice != 0.0) {
                        vm._mollieOrderLink.value = paymentLinks

                        cartManager.orderDetail = orderDetail
                        cartManager.save()
                    } else {
                        // Nothing to pay online: go straight to the payment result
                        vm._paymentDialogType.value = Pair(1, orderDetail.id)
                        cartManager.orderDetail = orderDetail
                        cartManager.save()
                    }
                } ?: kotlin.run {
                    vm._orderDialogType.value = Pair(2, null)
                }
            }
            else -> Unit
        }
    }
}
