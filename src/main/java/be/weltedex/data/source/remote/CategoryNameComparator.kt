/*
 * Orders CategoryResponse items by name, null names first.
 */
package be.weltedex.data.source.remote

import be.weltedex.data.model.response.CategoryResponse

class CategoryNameComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        // Any other element type throws ClassCastException.
        return compareValues((first as CategoryResponse).name, (second as CategoryResponse).name)
    }
}
