/*
 * Holds the search tab's screen state as one immutable snapshot, whose defaults pick the first
 * pickup option and first filter from HomeTabSearchFragment's lists.
 */
package be.weltedex.feature.home.tabSearch.searchResultList

import be.weltedex.data.model.PlaceAutocomplete
import be.weltedex.data.model.options.FilterOptions
import be.weltedex.data.model.options.PickUpOptions
import be.weltedex.data.model.response.CategoryResponse
import be.weltedex.data.model.response.Restaurant

/**
 * The nullable Boolean flags start as null, which tells "not reported yet" apart from false;
 * copy() is shallow, so both mutable lists stay shared between copies.
 */
data class HomeTabSearchState (
    val loading: Boolean = false,
    val optionsSelected: PickUpOptions = HomeTabSearchFragment.pickUpOptions[0],
    val filterSelected: FilterOptions = HomeTabSearchFragment.PICK_UP[0],
    val filters: List<FilterOptions> = HomeTabSearchFragment.PICK_UP,
    val fetchLocationComplete: Boolean? = null,
    val fetchLocationSuccess: Boolean? = null,
    val address: PlaceAutocomplete? = null,
    val fetchDataSuccess: Boolean = false,
    val fetchDataComplete: Boolean? = null,
    val lstRestaurant: MutableList<Restaurant>? = null,
    val lstCategorise: MutableList<CategoryResponse>? = null
)
