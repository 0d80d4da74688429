/*
 * Fetches a product's detail and its options as two concurrent requests in the caller's coroutine
 * scope, then attaches the fetched options to the detail.
 */
package be.weltedex.data.source.remote

import be.weltedex.data.model.response.product.Product
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.productDetailWithOptions(
    impl: RemoteImpl,
    productId: Long,
    limit: Int?,
    page: Int?
): Product? {
    val productOptionsAsync = async {
        impl.safeApiCoroutineResult(apiCall = {
            impl.apiService.getProductsOptions(productId, limit, page)
        })
    }
    val productDetailAsync = async {
        impl.safeApiCoroutineResult(apiCall = {
            impl.apiService.getProductDetail(productId)
        })
    }
    val productOptions = productOptionsAsync.await()
    val product = productDetailAsync.await()

    // A null detail discards the options and returns null, while a null options result is still
    // assigned to the detail.
    return product?.apply {
        this.productOptions = productOptions
    }
}
