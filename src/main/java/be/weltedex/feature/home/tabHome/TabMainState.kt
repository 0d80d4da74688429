/*
 * Holds the home tab's screen state as an immutable value that the view model replaces with
 * copies. Shimmer starts visible, and the default place stays until it is replaced.
 */
package be.weltedex.feature.home.tabHome

import be.weltedex.data.model.PlaceAutocomplete
import be.weltedex.data.model.response.TabHomeGroup

data class TabMainState(
    val loading: Boolean = false,
    val shimmerVisible: Boolean = true,
    val isLogin: Boolean = false,
    val placeSearch: PlaceAutocomplete = PlaceAutocomplete(
        fullText = "Limburgplein 1, 3500 Hasselt",
        latitude = 50.927982,
        longitude = 5.338541,
    ),
    val notRestaurant: Boolean = false,
    val restaurants: List<TabHomeGroup> = listOf()
)
