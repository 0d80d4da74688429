/*
 * Runs fetchPreferenceSettings inside safeApiCoroutineResult, so callers get whatever that wrapper
 * builds from the call.
 */
package be.weltedex.data.source.remote

internal suspend fun RemoteImpl.preferenceSettingsAsync(
    workspaceId: Long?,
) = safeApiCoroutineResult {
    fetchPreferenceSettings(workspaceId)
}
