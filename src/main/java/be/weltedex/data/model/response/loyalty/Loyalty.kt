/*
 * Holds one loyalty record, decoded from JSON whose snake_case keys map to the camelCase
 * properties, made Parcelable so it can be passed between Android components, and compared by a
 * DiffUtil callback when lists of records update.
 */
package be.weltedex.data.model.response.loyalty

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import be.weltedex.data.model.response.User
import be.weltedex.data.model.response.workspace.Workspace
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property except id has a default, so a JSON object that lacks those keys still decodes.
 */
@Parcelize
@Serializable
data class Loyalty(
    val id: Long,
    @SerialName("workspace_id") val workspaceID: Long? = null,
    val workspace: Workspace? = null,
    @SerialName("user_id") val userID: Long? = null,
    val user: User? = null,
    val point: Double = 0.0,
    @SerialName("highest_point") val highestPoint: Double = 0.0,
    @SerialName("reward_level_id") val rewardLevelID: Long? = null,
    var reward: Reward? = null,
    @SerialName("reward_data") var rewardData: Reward? = null,
    val rewards: List<Reward>? = null,
) : Parcelable {
    companion object {

        const val NO_ID: Long = -1L

        val diff = object : DiffUtil.ItemCallback<Loyalty>() {
            override fun areItemsTheSame(
                oldItem: Loyalty,
                newItem: Loyalty,
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: Loyalty,
                newItem: Loyalty,
            ): Boolean {
                // Only point and highestPoint are compared, so two records with point 10.0 and
                // highestPoint 12.0 count as unchanged even when their reward differs, and that
                // row is not redrawn.
                return oldItem.point == newItem.point && oldItem.highestPoint == newItem.highestPoint
            }
        }
    }
}
