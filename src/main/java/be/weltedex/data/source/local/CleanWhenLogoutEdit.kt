/*
 * Removes only the saved user entry; cart and location entries stay.
 */
package be.weltedex.data.source.local

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun cleanWhenLogoutEdit(prefs: MutablePreferences) {
    prefs.remove(PreferencesKeys.USER_DETAIL)
}
