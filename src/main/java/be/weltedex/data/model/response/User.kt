/*
 * Holds a user record that kotlinx.serialization decodes from JSON and Android can pass between
 * components as a Parcelable.
 */
package be.weltedex.data.model.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so JSON that leaves out a key still decodes. Only firstName,
 * lastName and genderDisplay use different JSON keys; the rest match their property names.
 */
@Parcelize
@Serializable
data class User(
    val id : Long? = null,
    val name : String? = null,
    @SerialName("first_name") val firstName : String? = null,
    @SerialName("last_name") val lastName : String? = null,
    val email : String? = null,
    val description : String? = null,
    val gsm : String? = null,
    val username : String? = null,
    val birthday : String? = null,
    val gender : Int? = null,
    @SerialName("gender_display") val genderDisplay : String? = null,
    val photo : String? = null,
    val address : String? = null,
    val token : String? = null,
    val lng : Double? = null,
    val lat : Double? = null,
    val locale : String? = null
) : Parcelable
