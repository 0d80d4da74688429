/*
 * Holds a product's VAT rates for each order mode, read from snake_case JSON and passed between
 * Android components as a Parcelable.
 */
package be.weltedex.data.model.response.product

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any rate missing from the JSON defaults to zero, and a missing id, name or country becomes null.
 */
@Serializable
@Parcelize
data class Vat(
    val id: Long? = null,
    val name: String? = null,
    @SerialName("in_house")
    val inHouse: Double = .0,
    @SerialName("take_out")
    val takeOut: Double = .0,
    val delivery: Double = .0,
    @SerialName("country_id")
    val countryID: Long? = null
) : Parcelable
