/*
 * Removes the restaurant template entry from mutable DataStore preferences; all other stored keys
 * stay as they are.
 */
package be.weltedex.data.source.local

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.removeTemplateRestaurant() {
    this.remove(PreferencesKeys.TEMPLATE_RESTAURANT)
}
