/*
 * Declares product calls: detail, options, availability checks and like state. Detail and option
 * calls default to page 1 with limit 500.
 */
package be.weltedex.data.source.repository

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.option.OptionResponse
import be.weltedex.data.model.response.product.Product

import kotlinx.coroutines.flow.Flow

interface ProductRemote {
    fun getProductDetail(productId: Long, limit: Int? = 500, page: Int? = 1): Flow<Resource<Product>>

    /**
     * Suspends and returns the Product, or null, directly instead of a Flow of Resource like
     * getProductDetail.
     */
    suspend fun getProductDetailWithOptions(productId: Long, limit: Int? = 500, page: Int? = 1): Product?

    fun getProductOption(productId: Long, limit: Int? = 500, page: Int? = 1): Flow<Resource<List<OptionResponse>?>>

    fun checkProductAvailable(productIds: LongArray): Flow<Resource<Map<String, Boolean>>>

    fun unLikeProduct(productId: Long?): Flow<Resource<Product>>

    fun likeProduct(productId: Long?): Flow<Resource<Product>>

    fun toggleLikeProduct(productId: Long?): Flow<Resource<Product>>
}
