/*
 * Wraps the workspace detail request in safeApiCoroutineResult, giving a nullable Restaurant.
 */
package be.weltedex.data.source.remote

import be.weltedex.data.model.response.Restaurant

internal suspend fun RemoteImpl.workSpaceDetailAsync(): Restaurant? =
    safeApiCoroutineResult {
        workSpaceDetailRequest()
    }
