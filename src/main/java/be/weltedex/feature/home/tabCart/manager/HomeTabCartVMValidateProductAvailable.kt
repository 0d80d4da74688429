/*
 * Checks whether the given products are still available, records the outcome on each cart item
 * through the cart manager, saves it and reports a single all-valid flag to the callback. Events
 * other than Success and Error are ignored.
 */
package be.weltedex.feature.home.tabCart.manager

import androidx.lifecycle.viewModelScope
import be.weltedex.coreSDK.request.model.Resource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun HomeTabCartVM.validateProductAvailable(ids: LongArray, callback: (isAllValid: Boolean) -> Unit) {
    viewModelScope.launch {
        repository.checkProductAvailable(ids).collect { result ->
            if (result is Resource.Success) {
                val cartItemValidMap = result.data
                // True only when the map exists and holds no false value: {1=true, 2=false} gives
                // false, and null data also gives false.
                val allItemValid = cartItemValidMap?.filter { item -> !(item.value) }?.isEmpty() ?: false

                // Cart changes and saving run on the IO dispatcher; the callback is invoked
                // afterwards.
                withContext(Dispatchers.IO) {
                    if (allItemValid) cartManager.removeValidateItemAvailable()
                    else cartManager.validateItemsAvailable(cartItemValidMap)
                    cartManager.save()
                }

                callback(allItemValid)
            }

            if (result is Resource.Error) {
                // On error every item is marked not available and saved, then the callback gets
                // false and the server message is posted.
                withContext(Dispatchers.IO) {
                    cartManager.markAllItemNotAvailable()
                    cartManager.save()

                    callback(false)
                    message.postValue(result.message)
                }
            }
        }
    }
}
