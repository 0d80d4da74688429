/*
 * State of the order detail screen: a loading flag, the source History, a success flag for
 * creating an order, and the OrderDisplay rows grouped so that each inner list is one pager page.
 */
package be.weltedex.feature.homeHistory.detail

import be.weltedex.data.model.response.history.History
import be.weltedex.data.model.response.history.OrderDisplay

/**
 * Data stays null until loaded, which hides the card.
 */
data class OrderHistoryState(
    val loading: Boolean = false,
    val data: List<List<OrderDisplay>>? = null,
    val history: History? = null,
    val createOrderSuccess: Boolean = false
)
