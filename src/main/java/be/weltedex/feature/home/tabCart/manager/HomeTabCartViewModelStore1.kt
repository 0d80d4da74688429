/*
 * Supplies the ViewModelStore of whatever owner the producer returns, which is fetched anew on
 * each invocation.
 */
package be.weltedex.feature.home.tabCart.manager

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** ViewModel helper */
class HomeTabCartViewModelStore1(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
