/*
 * Removes the cart detail entry from the mutable preferences it receives.
 */
package be.weltedex.data.source.local

import androidx.datastore.preferences.core.MutablePreferences

internal val destroyCart: suspend (MutablePreferences) -> Unit = {
	it.remove(PreferencesKeys.CART_DETAIL)
}
