/*
 * The list passed in is the ArrayAdapter's own backing data, so callers change the predictions by
 * changing that list. The filter hands the list back untouched and only triggers a redraw, and
 * each row shows an item's fullText.
 */
package be.weltedex.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import be.weltedex.R
import be.weltedex.data.model.PlaceAutocomplete
import be.weltedex.databinding.ItemAutoSearchPlaceBinding

/**
 * Drop-down of place predictions. The predictions already match the query, so the filter keeps
 * them all; picking one puts its full text in the field.
 */
class AutocompletePlaceAdapter(context: Context, private val places: MutableList<PlaceAutocomplete>) :
    ArrayAdapter<PlaceAutocomplete>(context, R.layout.item_auto_search_place, places) {

    /**
     * Rebinds convertView when one is given, so recycled rows are not inflated again; a missing
     * item shows empty text.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = convertView?.let { ItemAutoSearchPlaceBinding.bind(it) }
            ?: ItemAutoSearchPlaceBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.textAddress.text = getItem(position)?.fullText.orEmpty()
        return binding.root
    }

    private val placeFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?) = FilterResults().apply {
            // Every prediction passes whatever the constraint, including null or empty text.
            values = places
            count = places.size
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            notifyDataSetChanged()
        }

        // AutoCompleteTextView writes this string into the field when a row is picked; anything
        // that is not a PlaceAutocomplete gives empty text.
        override fun convertResultToString(resultValue: Any?): CharSequence =
            (resultValue as? PlaceAutocomplete)?.fullText.orEmpty()
    }

    override fun getFilter(): Filter = placeFilter
}
