package be.weltedex.data.model.response.workspace

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A restaurant's general settings: its title, subtitle and primary colour ("#RRGGBB").
 */
@Serializable
@Parcelize
data class WorkspaceSettingGenerals(
    val title: String? = null,
    val subtitle: String? = null,
    @SerialName("primary_color") val primaryColor: String? = null,
) : Parcelable
