package be.weltedex.data.model.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An extra in response model */
@Serializable
@Parcelize
data class Extra(
    val id: Long? = null,
    @SerialName("workspace_id") val workspaceID: Long? = null,
    val active: Boolean? = null,
    @ExtraType val type: Int? = null,
    @SerialName("type_display") val typeDisplay: String? = null
) : Parcelable
