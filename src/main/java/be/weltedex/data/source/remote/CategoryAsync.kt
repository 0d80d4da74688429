/*
 * Fetches one page of categories, wrapped by safeApiCoroutineResult.
 */
package be.weltedex.data.source.remote

internal suspend fun RemoteImpl.categoryAsync(limit: Int, page: Int) =
    safeApiCoroutineResult {
        apiService.getAllCategories(
            limit,
            page
        )
    }
