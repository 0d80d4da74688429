package be.weltedex.data.model.response.meta

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only metaData lacks a default, so every constructor call must pass it.
 */
@Parcelize
@Serializable
data class Meta(
    val id: Int? = null,
    val active: Boolean? = null,
    val order: Int? = null,
    @SerialName("workspace_app_id")
    val workspaceAppId: Int? = null,
    val default: Boolean? = null,
    val key: String? = null,
    val name: String? = null,
    val type: Int? = null,
    val title: String? = null,
    val description: String? = null,
    val content: String? = null,
    val icon: String? = null,
    val url: String? = null,
    @SerialName("meta_data")
    val metaData: String?
) : Parcelable {
    companion object {
        val diff: DiffUtil.ItemCallback<Meta> = object : DiffUtil.ItemCallback<Meta>() {
            override fun areItemsTheSame(oldItem: Meta, newItem: Meta): Boolean {
                // Items match by id alone, so two entries with null ids count as the same item.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Meta, newItem: Meta): Boolean {
                // Data-class equality compares every constructor field, so any changed field
                // redraws the row.
                return oldItem == newItem
            }
        }
    }
}
