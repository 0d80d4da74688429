/*
 * Carries a workspace decoded from a response, with its name, optional photo and gallery entries,
 * and can be passed between Android components as a Parcelable.
 */
package be.weltedex.data.model.response.workspace

import android.os.Parcelable
import be.weltedex.data.model.response.GalleryResponse
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only id and name are required; a missing photo or gallery key decodes as null.
 */
@Parcelize
@Serializable
data class Workspace(
    val id: Int,
    val name: String,
    val photo: String? = null,
    val gallery: List<GalleryResponse>? = null
) : Parcelable
