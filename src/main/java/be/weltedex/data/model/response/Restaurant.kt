/*
 * Models a restaurant decoded from JSON with kotlinx.serialization, with snake_case keys mapped
 * through SerialName, and passes it between Android components through a hand-written Parcelable
 * implementation. writeToParcel and CREATOR.createFromParcel must visit the fields in exactly the
 * same order and with the same markers, because a Parcel is a flat stream with no field names.
 * Adding or reordering a property therefore means changing both methods together. Small helpers
 * derive a map position, a distance in kilometres and a joined category label. The companion's
 * diff callback lets RecyclerView adapters compare restaurants by id and by full content.
 */
package be.weltedex.data.model.response

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import be.weltedex.data.model.ListType
import be.weltedex.data.model.response.cart.HolidayTime
import be.weltedex.data.model.response.workspace.WorkspaceDelivery
import be.weltedex.data.model.response.workspace.WorkspacePreferenceSettings
import be.weltedex.data.model.response.workspace.WorkspaceSettingGenerals
import com.blankj.utilcode.util.LogUtils
import com.google.android.gms.maps.model.LatLng
import java.time.LocalDateTime
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON object missing any key still decodes. id falls back to
 * NO_ID and the counters and type fall back to 0. distance defaults to 0.0 rather than null, so an
 * absent distance reads as zero metres.
 */
@Serializable
data class Restaurant(
    val id: Long = NO_ID,
    val name: String? = null,
    val gsm: String? = null,
    val address: String? = null,
    @SerialName("address_line_1")
    val addressLine1: String? = null,
    @SerialName("address_line_2")
    val addressLine2: String? = null,
    val email: String? = null,
    @SerialName("country_id")
    val countryID: Long? = null,
    val country: Country? = null,
    val lat: Double? = null,
    val lng: Double? = null,
    @SerialName("is_online")
    val isOnline: Boolean? = null,
    @SerialName("is_open")
    val isOpen: Boolean? = null,
    @SerialName("is_test_mode")
    val isTestMode: Boolean? = null,
    val distance: Double? = 0.0,
    @SerialName("gallery")
    val galleries: MutableList<GalleryResponse>? = null,
    @SerialName("api_gallery")
    val appGalleries: MutableList<GalleryResponse>? = null,
    @SerialName("setting_generals") val settingGenerals: WorkspaceSettingGenerals? = null,
    @SerialName("setting_preference") val settingPreference: WorkspacePreferenceSettings? = null,
    @SerialName("setting_delivery_conditions") val settingDeliveryConditions: MutableList<WorkspaceDelivery>? = null,
    val photo: String? = null,
    @SerialName("latest_order")
    val latestOrder: LatestOrder? = null,
    @SerialName("total_favorite")
    val totalFavorite: Int = 0,
    @SerialName("favoriet_friet")
    val favorietFriet: Boolean? = null,
    @SerialName("kokette_kroket")
    val koketteKroket: Boolean? = null,
    val categories: List<CategoryResponse>? = null,
    val extras: List<Extra>? = null,
    val holidays: List<HolidayTime>? = null,
    @ListType val type: Int = 0
) : Parcelable {

    /**
     * Check whether we have all information about the location
     */
    fun isExistLocation(): Boolean = (lat != null && lng != null)

    /**
     * Get location
     */
    fun getLocation(): LatLng? =
        if (isExistLocation()) {
            // isExistLocation has just checked both coordinates, so the non-null assertions hold
            // here. A restaurant with only one coordinate yields null, not a partial position.
            LatLng(
                lat!!,
                lng!!
            )
        } else null

    /**
     * Convert meters to km
     * @return Double
     */
    fun convertDistanceToKm(): Double {
        // A null distance yields 0.0. Otherwise the metres are divided by 1000, so 2500.0 becomes
        // 2.5.
        return try {
            (distance?.div(1000) ?: 0.0)
        } catch (numberFormatEx: NumberFormatException) {
            LogUtils.e("cannot convert km", numberFormatEx)
            0.0
        }
    }

    /**
     * Get all category names by join multi categories
     */
    fun belongToCategories(): String {
        // Null categories give an empty string. Otherwise the names are joined with a comma and a
        // space, so names Frituur and Snacks give "Frituur, Snacks".
        return this.categories?.map { categoryResponse ->
            categoryResponse.name
        }?.joinToString(separator = ", ") ?: ""
    }

    private fun isInAvailableTimeSlot() {
        LocalDateTime.now()
    }

    // No file descriptors are written, so the content flags are zero.
    override fun describeContents(): Int = 0

    // Each nullable non-string field is written as an int marker, 1 when present and 0 when null,
    // followed by the value only when present. Strings go straight in because writeString records
    // null itself.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(id)
            writeString(name)
            writeString(gsm)
            writeString(address)
            writeString(addressLine1)
            writeString(addressLine2)
            writeString(email)
            if (countryID != null) {
                writeInt(1)
                writeLong(countryID)
            } else writeInt(0)
            if (country != null) {
                writeInt(1)
                // Nested objects write themselves inline after the marker, so the reader must call
                // the matching CREATOR at exactly this point in the stream.
                country.writeToParcel(this, 0)
            } else writeInt(0)
            if (lat != null) {
                writeInt(1)
                writeDouble(lat)
            } else writeInt(0)
            if (lng != null) {
                writeInt(1)
                writeDouble(lng)
            } else writeInt(0)
            // A nullable Boolean takes two ints: the presence marker, then 1 for true or 0 for
            // false. True is written as 1,1, false as 1,0, and null as a single 0.
            if (isOnline != null) {
                writeInt(1)
                if (isOnline) writeInt(1) else writeInt(0)
            } else writeInt(0)
            if (isOpen != null) {
                writeInt(1)
                if (isOpen) writeInt(1) else writeInt(0)
            } else writeInt(0)
            if (isTestMode != null) {
                writeInt(1)
                if (isTestMode) writeInt(1) else writeInt(0)
            } else writeInt(0)
            if (distance != null) {
                writeInt(1)
                writeDouble(distance)
            } else writeInt(0)
            // Lists write the presence marker, then the element count, then each element's own
            // parcel form. The reader uses the count to know how many items to pull back.
            if (galleries != null) {
                writeInt(1)
                writeInt(galleries.size)
                galleries.forEach { gallery ->
                    gallery.writeToParcel(this, 0)
                }
            } else writeInt(0)
            if (appGalleries != null) {
                writeInt(1)
                writeInt(appGalleries.size)
                appGalleries.forEach { gallery ->
                    gallery.writeToParcel(this, 0)
                }
            } else writeInt(0)
            if (settingGenerals != null) {
                writeInt(1)
                settingGenerals.writeToParcel(this, 0)
            } else writeInt(0)
            if (settingPreference != null) {
                writeInt(1)
                settingPreference.writeToParcel(this, 0)
            } else writeInt(0)
            if (settingDeliveryConditions != null) {
                writeInt(1)
                writeInt(settingDeliveryConditions.size)
                settingDeliveryConditions.forEach { workspaceDelivery ->
                    workspaceDelivery.writeToParcel(this, 0)
                }
            } else writeInt(0)
            writeString(photo)
            if (latestOrder != null) {
                writeInt(1)
                latestOrder.writeToParcel(this, 0)
            } else writeInt(0)
            // totalFavorite is non-null, so it goes in without a marker, and the reader takes it
            // as a plain int in the same slot.
            writeInt(totalFavorite)
            if (favorietFriet != null) {
                writeInt(1)
                writeInt(if (favorietFriet) 1 else 0)
            } else writeInt(0)
            if (koketteKroket != null) {
                writeInt(1)
                writeInt(if (koketteKroket) 1 else 0)
            } else writeInt(0)
            if (categories != null) {
                writeInt(1)
                writeInt(categories.size)
                categories.forEach { categoryResponse ->
                    categoryResponse.writeToParcel(this, 0)
                }
            } else writeInt(0)
            if (extras != null) {
                writeInt(1)
                writeInt(extras.size)
                extras.forEach { extra ->
                    extra.writeToParcel(this, 0)
                }
            } else writeInt(0)
            // holidays uses the platform typed-list format instead of the marker scheme: -1 for a
            // null list, otherwise the count and then the items. createTypedArrayList reads this
            // format back.
            writeTypedList(holidays)
            // type is written last and read last. Any new field must take matching positions in
            // both methods, or every later read is shifted.
            writeInt(type)
        }
    }

    companion object {
        /**
         * Sentinel id used when the JSON carries no id.
         */
        const val NO_ID = -1L

        val diff = object : DiffUtil.ItemCallback<Restaurant>() {
            // Items count as the same restaurant when their ids match. Two restaurants that both
            // carry NO_ID are therefore treated as the same item.
            override fun areItemsTheSame(
                oldItem: Restaurant,
                newItem: Restaurant
            ): Boolean =
                oldItem.id == newItem.id

            // Contents are compared through the data class equals, which checks every constructor
            // property, including the lists element by element. Any changed field therefore
            // triggers a rebind.
            override fun areContentsTheSame(
                oldItem: Restaurant,
                newItem: Restaurant
            ): Boolean =
                oldItem == newItem
        }

        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it by name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Restaurant> {
            // Reads in the exact order writeToParcel wrote. Each readInt() != 0 consumes a
            // presence marker before deciding whether to read the value. Kotlin evaluates named
            // arguments in the order they appear at the call site, which keeps this sequence
            // aligned with the writer.
            override fun createFromParcel(`in`: Parcel): Restaurant =
                Restaurant(
                    id = `in`.readLong(),
                    name = `in`.readString(),
                    gsm = `in`.readString(),
                    address = `in`.readString(),
                    addressLine1 = `in`.readString(),
                    addressLine2 = `in`.readString(),
                    email = `in`.readString(),
                    countryID = if (`in`.readInt() != 0) `in`.readLong() else null,
                    country = if (`in`.readInt() != 0) Country.CREATOR.createFromParcel(`in`) else null,
                    lat = if (`in`.readInt() != 0) `in`.readDouble() else null,
                    lng = if (`in`.readInt() != 0) `in`.readDouble() else null,
                    isOnline = if (`in`.readInt() != 0) (`in`.readInt() != 0) else null,
                    isOpen = if (`in`.readInt() != 0) (`in`.readInt() != 0) else null,
                    isTestMode = if (`in`.readInt() != 0) (`in`.readInt() != 0) else null,
                    distance = if (`in`.readInt() != 0) `in`.readDouble() else null,
                    galleries = if (`in`.readInt() != 0) {
                        // The element count written by writeToParcel drives the loop. A count of 3
                        // reads three GalleryResponse objects, and a count of 0 gives an empty
                        // list rather than null.
                        val size = `in`.readInt()
                        val tmpGalleries = mutableListOf<GalleryResponse>()
                        var temp = size
                        while (temp != 0) {
                            tmpGalleries.add(GalleryResponse.CREATOR.createFromParcel(`in`))
                            temp--
                        }
                        tmpGalleries
                    } else null,
                    appGalleries = if (`in`.readInt() != 0) {
                        // appGalleries repeats the count-then-items pattern in its own slot,
                        // directly after galleries.
                        val size = `in`.readInt()
                        val tmpGalleries = mutableListOf<GalleryResponse>()
                        var temp = size
                        while (temp != 0) {
                            tmpGalleries.add(GalleryResponse.CREATOR.createFromParcel(`in`))
                            temp--
                        }
                        tmpGalleries
                    } else null,
                    settingGenerals =
                    if (`in`.readInt() != 0) parcelableCreator<WorkspaceSettingGenerals>().createFromParcel(
                        `in`
                    ) else null,
                    settingPreference =
                    if (`in`.readInt() != 0) WorkspacePreferenceSettings.CREATOR.createFromParcel(
                        `in`
                    ) else null,
                    settingDeliveryConditions =
                    if (`in`.readInt() != 0) {
                        // Delivery conditions follow the same pattern: the count first, then each
                        // WorkspaceDelivery from its own creator.
                        val size = `in`.readInt()
                        val tmpList = mutableListOf<WorkspaceDelivery>()
                        var temp = size
                        while (temp != 0) {
                            tmpList.add(WorkspaceDelivery.CREATOR.createFromParcel(`in`))
                            temp--
                        }
                        tmpList
                    } else null,
                    photo = `in`.readString(),
                    latestOrder = if (`in`.readInt() != 0) parcelableCreator<LatestOrder>().createFromParcel(`in`) else null,
                    totalFavorite = `in`.readInt(),
                    favorietFriet = if (`in`.readInt() != 0) (`in`.readInt() != 0) else null,
                    koketteKroket = if (`in`.readInt() != 0) (`in`.readInt() != 0) else null,
                    categories =
                    if (`in`.readInt() != 0) {
                        // Categories come back in the order they were written, which keeps
                        // belongToCategories producing the same label after a round trip.
                        val size = `in`.readInt()
                        val tmpCategories = mutableListOf<CategoryResponse>()
                        var temp = size
                        while (temp != 0) {
                            tmpCategories.add(CategoryResponse.CREATOR.createFromParcel(`in`))
                            temp--
                        }
                        tmpCategories
                    } else null,
                    extras =
                    if (`in`.readInt() != 0) {
                        val size = `in`.readInt()
                        val tmpExtra = mutableListOf<Extra>()
                        var temp = size
                        while (temp != 0) {
                            // parcelableCreator looks up the Parcelize-generated creator for
                            // Extra, which matches the way each element wrote itself.
                            tmpExtra.add(parcelableCreator<Extra>().createFromParcel(`in`))
                            temp--
                        }
                        tmpExtra
                    } else null,
                    holidays = `in`.createTypedArrayList(parcelableCreator<HolidayTime>()),
                    type = `in`.readInt()
                )

            // The platform calls this to size arrays when it unparcels collections of restaurants.
            override fun newArray(size: Int): Array<Restaurant?> =
                arrayOfNulls(size)
        }
    }
}
