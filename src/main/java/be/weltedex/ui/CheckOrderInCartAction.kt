package be.weltedex.ui

/**
 * Asks the server for the order kept with the cart; CheckOrderInCartCollector turns its status into
 * the dialog MainActivity shows.
 */
class CheckOrderInCartAction(val viewModel: MainActivityViewModel) {
    suspend operator fun invoke() {
        // Without a stored order there is nothing to check.
        val orderId = viewModel.cartManager.orderDetail?.id ?: return
        viewModel.repository.getOrderDetail(orderId).collect(CheckOrderInCartCollector(this))
    }
}
