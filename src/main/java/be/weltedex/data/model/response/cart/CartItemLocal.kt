/*
 * Prices a cart item as the product price times the quantity, plus each option's price for that
 * quantity, optionally minus a discount.
 */
package be.weltedex.data.model.response.cart

import be.weltedex.data.model.response.product.Vat

fun CartItem.getTotalFee(): Double {
    return (((products.price ?: 0.0) * quantities) + ((options?.sumOf {
        it.calculatorSelectedPrices(this.quantities)
    }) ?: 0.0)).let {
        // A negative sum is clamped to zero.
        if (it >= 0.0) it else 0.0
    }
}


fun CartItem.getTotalFeeWithVatAndCoupon(couponDiscount: Double): Double {
    val totalFee = ((products.price ?: 0.0) * quantities) + ((options?.sumOf {
        it.calculatorSelectedPrices(this.quantities)
    }) ?: 0.0)
    // The coupon only applies when minVat is set and never exceeds the total fee
    val vat = if (minVat) {
        // For example, a total of 8.0 with a discount of 10.0 subtracts 8.0, giving 0.0.
        if (totalFee > couponDiscount) couponDiscount else totalFee
    } else 0.0
    return totalFee - vat
}

fun CartItem.getVat(): Vat? {
    return products.vat
}
