/*
 * Wraps the coupon validation API call in safeApiCoroutineResult for RemoteImpl callers.
 */
package be.weltedex.data.source.remote

suspend fun RemoteImpl.couponValidationAsync(
    couponCode: String
) = safeApiCoroutineResult {
    apiService.couponValidationRequest(couponCode)
}
