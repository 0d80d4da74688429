/*
 * Removes the selected location entry, leaving the separate current location entry saved.
 */
package be.weltedex.data.source.local

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun clearSelectedLocationEdit(prefs: MutablePreferences){
    prefs.remove(PreferencesKeys.SELECTED_LOCATION)
}
