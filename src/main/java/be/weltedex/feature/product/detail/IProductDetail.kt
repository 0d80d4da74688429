/*
 * Contract for a product detail component: marking a product liked or not, and filtering products
 * by group.
 */
package be.weltedex.feature.product.detail

import be.weltedex.data.model.response.product.Group

interface IProductDetail {

    fun likeProduct(productId: Long?, like: Boolean)

    /**
     * список продуктов в одной группе
     */
    fun filterProductByGroup(group: Group?)
}
