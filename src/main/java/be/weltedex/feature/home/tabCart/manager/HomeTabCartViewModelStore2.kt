/*
 * Works like HomeTabCartViewModelStore1: each call asks the producer for an owner and returns that
 * owner's ViewModelStore.
 */
package be.weltedex.feature.home.tabCart.manager

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class HomeTabCartViewModelStore2(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
