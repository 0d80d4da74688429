/*
 * Fetches the opening hours for the old order's workspaceID, wrapped in safeApiCoroutineResult.
 */
package be.weltedex.data.source.remote

internal class ReOrderRestaurantOpenHourSetting(private val parent: CreateReOrderScope) {
    suspend operator fun invoke() = parent.parent.parent.safeApiCoroutineResult {
        parent.parent.parent.apiService.getOpeningHour(
            parent.parent.oldOrder.workspaceID
        )
    }
}
