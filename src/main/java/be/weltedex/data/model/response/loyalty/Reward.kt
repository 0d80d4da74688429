/*
 * Describes a loyalty reward that can be serialized and parcelled, with extension functions that
 * pick display state from it. isPhysical tests the type field. canShowIconReward builds on
 * isPhysical. backgroundOfReward picks a colour from whether the reward is the selected one and
 * whether enough points are held.
 */
package be.weltedex.data.model.response.loyalty

import android.content.Context
import android.os.Parcelable
import be.weltedex.R
import be.weltedex.coreSDK.base.DateSerializer
import be.weltedex.template.utils.getTemplatePrimaryColor
import java.time.LocalDateTime
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Reward(
    val id: Long? = null,
    val title: String? = null,
    val description: String? = null,
    @RewardType val type: Int = 1,
    @SerialName("type_display") val typeDisplay: String? = null,
    val score: Int = 0,
    val reward: Double? = 0.0,
    @SerialName("expire_date") @Serializable(DateSerializer::class) val expireDate: LocalDateTime? = null,
    val repeat: Int = 0,
    val photo: String? = null,
    @SerialName("is_redeem") var isRedeem: Boolean? = null,
    @SerialName("workspace_id") val workspaceId: Long? = null
) : Parcelable

/**
 * A null receiver counts as not physical, so callers can pass a possibly absent reward directly.
 */
fun Reward?.isPhysical(): Boolean {
    if (this == null) return false
    return type == 2
}

/**
 * True only for a redeemed, physical reward whose repeat is 0; isRedeem of null counts as not
 * redeemed.
 */
fun Reward?.canShowIconReward(): Boolean {
    if (this == null) return false
    return isRedeem == true && repeat == 0 && this.isPhysical()
}

/**
 * The selected item wins first, then affordability. For example, with score 100 and loyaltyPoint
 * 150 the result is grey_900; with loyaltyPoint 50 it is a light or dark grey. If item is null and
 * this reward's id is also null, the ids compare equal and the primary colour is returned.
 */
fun Reward.backgroundOfReward(context: Context, isDarkMode: Boolean, item: Reward?, loyaltyPoint: Double = 0.0): Int {
    return if (item?.id == this.id) {
        context.getTemplatePrimaryColor()
    } else {
        if (this.score <= loyaltyPoint) {
            context.getColor(R.color.grey_900)
        } else {
            if (isDarkMode) context.getColor(R.color.grey_400_LOYALTY) else context.getColor(R.color.grey_500_LOYALTY)
        }
    }
}
