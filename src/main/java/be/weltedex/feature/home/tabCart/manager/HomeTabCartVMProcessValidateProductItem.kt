/*
 * Applies an availability map, keyed by string with boolean values, to the cart items and then
 * saves the cart, off the main thread.
 */
package be.weltedex.feature.home.tabCart.manager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeTabCartVM.processValidateProductItem(dataValidate: Map<*, *>) {
    withContext(Dispatchers.IO) {
        @Suppress("UNCHECKED_CAST")
        cartManager.validateItemsAvailable(dataValidate as Map<String, Boolean>)
        cartManager.save()
    }
}
