/*
 * Refreshes one ordered product through fetchNewProductInfo, passing the delivery flag's value as
 * read at call time and two callbacks. The counters are Ref holders shared with the caller, so
 * their increments stay visible to it after invoke returns.
 */
package be.weltedex.data.source.remote

import be.weltedex.data.model.response.history.OrderProduct
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class ReOrderProductFetch(
    private val itemHistory: OrderProduct,
    private val parent: CreateReOrderScope,
    private val scope: CoroutineScope,
    private val orderSupportDelivery: Ref.BooleanRef,
    private val totalCategoriesRemoved: Ref.IntRef,
    private val totalProductNotSupportDelivery: Ref.IntRef
) {
    // Counts removed categories and products that cannot be delivered while refreshing the product info.
    suspend operator fun invoke() = parent.parent.parent.fetchNewProductInfo(
        itemHistory,
        orderSupportDelivery.element,
        {
            // A true flag adds one to the removed-category tally.
            if (it) totalCategoriesRemoved.element++
        },
        {
            // Here it is a false flag that counts.
            if (it.not()) totalProductNotSupportDelivery.element++
        }
    )
}
