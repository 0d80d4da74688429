package be.weltedex.data.model

/**
 * The Room table of the recent search addresses (SearchAddress) and its column names.
 */
object RecentSearchAddress {
    const val TABLE_RECENT_SEARCH_ADDRESS = "recent_search_address"
    const val COLUMN_ID = "id"
    const val COLUMN_ADDRESS = "address"
    const val COLUMN_COUNT = "count"
}
