/*
 * Sends a coupon code and its product ids unchanged to validateProductCoupon.
 */
package be.weltedex.data.source.remote

suspend fun ApiService.productCouponValidationRequest(
    couponCode: String,
    productIds: LongArray
) = validateProductCoupon(
    couponCode,
    productIds
)
