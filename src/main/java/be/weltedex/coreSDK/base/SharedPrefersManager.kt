/*
 * Wraps one SharedPreferences instance and exposes each stored app setting as a property backed by
 * a delegate that receives a fixed key and that same instance. The keys are private to the
 * companion, so callers reach entries only through these properties or clearAuthorization, which
 * drops just the authorization entry.
 */
package be.weltedex.coreSDK.base

import android.content.SharedPreferences

class SharedPrefersManager(private val preferences: SharedPreferences) {
    /**
     * Removes only the authorization key and leaves every other setting in place; apply() updates
     * the in-memory map at once and writes to disk in the background, so nothing is returned.
     */
    fun clearAuthorization() {
        with(preferences.edit()) {
            remove(PREF_AUTHORIZATION)
            apply()
        }
    }

    /**
     * Each property shares the injected preferences instance, so values set here are visible to
     * any other holder of the same SharedPreferences.
     */
    var authorization by SharedPrefParameter(PREF_AUTHORIZATION, preferences)
    var appTemplateToken by SharedPrefParameter(PREF_TEMPLATE_TOKEN, preferences)
    var appLanguageCode by SharedPrefParameter(PREF_APP_LANGUAGE, preferences)
    var cameraPermissionDeny by SharedPrefBooleanParameter(PREF_CAMERA_DENY, preferences)
    var locationPermissionDeny by SharedPrefBooleanParameter(PREF_LOCATION_DENY, preferences)
    var timeEndApp by SharedPrefLongParameter(PREF_TIME_END_APP, preferences)
    var appColorPrimary by SharedPrefParameter(PREF_COLOR_PRIMARY, preferences)
    var appShowWalkThrough by SharedPrefBooleanParameter(PREF_SHOW_WALK_THROUGH, preferences)
    var appNietNu by SharedPrefBooleanParameter(PREF_IS_SHOW_LOGIN, preferences)
    var appCurrentLat by SharedPrefParameter(PREF_APP_CURRENT_LAT, preferences)
    var appCurrentLng by SharedPrefParameter(PREF_APP_CURRENT_LNG, preferences)
    var lastTimeRefreshToken by SharedPrefLongParameter(PREF_APP_LAST_TIME_REFRESH_TOKEN, preferences)
    var tokenLifeTime by SharedPrefLongParameter(PREF_APP_REFRESH_TIME_REFRESH_TOKEN, preferences)
    /**
     * Only this delegate gets an explicit third argument of 0; the others rely on whatever their
     * constructors default to.
     */
    var groupShowToolTipTime by SharedPrefLongParameter(PREF_GROUP_SHOW_TOOL_TIP, preferences, 0)

    /**
     * Renaming any of these strings leaves values saved under the old key unread.
     */
    companion object {
        private const val PREF_AUTHORIZATION = "authorization"
        private const val PREF_TEMPLATE_TOKEN = "appTemplateToken"
        private const val PREF_APP_LANGUAGE = "appLanguage"
        private const val PREF_CAMERA_DENY = "cameraPermissionDeny"
        private const val PREF_LOCATION_DENY = "locationPermissionDeny"
        private const val PREF_TIME_END_APP = "timeEndApp"
        private const val PREF_COLOR_PRIMARY = "appColorPrimary"
        private const val PREF_SHOW_WALK_THROUGH = "appShowWalkThrough"
        private const val PREF_IS_SHOW_LOGIN = "appNietnu"
        private const val PREF_APP_CURRENT_LAT = "app.location.lat"
        private const val PREF_APP_CURRENT_LNG = "app.location.lng"
        private const val PREF_APP_LAST_TIME_REFRESH_TOKEN = "app.token.lastTime"
        private const val PREF_APP_REFRESH_TIME_REFRESH_TOKEN = "app.token.refreshTime"
        private const val PREF_GROUP_SHOW_TOOL_TIP = "app.tooltip.group"
    }
}
