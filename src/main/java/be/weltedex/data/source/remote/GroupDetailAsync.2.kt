package be.weltedex.data.source.remote

/**
 * Returns Any?, so callers must cast the result to the expected type.
 */
internal suspend fun RemoteImpl.groupDetailAsync(groupId: Long?): Any? {
    return safeApiCoroutineResult { apiService.getGroupDetail(groupId) }
}
