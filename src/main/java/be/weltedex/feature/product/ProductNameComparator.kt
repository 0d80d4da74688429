/*
 * Orders products by name using compareValues, where a null name sorts first. An element that is
 * not a Product fails the cast.
 */
package be.weltedex.feature.product

import be.weltedex.data.model.response.product.Product

import kotlin.comparisons.compareValues

class ProductNameComparator<T> : Comparator<T> {

    override fun compare(product: T, other: T): Int =
        compareValues((product as Product).name, (other as Product).name)

}
