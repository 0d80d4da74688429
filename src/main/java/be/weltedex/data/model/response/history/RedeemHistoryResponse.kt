/*
 * Holds one redeem-history record decoded by kotlinx.serialization from snake_case JSON keys, and
 * is Parcelable so it can be passed between Android components.
 */
package be.weltedex.data.model.response.history

import android.os.Parcelable
import be.weltedex.data.model.response.loyalty.Reward
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a JSON object missing any of these keys still decodes.
 */
@Parcelize
@Serializable
data class RedeemHistoryResponse(
    @SerialName("id")
    val id: Long? = null,
    @SerialName("loyalty_id")
    val loyaltyId: Int? = null,
    @SerialName("reward_data")
    val rewardData: Reward? = null,
    @SerialName("reward_level_id")
    val rewardLevelId: Int? = null,
    @SerialName("reward_level_type")
    val rewardLevelType: Int? = null
) : Parcelable
