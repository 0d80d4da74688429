package be.weltedex.feature.homeSearch

import android.view.View
import be.weltedex.R
import be.weltedex.coreSDK.base.BaseListAdapter
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.data.model.HomeSearchItem
import be.weltedex.data.model.PlaceAutocomplete
import be.weltedex.databinding.ItemHomeSearchTitleBinding

/**
 * The address search list: a row per HomeSearchItem (current location, recent places, the user's
 * address) with its places below it in a ChildSearchAdapter. Recent places can be cleared; the
 * other places can take a house number. A row that is a place itself (all but the recent-places
 * header) is tapped as that place; the first row is the current location.
 */
class HomeSearchAdapter(
    private val itemClickListener: (PlaceAutocomplete, ChildSearchAdapter, Int) -> Unit,
    private val closeListener: (PlaceAutocomplete, Int) -> Unit,
    private val appendListener: (PlaceAutocomplete, String) -> Unit
) : BaseListAdapter<HomeSearchItem>(HomeSearchItem.diffUtil, R.layout.item_home_search_title) {

    /** The typed text, shown in bold in the places. */
    var textFilter: String = ""

    override fun bindData(view: View, data: HomeSearchItem, position: Int) {
        ItemHomeSearchTitleBinding.bind(view).apply {
            homeSearchIcon.setImageResource(data.icon)
            homeSearchText.text = data.text
            divider.setVisibility(data.divider)
            val children = ChildSearchAdapter(
                textFilter, visibleClear = data.clear, showHouseNumber = !data.clear,
                itemClickListener, closeListener, appendListener
            )
            listChildren.adapter = children
            children.submitList(data.children)
            root.setOnClickListener(if (data.clear) null else View.OnClickListener {
                val place = PlaceAutocomplete(
                    fullText = data.address ?: data.text, latitude = data.latitude,
                    longitude = data.longitude, isCurrentLocation = position == 0
                )
                itemClickListener(place, children, position)
            })
        }
    }
}
