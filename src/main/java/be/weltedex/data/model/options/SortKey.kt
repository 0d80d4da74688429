package be.weltedex.data.model.options

/**
 * The order of a menu category: as the restaurant set it, by product name or by price.
 */
enum class SortKey {
    Standard,
    Name,
    Price
}
