/*
 * Holds a geocoder result's plus code, read from snake_case JSON and parcelable for bundles.
 */
package be.weltedex.data.model.geocoder

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PlusCode(
    @SerialName("compound_code")
    val compoundCode: String? = null,
    @SerialName("global_code")
    val globalCode: String? = null,
) : Parcelable
