/*
 * Holds a workspace's preference settings, decoded from JSON through the @SerialName keys and
 * passed between Android components as a Parcelable. writeToParcel writes the fields in
 * declaration order, and the private parcel constructor reads them back in exactly that order, so
 * any added, removed or reordered field must change in both places. Each nullable number or
 * boolean is written with a presence flag; the two timestamp strings are written without one.
 * CREATOR is the entry point the framework uses to rebuild an instance.
 */
package be.weltedex.data.model.response.workspace

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When a key is missing from the JSON, the two min-time and two day-order fields become 0 and the
 * rest become null. An explicit JSON null still gives null.
 */
@Serializable
data class WorkspacePreferenceSettings(
	@SerialName("id") val id: Int? = null,
	@SerialName("created_at") val createdAt: String? = null,
	@SerialName("updated_at") val updatedAt: String? = null,
	@SerialName("takeout_min_time") val takeoutMinTime: Long? = 0,
	@SerialName("takeout_day_order") val takeoutDayOrder: Int? = 0,
	@SerialName("delivery_min_time") val deliveryMinTime: Long? = 0,
	@SerialName("delivery_day_order") val deliveryDayOrder: Int? = 0,
	@SerialName("mins_before_notify") val minsBeforeNotify: Int? = null,
	@SerialName("use_sms_whatsapp") val useSmsWhatsapp: Boolean? = null,
	@SerialName("use_email") val useEmail: Boolean? = null,
	@SerialName("receive_notify") val receiveNotify: Boolean? = null,
	@SerialName("sound_notify") val soundNotify: Boolean? = null,
	@SerialName("option_id") val optionId: Int? = null
) : Parcelable {
	// Each nullable value is preceded by a presence flag (1 = present, 0 = null)
	private constructor(parcel: Parcel) : this(
		if (parcel.readInt() != 0) parcel.readInt() else null,
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() != 0) parcel.readLong() else null,
		if (parcel.readInt() != 0) parcel.readInt() else null,
		if (parcel.readInt() != 0) parcel.readLong() else null,
		if (parcel.readInt() != 0) parcel.readInt() else null,
		if (parcel.readInt() != 0) parcel.readInt() else null,
		if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
		if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
		if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
		if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
		if (parcel.readInt() != 0) parcel.readInt() else null
	) {
	}

	/**
	 * The record length varies with nulls: id = 5 writes 1 then 5, while a null id writes only 0.
	 * The reader must therefore test the flag before reading a value.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (id != null) {
			parcel.writeInt(1)
			parcel.writeInt(this.id)
		} else {
			parcel.writeInt(0)
		}
		// writeString accepts null and readString returns it, so the timestamps need no presence
		// flag.
		parcel.writeString(createdAt)
		parcel.writeString(updatedAt)
		if (takeoutMinTime != null) {
			parcel.writeInt(1)
			parcel.writeLong(this.takeoutMinTime)
		} else {
			parcel.writeInt(0)
		}
		if (takeoutDayOrder != null) {
			parcel.writeInt(1)
			parcel.writeInt(this.takeoutDayOrder)
		} else {
			parcel.writeInt(0)
		}
		if (deliveryMinTime != null) {
			parcel.writeInt(1)
			parcel.writeLong(this.deliveryMinTime)
		} else {
			parcel.writeInt(0)
		}
		if (deliveryDayOrder != null) {
			parcel.writeInt(1)
			parcel.writeInt(this.deliveryDayOrder)
		} else {
			parcel.writeInt(0)
		}
		if (minsBeforeNotify != null) {
			parcel.writeInt(1)
			parcel.writeInt(this.minsBeforeNotify)
		} else {
			parcel.writeInt(0)
		}
		if (useSmsWhatsapp != null) {
			parcel.writeInt(1)
			// true is written as 1,1, false as 1,0 and null as 0; the constructor turns the second
			// int back into a Boolean with != 0.
			parcel.writeInt(if (this.useSmsWhatsapp == true) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
		if (useEmail != null) {
			parcel.writeInt(1)
			parcel.writeInt(if (this.useEmail == true) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
		if (receiveNotify != null) {
			parcel.writeInt(1)
			parcel.writeInt(if (this.receiveNotify == true) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
		if (soundNotify != null) {
			parcel.writeInt(1)
			parcel.writeInt(if (this.soundNotify == true) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
		if (optionId != null) {
			parcel.writeInt(1)
			parcel.writeInt(this.optionId)
		} else {
			parcel.writeInt(0)
		}
	}

	/**
	 * 0 says the parcel carries no file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<WorkspacePreferenceSettings> {
		override fun createFromParcel(parcel: Parcel): WorkspacePreferenceSettings {
			return WorkspacePreferenceSettings(parcel)
		}

		override fun newArray(size: Int): Array<WorkspacePreferenceSettings?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<WorkspacePreferenceSettings> = Creator()
	}
}
