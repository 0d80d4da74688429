package be.weltedex.data.model

import android.location.Address
import com.google.android.libraries.places.api.model.Place

/**
 * Null input gives null; the title keeps only the first address line.
 */
fun Address?.toPlaceAutocomplete(): PlaceAutocomplete? {
    return if (this != null) {
        PlaceAutocomplete(
            title = getAddressLine(0),
            latitude = latitude,
            longitude = longitude
        )
    } else {
        null
    }
}

fun Place?.toPlaceAutocomplete(): PlaceAutocomplete? {
    return if (this != null) {
        // A place without coordinates gets 0.0, 0.0, which cannot be told apart from a real point
        // there.
        PlaceAutocomplete(
            title = address,
            latitude = latLng?.latitude ?: 0.0,
            longitude = latLng?.longitude ?: 0.0
        )
    } else {
        null
    }
}

fun SearchAddress?.toPlaceAutocomplete(): PlaceAutocomplete? {
    return if (this != null) {
        PlaceAutocomplete(
            title = this.address,
            latitude = this.latitude,
            longitude = this.longitude
        )
    } else {
        null
    }
}
