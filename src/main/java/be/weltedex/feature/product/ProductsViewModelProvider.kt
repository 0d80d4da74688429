/*
 * Gets the ProductsVM scoped to the fragment's own ViewModelStore. On the first request it builds
 * the view model from the fragment's repository, cart manager, arguments and context. Later calls
 * on the same store return the existing instance.
 */
package be.weltedex.feature.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import be.weltedex.cart.CartManager
import be.weltedex.config.PickUpOptionsType
import be.weltedex.data.source.repository.Repository

class ProductsViewModelProvider(private val fragment: ProductsFragment) : () -> ProductsVM  {
    override fun invoke(): ProductsVM {
        return ViewModelProvider(
            OwnerViewModelStoreProvider { fragment }(),
            object : ViewModelProvider.Factory {

                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val repository: Repository = fragment.repository
                    val cartManager: CartManager = fragment.cartManager
                    @Suppress("UNCHECKED_CAST")
                    return ProductsVM(
                        repository,
                        cartManager,
                        fragment.arguments?.getInt(
                        "product.startFrom"),
                        fragment.arguments?.getLong("product.restaurant.id"),
                        fragment.arguments?.getSerializable("product.order_mode") as? PickUpOptionsType,
                        fragment.requireContext()
                    ) as T
                }

            }
        )[ProductsVM::class.java]
    }
}
