/*
 * Wires the product adapter's callbacks to the fragment. A tap on an item records the product and
 * asks the view model to check its time slot. Likes go to updateLikeProduct, and the third
 * callback opens the sort popup.
 */
package be.weltedex.feature.product

class ProductAdapterProvider(private val fragment: ProductsFragment) : () -> ProductsAdapter {

    override fun invoke(): ProductsAdapter =
        ProductsAdapter(
            { v, item, position ->
                fragment.productTimeSlot = item
                fragment.viewModel.checkProductTimeSlot(item)
            },
            { item, position ->
                fragment.viewModel.updateLikeProduct(item)
            },
            { v, item, position ->
                fragment.showPopupSort(v, item, position)
            })

}
