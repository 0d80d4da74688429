/*
 * Validates a coupon code and a set of product IDs against the remote API as a flow. It emits
 * Loading, then one Error or one Success whose data pairs the coupon result with the product
 * validation data, with both requests running concurrently on the IO dispatcher.
 */
package be.weltedex.data.source.remote

import be.weltedex.R
import be.weltedex.coreSDK.request.model.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

fun RemoteImpl.validateCouponCodeAndProduct(couponCode: String, productIds: LongArray): Flow<Resource<*>> = flow {
    emit(Resource.Loading)

    // coroutineScope waits for both async children, and if either throws, the other is cancelled
    // and the exception leaves the flow.
    coroutineScope {
        // Coupon and product validation run in parallel; the product result is only read once the coupon is valid
        val validateCouponAsync = async { couponValidationAsync(couponCode) }
        val validateCouponProductAsync = async {
            safeApiCoroutineResourceResult { apiService.productCouponValidationRequest(couponCode, productIds) }
        }
        // A null coupon result emits a generic error string and leaves the product outcome unused.
        // A product Error keeps its message and code, and any other product state emits nothing
        // after Loading.
        validateCouponAsync.await()?.let { couponResult ->
            when (val productResource = validateCouponProductAsync.await()) {
                is Resource.Error -> emit(
                    Resource.Error(
                        message = productResource.message,
                        code = productResource.code
                    )
                )
                is Resource.Success -> emit(
                    Resource.Success(
                        data = Pair(
                            first = couponResult,
                            second = productResource.data
                        )
                    )
                )
                else -> {}
            }
        } ?: emit(
            Resource.Error(
                message = context.getString(R.string.message_an_error)
            )
        )
    }
}.flowOn(Dispatchers.IO)
