package be.weltedex.feature.updateProfile

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import be.weltedex.data.model.response.Gender

/**
 * The gender drop-down of the profile: every choice stays listed whatever the field shows, and the
 * profile's gender is the selected one.
 */
class GenderUpAdapter(context: Context, private val items: ArrayList<Gender>) :
    ArrayAdapter<Gender>(context, android.R.layout.simple_list_item_1, items) {

    fun setGenderSelected(gender: Int) {
        items.forEach { it.isSelected = it.id == gender }
        notifyDataSetChanged()
    }

    private val allFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?) = FilterResults().apply {
            values = items
            count = items.size
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            notifyDataSetChanged()
        }
    }

    override fun getFilter(): Filter = allFilter
}
