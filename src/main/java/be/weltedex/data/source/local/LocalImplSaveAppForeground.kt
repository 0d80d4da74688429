/*
 * Writes the app's foreground state as a boolean DataStore preference, replacing any value stored
 * earlier under that key.
 */
package be.weltedex.data.source.local

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.saveAppForeground(isForeground: Boolean) {
    this[PreferencesKeys.IS_APP_ON_FOREGROUND] = isForeground
}
