package be.weltedex.feature.home.tabCart.manager

/**
 * Handles the result of a product removal. An emptied cart resets the view state and tears down
 * the cart manager; otherwise the cart is saved.
 */
internal class RemoveProductCallback(private val vm: HomeTabCartVM) : (Boolean) -> Unit {
    override fun invoke(isCartEmpty: Boolean) {
        if (isCartEmpty) {
            vm.resetState()
            vm.cartManager.destroyCart()
            vm.cartManager.resetCartManager()
        } else {
            vm.cartManager.save()
        }
    }
}
