/*
 * Turns a previously ordered product into a cart item built from the product's current details. It
 * returns null when the product id or fetched product is missing, when the category is missing, or
 * when delivery is required but not offered. Otherwise it keeps only the options the old order had
 * and, within them, only the old option items (via NewOptionItemPredicate), and marks those items
 * selected.
 */
package be.weltedex.data.source.remote

import be.weltedex.data.model.response.cart.CartItem
import be.weltedex.data.model.response.history.OrderProduct
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Builds a cart item from the current product details, keeping only the options and option items
 * that were part of the previous order
 */
internal suspend fun RemoteImpl.fetchNewProductInfo(
    it: OrderProduct,
    callback: (Boolean) -> Unit,
    checkDelivery: Boolean,
    supportOrderAgain: (Boolean) -> Unit
): CartItem? {
    // A null productID returns null without fetching anything.
    return it.productID?.let { productId ->
        coroutineScope {
            // coroutineScope waits for this child to finish, so the await below returns at once; a
            // null product returns null and invokes neither callback.
            async {
                getProductDetailWithOptions(productId)
            }
        }.await()?.let { product ->
            product.category.let { category ->
                if (category == null) {
                    // A missing category reports true through callback and yields no cart item.
                    callback.invoke(true)
                    null
                } else if (checkDelivery && category.availableDelivery != true) {
                    // Delivery is checked only when checkDelivery is set; a null availableDelivery
                    // counts as unavailable.
                    supportOrderAgain.invoke(false)
                    null
                } else {
                    val oldOptions = it.options
                    val options = product.productOptions
                    // Matches option ids as Long against the old optionId; for example, current
                    // options 1, 2, 3 against old option 2 keep only option 2.
                    val availableOptions =
                        options?.filter { option -> oldOptions?.find { it.optionId == option.id.toLong() } != null}
                            ?.toMutableList()
                            ?.also { newOptions ->
                                newOptions.forEach { newOption ->
                                    newOption.optionItems?.toMutableList()?.also { optionItems ->
                                        optionItems.removeIf(NewOptionItemPredicate(newOption, oldOptions))
                                        // The filtered list holds the same option objects as
                                        // product.productOptions, so this pruning also changes the
                                        // product given to CartItem.
                                        newOption.optionItems = optionItems
                                        newOption.optionItems?.forEach { newOptionItem ->
                                            newOptionItem.isSelected = true
                                        }
                                    }
                                }
                            }
                    // Quantity defaults to 1, and options left with no items are dropped, e.g. an
                    // option whose only old item is no longer offered.
                    CartItem(
                        product,
                        it.quantity ?: 1,
                        availableOptions?.filter { newItem -> newItem.optionItems?.isNotEmpty() == true }?.toMutableList()
                    )
                }
            }
        }
    }
}
