package be.weltedex.data.source.remote

internal suspend fun RemoteImpl.paymentMethodAsync(workspaceId: Long?): Any? {
    // The second getPaymentMethods argument is always passed as null here.
    return safeApiCoroutineResult { apiService.getPaymentMethods(workspaceId, null) }
}
