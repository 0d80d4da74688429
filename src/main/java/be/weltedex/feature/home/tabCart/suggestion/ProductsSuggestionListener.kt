/*
 * Callbacks from the product suggestion sheet: go on, or pick one product, each given the dialog.
 */
package be.weltedex.feature.home.tabCart.suggestion

import android.app.Dialog
import be.weltedex.data.model.response.product.Product

interface ProductsSuggestionListener {
    fun onNext(dialog: Dialog)
    fun onSelectProduct(dialog: Dialog, product: Product)
}
