package be.weltedex.data.source.local

import androidx.datastore.preferences.core.Preferences
import be.weltedex.data.model.response.cart.Cart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// Emits the stored cart, or null when none is saved.
class CartFlow(
    private val sourceFlow: Flow<Preferences>,
    val impl: LocalImpl
) : Flow<Cart?> by sourceFlow.map({ prefs -> prefs[PreferencesKeys.CART_DETAIL]?.let { json ->
    impl.jsonConverter.decodeFromString(Cart.serializer(), json)
} })
