/*
 * Names the DataStore preference keys under which user, location, cart, template, messaging token
 * and foreground state are kept.
 */
package be.weltedex.data.source.local

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * The DataStore keys of LocalImpl. The string values hold JSON made by its Json converter.
 */
object PreferencesKeys {
    /**
     * DataStore finds values by these names, so renaming one makes values stored under the old
     * name unreachable.
     */
    val USER_DETAIL = stringPreferencesKey("user_detail")
    val CURRENT_LOCATION = stringPreferencesKey("current_location")
    val SELECTED_LOCATION = stringPreferencesKey("selected_location")
    val CART_DETAIL = stringPreferencesKey("cart_detail")
    val TEMPLATE_RESTAURANT = stringPreferencesKey("template_restaurant")
    val GROUP_TEMPLATE_RESTAURANT = stringPreferencesKey("group_template_restaurant")
    val FCM_TOKEN = stringPreferencesKey("fcm_token")
    val IS_APP_ON_FOREGROUND = booleanPreferencesKey("is_app_on_foreground")
}
