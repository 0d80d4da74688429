/*
 * Passes the token unchanged to getTemplateRestaurantSetting on ApiService.
 */
package be.weltedex.data.source.remote

suspend fun ApiService.templateRestaurantSettingsRequest(
    token: String
) = getTemplateRestaurantSetting(
    token
)
