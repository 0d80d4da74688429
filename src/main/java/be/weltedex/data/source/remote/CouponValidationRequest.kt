/*
 * Sends a coupon code unchanged to ApiService's validateCoupon call.
 */
package be.weltedex.data.source.remote

suspend fun ApiService.couponValidationRequest(
    couponCode: String
) = validateCoupon(
    couponCode
)
