/*
 * Decodes a JSON object whose snake_case keys map onto these properties, with absent keys
 * defaulting to null or 0.0, and lets the result be passed through an Android Parcel. The Parcel
 * constructor reads values in exactly the order writeToParcel writes them. Each nullable value is
 * preceded by an int flag, 0 for null and 1 for present, so a change on one side must be mirrored
 * on the other.
 */
package be.weltedex.data.model.response.workspace

import android.os.Parcel
import android.os.Parcelable
import be.weltedex.data.model.response.Restaurant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WorkspaceDelivery(
	val id : Long? = null,
	@SerialName("area_start") val areaStart : Double = 0.0,
	@SerialName("area_end") val areaEnd : Double = 0.0,
	@SerialName("price_min") val priceMin : Double = 0.0,
	@SerialName("price") val price : Double = 0.0,
	@SerialName("free") val free : Double = 0.0,
	@SerialName("delivery_min_time") val deliveryMinTime : Int? = null,
	@SerialName("workspace_id") val workspaceID : Long? = null,
	val workspace : Restaurant? = null
) : Parcelable {
	/**
	 * A missing or extra read here shifts every later value and corrupts the object.
	 */
	constructor(source: Parcel) : this(
		if (source.readInt() == 0) null else source.readLong(),
		source.readDouble(),
		source.readDouble(),
		source.readDouble(),
		source.readDouble(),
		source.readDouble(),
		if (source.readInt() == 0) null else source.readInt(),
		if (source.readInt() == 0) null else source.readLong(),
		if (source.readInt() == 0) null else Restaurant.CREATOR.createFromParcel(source) as Restaurant
	)

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		id.let {
			if (it == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeLong(it)
			}
		}
		writeDouble(areaStart)
		writeDouble(areaEnd)
		writeDouble(priceMin)
		writeDouble(price)
		writeDouble(free)
		deliveryMinTime.let {
			if (it == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(it)
			}
		}
		workspaceID.let {
			if (it == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeLong(it)
			}
		}
		workspace.let {
			if (it == null) {
				writeInt(0)
			} else {
				writeInt(1)
				// The nested restaurant is written inline with flags 0 and is read back through
				// Restaurant.CREATOR.
				it.writeToParcel(this, 0)
			}
		}
	}

	companion object {
	    @JvmField
	    val CREATOR: Parcelable.Creator<WorkspaceDelivery> =
			object: Parcelable.Creator<WorkspaceDelivery> {
				override fun createFromParcel(source: Parcel): WorkspaceDelivery =
					WorkspaceDelivery(source)

				// Returns an array of the requested size filled with nulls.
				override fun newArray(size: Int) = Array<WorkspaceDelivery?>(size) {
					null
				}
			}
	}
}
