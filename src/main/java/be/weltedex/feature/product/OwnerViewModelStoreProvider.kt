/*
 * Defers looking up the owner until invoked, then returns that owner's ViewModelStore.
 */
package be.weltedex.feature.product

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    override fun invoke() = ownerProducer().getViewModelStore()
}
