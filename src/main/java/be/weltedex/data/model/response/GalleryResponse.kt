/*
 * Holds one gallery file entry decoded from JSON with kotlinx.serialization, mapping snake_case
 * keys onto nullable properties. Parcelable is implemented by hand: writeToParcel emits the fields
 * in a fixed order and CREATOR reads them back in that same order, so the two must always change
 * together. A DiffUtil callback in the companion lets a RecyclerView adapter compare entries by id
 * and by full equality.
 */
package be.weltedex.data.model.response

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GalleryResponse(
    val id: Int? = null,
    @SerialName("file_name")
    val fileName: String? = null,
    @SerialName("file_type")
    val fileType: String? = null,
    @SerialName("file_size")
    val fileSize: String? = null,
    @SerialName("file_path")
    val filePath: String? = null,
    @SerialName("full_path")
    val fullPath: String? = null,
    val order: Int? = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable ints are written with a presence flag before the value
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        // Strings go in declaration order, between the two flagged ints; createFromParcel depends
        // on exactly this sequence.
        parcel.writeString(fileName)
        parcel.writeString(fileType)
        parcel.writeString(fileSize)
        parcel.writeString(filePath)
        parcel.writeString(fullPath)
        if (order != null) {
            parcel.writeInt(1)
            parcel.writeInt(order)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        val diff: DiffUtil.ItemCallback<GalleryResponse> =
            object : DiffUtil.ItemCallback<GalleryResponse>() {
                override fun areItemsTheSame(
                    oldItem: GalleryResponse,
                    newItem: GalleryResponse,
                ): Boolean {
                    // Two entries whose ids are both null count as the same item, because null ==
                    // null is true.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: GalleryResponse,
                    newItem: GalleryResponse,
                ): Boolean {
                    // Data class equality compares all seven constructor properties.
                    return oldItem == newItem
                }
            }

        @JvmField
        @Suppress("UNUSED")
        val CREATOR: Parcelable.Creator<GalleryResponse> =
            object : Parcelable.Creator<GalleryResponse> {
                override fun createFromParcel(parcel: Parcel): GalleryResponse {
                    // Arguments are evaluated in order, matching the write sequence; for example,
                    // a null id was written as the single int 0, so the second readInt is skipped
                    // and id becomes null.
                    return GalleryResponse(
                        if (parcel.readInt() != 0) parcel.readInt() else null,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() != 0) parcel.readInt() else null,
                    )
                }

                override fun newArray(size: Int): Array<GalleryResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
