package be.weltedex.data.model

/**
 * Room names of the recent search address table (SearchAddress).
 */
object RecentSearchAddress {
    const val TABLE_RECENT_SEARCH_ADDRESS = "recent_search_address"
    const val COLUMN_ID = "id"
    const val COLUMN_ADDRESS = "address"
    const val COLUMN_COUNT = "count"
}
