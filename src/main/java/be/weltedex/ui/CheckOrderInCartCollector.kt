/*
 * Turns an order lookup result into a payment dialog request, posted on the view model as a pair
 * of dialog type and order id. A success picks the type from the order status; an error always
 * posts type 2 with no id.
 */
package be.weltedex.ui

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.history.History
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class CheckOrderInCartCollector(private val action: CheckOrderInCartAction): FlowCollector<Resource<History>> {
    override suspend fun emit(value: Resource<History>) {
        if (value is Resource.Success) {
            // A success without data posts nothing.
            val order = value.data ?: return
            // Status 2 gives type 1, status 4 gives type 2, and any other status gives type 3; for
            // example, status 4 with id 7 posts (2, 7).
            when (order.status) {
                2 -> action.viewModel._paymentDialogType.postValue(Pair(1, order.id))
                4 -> action.viewModel._paymentDialogType.postValue(Pair(2, order.id))
                else -> action.viewModel._paymentDialogType.postValue(Pair(3, order.id))
            }
        }
        if (value is Resource.Error) {
            // On HTTP 404 (not found), the cart's saved order is cleared and saved on the IO
            // dispatcher before the dialog is posted.
            if (value.httpCode == 404) {
                withContext(Dispatchers.IO) {
                    with(action.viewModel.cartManager) {
                        orderDetail = null
                        save()
                    }
                }
            }
            action.viewModel._paymentDialogType.postValue(Pair(2,null))
        }
    }
}
