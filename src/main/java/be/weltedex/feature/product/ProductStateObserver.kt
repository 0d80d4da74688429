/*
 * Reacts to the view model's open-product flag for the product last tapped in the adapter. When
 * the flag is true, it opens a product detail dialog with the product id and restaurant. The
 * dialog's like and group callbacks feed back into the adapter and view model, and its add action
 * dismisses the dialog and shows a success snackbar. When the flag is false, it shows a message
 * naming the product's workspace. In both cases the flag is reset to null afterwards.
 */
package be.weltedex.feature.product

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import be.weltedex.R
import be.weltedex.data.model.response.product.Group
import be.weltedex.extensions.showSnackBar
import be.weltedex.feature.product.detail.IProductDetail
import be.weltedex.feature.product.detail.ProductDetailDialogFragment

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProductStateObserver(private val fragment: ProductsFragment) : Observer<Boolean?> {

    override fun onChanged(open: Boolean?) {
        val product = fragment.productTimeSlot
        // Nothing happens for a null flag, which includes the reset value posted below, or when no
        // product has been recorded. This is why the reset does not reopen the dialog.
        if (product != null && open != null) {
            if (open == true) {
                ProductDetailDialogFragment.withArguments {
                    putLong("product.id", product.id)
                    putParcelable(
                        "cart.restaurant_detail",
                        fragment.viewModel.stateValue.restaurant
                    )
                }.setOnProductCallBackListener(object : IProductDetail {
                    override fun likeProduct(productId: Long?, like: Boolean) {
                        // Waits until the products fragment is resumed, then pauses briefly before
                        // marking the product as liked in the adapter.
                        fragment.lifecycleScope.launchWhenResumed {
                            delay(100)
                            fragment.productAdapter.findAndLikeProductById(productId, like)
                        }
                    }

                    override fun filterProductByGroup(group: Group?) {
                        fragment.lifecycleScope.launchWhenResumed {
                            delay(100)
                            fragment.viewModel.filterProductsByGroupOrder(group)
                        }
                    }
                }).setOnAddProductListener {
                    fragment.lifecycleScope.launch {
                        it.dismiss()
                        delay(150)

                        fragment.showSnackBar(
                            fragment.binding.root,
                            R.string.product_add_to_cart_success
                        )
                    }
                }.show(fragment.parentFragmentManager, "ProductDetailDialogFragment")
            } else {
                fragment.showSnackBar(
                    fragment.binding.root,
                    messageText = fragment.getString(R.string.message_open_product_detail, product.workspace?.name)
                )
            }

            fragment.viewModel.updateOpenProduct(null)
        }
    }

}
