/*
 * Carries a workspace template setting, with its theme and meta entries, decoded from a serialized
 * response.
 */
package be.weltedex.data.model.response.workspace

import android.os.Parcelable
import be.weltedex.data.model.response.meta.Meta
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a response that leaves out any key still decodes.
 */
@Parcelize
@Serializable
data class WorkSpaceTemplateSetting(
    val id: Int? = null,
    val theme: Int? = null,
    val meta: List<Meta>? = null
): Parcelable
