/*
 * Immutable state for the home search screen. It holds a loading flag, the result items, and flags
 * plus the place returned by a location-detail fetch.
 */
package be.weltedex.feature.homeSearch

import be.weltedex.data.model.HomeSearchItem
import be.weltedex.data.model.PlaceAutocomplete

data class HomeSearchState(
    val isLoading: Boolean = false,

    val data: List<HomeSearchItem> = listOf(),

    val fetchLocationDetail: Boolean = false,
    val fetchLocationDetailComplete: Boolean = false,
    val locationDetail: PlaceAutocomplete? = null,

    )
