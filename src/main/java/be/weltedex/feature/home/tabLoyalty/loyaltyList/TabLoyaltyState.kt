/*
 * Immutable state for the loyalty tab, where a null list means no page has loaded yet.
 */
package be.weltedex.feature.home.tabLoyalty.loyaltyList

import be.weltedex.data.model.response.loyalty.Loyalty

data class TabLoyaltyState(
    val isLogin: Boolean = false,
    val isLoading: Boolean = false,
    val isRefresh: Boolean = false,
    val isMoreLoading: Boolean = false,
    val loyalties: List<Loyalty>? = null
)
