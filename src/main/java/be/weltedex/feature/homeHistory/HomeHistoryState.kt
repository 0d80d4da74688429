/*
 * Screen state for the home history list.
 */
package be.weltedex.feature.homeHistory

import be.weltedex.data.model.response.history.History

/**
 * Holds the flags for the first load, refresh and load-more, and the loaded histories, which are
 * null until they arrive.
 */
data class HomeHistoryState(
    val loadingFirst: Boolean = false,
    val isRefresh: Boolean = false,
    val isLoadMore: Boolean = false,
    val histories: List<History>? = null
)
