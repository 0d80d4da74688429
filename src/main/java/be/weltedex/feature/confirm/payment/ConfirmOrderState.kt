/*
 * Immutable screen state: a loading flag, nested lists of order rows, optional history, and
 * whether creating the order succeeded.
 */
package be.weltedex.feature.confirm.payment

import be.weltedex.data.model.response.history.History
import be.weltedex.data.model.response.history.OrderDisplay

data class ConfirmOrderState(
    val loading: Boolean = false,
    val data: List<List<OrderDisplay>>? = null,
    val history: History? = null,
    val createOrderSuccess: Boolean = false
)
