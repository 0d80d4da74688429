/*
 * Holds one notification that is decoded from JSON, kept as a row of the Room table notifications,
 * sent between Android components as a Parcel and diffed in list adapters. DateSerializer maps the
 * JSON key sent_time to sentTime.
 */
package be.weltedex.data.model.response.notification

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.room.Entity
import androidx.room.PrimaryKey
import be.weltedex.coreSDK.base.DateSerializer
import java.time.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Entity(tableName = "notifications")
data class NotificationResponse(
    @PrimaryKey val id: Long,
    val title: String? = null,
    val description: String? = null,
    var status: Boolean,
    @SerialName("sent_time")
    @Serializable(with = DateSerializer::class)
    val sentTime: LocalDateTime? = null,
) : Parcelable {

    /**
     * Fields are written in constructor order, and createFromParcel reads them in that same order,
     * so the two must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(description)
        // The Boolean is stored as 1 or 0, and any nonzero Int reads back as true.
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeSerializable(sentTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationResponse> {
            override fun createFromParcel(parcel: Parcel) =
                NotificationResponse(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readSerializable() as LocalDateTime?,
                )

            override fun newArray(size: Int): Array<NotificationResponse?> = arrayOfNulls(size)
        }

        /**
         * Rows match on id alone, and contents compare all five properties through data class
         * equals, so a new status on the same id redraws that row.
         */
        val diffUtil: DiffUtil.ItemCallback<NotificationResponse> =
            object : DiffUtil.ItemCallback<NotificationResponse>() {
                override fun areItemsTheSame(
                    oldItem: NotificationResponse,
                    newItem: NotificationResponse,
                ) = oldItem.id == newItem.id

                override fun areContentsTheSame(
                    oldItem: NotificationResponse,
                    newItem: NotificationResponse,
                ) = oldItem == newItem
            }
    }

}
