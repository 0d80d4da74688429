/*
 * A predicate that is true for a sort option whose key equals this category's sortKey.
 */
package be.weltedex.feature.product

import be.weltedex.data.model.options.SortOption
import be.weltedex.data.model.response.product.ProductCategory

class SortOptionMatcher(private val category: ProductCategory) : (SortOption) -> Boolean {

    override fun invoke(item: SortOption): Boolean {
        return category.sortKey == item.key
    }

}
