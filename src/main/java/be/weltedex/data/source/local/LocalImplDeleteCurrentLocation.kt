/*
 * Removes the current location entry from the mutable preferences it receives.
 */
package be.weltedex.data.source.local

import androidx.datastore.preferences.core.MutablePreferences

internal val deleteCurrentLocation: suspend (MutablePreferences) -> Unit = {
	it.remove(PreferencesKeys.CURRENT_LOCATION)
}
