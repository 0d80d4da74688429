/*
 * Models one geocoder result that kotlinx.serialization decodes from JSON, mapping snake_case keys
 * to properties, and that is passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel are a matched pair. Fields go in the fixed order address components,
 * formatted address, geometry, place id, plus code, types. Each nullable object is preceded by an
 * int flag of 1 or 0. Any change to one side must be mirrored in the other, or later reads will
 * misalign.
 */
package be.weltedex.data.model.geocoder

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so JSON that lacks any key still decodes.
 */
@Serializable
data class Result (
  @SerialName("address_components")
  val addressComponents: List<AddressComponent>? = null,
  @SerialName("formatted_address")
  val formattedAddress: String? = null,
  val geometry: Geometry? = null,
  @SerialName("place_id")
  val placeId: String? = null,
  @SerialName("plus_code")
  val plusCode: PlusCode? = null,
  val types: List<String>? = null
): Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The 1/0 flag lets the reader restore null separately from an empty list; a list of two
    // components writes 1, then 2, then each component's own fields.
    if (addressComponents != null) {
      parcel.writeInt(1)
      parcel.writeInt(addressComponents.size)
      addressComponents.forEach { it.writeToParcel(parcel, 0) }
    } else {
      parcel.writeInt(0)
    }

    // Parcel strings carry their own null marker, so no flag is written here.
    parcel.writeString(formattedAddress)

    if (geometry != null) {
      parcel.writeInt(1)
      geometry.writeToParcel(parcel, 0)
    } else {
      parcel.writeInt(0)
    }

    parcel.writeString(placeId)

    if (plusCode != null) {
      parcel.writeInt(1)
      plusCode.writeToParcel(parcel, 0)
    } else {
      parcel.writeInt(0)
    }

    // writeStringList accepts null, and createStringArrayList in the reader returns null for it.
    parcel.writeStringList(types)
  }

  class Creator : Parcelable.Creator<Result> {
    override fun createFromParcel(parcel: Parcel): Result {
      // Values must be consumed in exactly the order writeToParcel produced them.
      val addressComponents = if (parcel.readInt() != 0) {
        val addressComponentsSize = parcel.readInt()
        val addressComponentsList: MutableList<AddressComponent> =
          mutableListOf<AddressComponent>()
        repeat(addressComponentsSize) {
          addressComponentsList.add(AddressComponent.CREATOR.createFromParcel(parcel))
        }
        addressComponentsList
      } else {
        null
      }

      val formattedAddress = parcel.readString()

      val geometry = if (parcel.readInt() != 0) {
        Geometry.CREATOR.createFromParcel(parcel)
      } else {
        null
      }

      val placeId = parcel.readString()

      val plusCode = if (parcel.readInt() != 0) {
        // parcelableCreator looks up PlusCode's creator instead of naming a CREATOR field, but it
        // still consumes the bytes that PlusCode.writeToParcel wrote.
        parcelableCreator<PlusCode>().createFromParcel(parcel)
      } else {
        null
      }

      val types = parcel.createStringArrayList()

      return Result(
        addressComponents = addressComponents,
        formattedAddress = formattedAddress,
        geometry = geometry,
        placeId = placeId,
        plusCode = plusCode,
        types = types
      )
    }

    override fun newArray(size: Int): Array<Result?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    /**
     * JvmField exposes CREATOR as a static field, which Android looks up by reflection when
     * unparceling.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<Result> = Creator()
  }
}
