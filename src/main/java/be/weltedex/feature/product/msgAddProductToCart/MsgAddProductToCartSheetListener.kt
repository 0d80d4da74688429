package be.weltedex.feature.product.msgAddProductToCart

import android.app.Dialog

/**
 * The two buttons of MsgAddProductToCartSheet; each gets the sheet's dialog, which the listener
 * closes.
 */
interface MsgAddProductToCartSheetListener {
    fun openOldRestaurant(dialog: Dialog)
    fun clearCart(dialog: Dialog)
}
