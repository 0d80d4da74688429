/*
 * Fetches the restaurant detail for the old order's workspaceID, wrapped in
 * safeApiCoroutineResult.
 */
package be.weltedex.data.source.remote

internal class ReOrderRestaurantDetailAsync(private val parent: CreateReOrderScope) {
    suspend operator fun invoke() = parent.parent.parent.safeApiCoroutineResult {
        parent.parent.parent.apiService.getRestaurantDetail(parent.parent.oldOrder.workspaceID)
    }
}
