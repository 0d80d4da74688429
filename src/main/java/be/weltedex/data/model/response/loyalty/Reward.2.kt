package be.weltedex.data.model.response.loyalty

import android.os.Parcelable
import be.weltedex.coreSDK.base.DateSerializer
import `j$`.time.LocalDateTime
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
