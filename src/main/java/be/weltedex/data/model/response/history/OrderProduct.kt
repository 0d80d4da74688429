/*
 * Holds one product line of an order-history response: kotlinx.serialization fills it from JSON,
 * with snake_case keys mapped through SerialName, and every field defaults to null so absent keys
 * still decode. For Android, writeToParcel flattens it and CREATOR.createFromParcel rebuilds it;
 * both must walk the fields in the same order with the same markers. The nested Product and each
 * OrderOptions entry go through their own writeToParcel and CREATOR.
 */
package be.weltedex.data.model.response.history

import android.os.Parcel
import android.os.Parcelable
import be.weltedex.data.model.response.product.Product
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Representing the product of an order.
 */
@Serializable
data class OrderProduct(
  @SerialName("product_id")
  val productID: Long? = null,
  val product: Product? = null,
  val price: String? = null,
  val quantity: Int? = null,
  @SerialName("total_price")
  val totalPrice: Double? = null,
  val paid: Boolean? = null,
  val subtotal: Double? = null,
  @SerialName("coupon_discount")
  val couponDiscount: Double? = null,
  val options: List<OrderOptions>? = null
) : Parcelable {

  // Each nullable field is preceded by a 1/0 presence marker
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Field order here is a contract with createFromParcel; inserting or reordering a field on one
    // side only shifts every later read.
    with(parcel) {
      if (productID != null) {
        writeInt(1)
        writeLong(productID)
      } else
        writeInt(0)
      if (product != null) {
        writeInt(1)
        product.writeToParcel(parcel, 0)
      } else
        writeInt(0)
      // Price has no presence marker because writeString already records null and readString gives
      // it back.
      writeString(price)
      if (quantity != null) {
        writeInt(1)
        writeInt(quantity)
      } else
        writeInt(0)
      if (totalPrice != null) {
        writeInt(1)
        writeDouble(totalPrice)
      } else
        writeInt(0)
      if (paid != null) {
        writeInt(1)
        // The Boolean is stored as an int, so a non-null paid costs two ints, for example 1 then 0
        // for false.
        writeInt(if (paid) 1 else 0)
      } else
        writeInt(0)
      if (subtotal != null) {
        writeInt(1)
        writeDouble(subtotal)
      } else
        writeInt(0)
      if (couponDiscount != null) {
        writeInt(1)
        writeDouble(couponDiscount)
      } else
        writeInt(0)
      if (options != null) {
        writeInt(1)
        // The count precedes the elements so the reader knows how many OrderOptions to rebuild.
        writeInt(options.size)
        options.forEach { it.writeToParcel(this, 0) }
      } else
        writeInt(0)
    }
  }

  override fun describeContents() = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<OrderProduct> = object : Parcelable.Creator<OrderProduct> {
      override fun createFromParcel(parcel: Parcel): OrderProduct {
        val productId = if (parcel.readInt() != 0) parcel.readLong() else null
        val product = if (parcel.readInt() != 0) {
          Product.CREATOR.createFromParcel(parcel)
        } else null
        val price = parcel.readString()
        val quantity = if (parcel.readInt() != 0) parcel.readInt() else null
        val totalPrice = if (parcel.readInt() != 0) parcel.readDouble() else null
        // Decodes the two-int form of paid, where any nonzero second int means true.
        val paid = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
        val subtotal = if (parcel.readInt() != 0) parcel.readDouble() else null
        val couponDiscount = if (parcel.readInt() != 0) parcel.readDouble() else null
        val options = if (parcel.readInt() != 0) {
          val size = parcel.readInt()
          val list = ArrayList<OrderOptions>(size)
          for (i in 0 until size) {
            list.add(OrderOptions.CREATOR.createFromParcel(parcel))
          }
          list
        } else null
        // Arguments are positional and must follow the constructor's parameter order.
        return OrderProduct(
          productId,
          product,
          price,
          quantity,
          totalPrice,
          paid,
          subtotal,
          couponDiscount,
          options
        )
      }

      // Required by Parcelable.Creator to build typed arrays of empty slots.
      override fun newArray(size: Int): Array<OrderProduct?> {
        return arrayOfNulls(size)
      }
    }
  }
}
