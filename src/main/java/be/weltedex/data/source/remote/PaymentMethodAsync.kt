/*
 * Fetches payment methods for the given workspace id through safeApiCoroutineResult, passing null
 * as the second argument.
 */
package be.weltedex.data.source.remote

import be.weltedex.data.model.response.payment.PaymentMethod

internal suspend fun RemoteImpl.paymentMethodAsync(workspaceId: Long?): List<PaymentMethod>? {
    return safeApiCoroutineResult { apiService.getPaymentMethods(workspaceId, null) }
}
