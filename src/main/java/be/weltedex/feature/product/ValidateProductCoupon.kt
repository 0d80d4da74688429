/*
 * Sends a coupon code with the ids of the cart's products to the repository and passes each result
 * it emits to a collector.
 */
package be.weltedex.feature.product

import kotlinx.coroutines.flow.collect

suspend fun ProductsVM.validateProductCoupon(couponCode: String) {

    // With an empty cart there is nothing to check, so no request is made.
    if (isCartEmpty()) return

    val list = cartManager.products() ?: return
    val ls = list.map {
        it.id
    }.toLongArray()

    repository
            .validateProductCoupon(
                couponCode,
                ls
            )
            .collect(ProductsVMValidateProductCouponCollector(this, couponCode))
}
