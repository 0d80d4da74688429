/*
 * Cancels the cart's stored order through the repository and hands each result to the callback.
 */
package be.weltedex.ui

class CancelOrderAction(
    val viewModel: MainActivityViewModel,
    val callback: (result: Boolean?) -> Unit
) {
    suspend operator fun invoke() {
        // With no stored order this returns at once, and the callback is never called.
        val orderId = viewModel.cartManager.orderDetail?.id ?: return
        viewModel.repository.clearOrder(orderId).collect(CancelOrderCollector(this))
    }
}
