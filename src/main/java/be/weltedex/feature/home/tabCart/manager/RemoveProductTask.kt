/*
 * Asks the view model's cart manager to remove one product entry, reporting through
 * RemoveProductCallback.
 */
package be.weltedex.feature.home.tabCart.manager

internal class RemoveProductTask(
    private val vm: HomeTabCartVM,
    private val productId: Long,
    private val createdAt: Long
) {
    fun run() {
        vm.cartManager.removeProduct(productId, createdAt, RemoveProductCallback(vm))
    }
}
