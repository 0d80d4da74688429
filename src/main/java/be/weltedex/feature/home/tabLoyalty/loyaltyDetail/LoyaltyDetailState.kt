/*
 * Holds the loyalty detail screen's UI state; every field defaults to null or false, and the two
 * view-loading flags can change in place, not only via copy.
 */
package be.weltedex.feature.home.tabLoyalty.loyaltyDetail

import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.loyalty.Loyalty
import be.weltedex.data.model.response.loyalty.Reward

data class LoyaltyDetailState(
    val isLoading: Boolean = false,
    val loyalty: Loyalty? = null,
    val isEnableLoyalty: Boolean? = null,
    val restaurantDetail: Restaurant? = null,
    val rewardSelected: Reward? = null,
    val rewardsData: List<Reward>? = null,
    var loadScoreView: Boolean = false,
    var loadDetailView: Boolean = false
)
