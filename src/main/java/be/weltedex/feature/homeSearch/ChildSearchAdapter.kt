/*
 * Binds place autocomplete suggestions into list rows and bolds the first case-insensitive match
 * of the filter text. When showHouseNumber is set, a row that is not a street number shows a
 * house-number field and reports entered numbers through onSearchHouseNumber, and its text is not
 * clickable. Every other row forwards taps on its text to onClickListener, along with the adapter
 * and position. itemSelected marks at most one item as selected and redraws the list, so the
 * checkmarks follow the chosen row.
 */
package be.weltedex.feature.homeSearch

import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import be.weltedex.R
import be.weltedex.coreSDK.base.BaseListAdapter
import be.weltedex.coreSDK.extensions.gone
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.coreSDK.extensions.visible
import be.weltedex.data.model.PlaceAutocomplete
import be.weltedex.databinding.ItemHomeSearchBinding
import java.util.Locale

class ChildSearchAdapter(
    private val textFilter: String,
    private val visibleClear: Boolean = false,
    private val showHouseNumber: Boolean = false,
    private val onClickListener: (PlaceAutocomplete, ChildSearchAdapter, Int) -> Unit,
    private val onTapClearListener: (PlaceAutocomplete, Int) -> Unit,
    private val onSearchHouseNumber: (PlaceAutocomplete, String) -> Unit
) : BaseListAdapter<PlaceAutocomplete>(
    PlaceAutocomplete.diff,
    R.layout.item_home_search
) {
    /**
     * Listeners are reassigned on every bind because row views are recycled between items.
     */
    override fun bindData(view: View, data: PlaceAutocomplete, position: Int) {
        val binding = ItemHomeSearchBinding.bind(view)

        binding.homeSearchText.text = if (textFilter.isEmpty()) {
            data.fullText
        } else
            spannableText(textFilter, data.fullText)


        // This condition is the exact complement of the clickable branch further down, so a row
        // either shows the number field or accepts taps, never both.
        if ((!data.isStreetNumber) && showHouseNumber) {
            binding.homeSearchHouseNumberBlock.visible()
            // Shared by both listeners of this bind so a number is not sent twice. For example,
            // typing "12" and pressing Search sends it; losing focus then skips "12"; editing to
            // "14" and leaving sends "14".
            var submittedNumber: String? = null
            binding.homeSearchHouseNumber.setOnEditorActionListener { _, actionId, _ ->
                val searchText = binding.homeSearchHouseNumber.text?.trim()?.toString()
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        if (!searchText.isNullOrEmpty()) {
                            submittedNumber = searchText
                            onSearchHouseNumber(data, searchText)
                            return@setOnEditorActionListener true
                        }
                    }
                }
                // Returning false for other actions or empty text leaves the event to the default
                // IME handling.
                return@setOnEditorActionListener false
            }
            binding.homeSearchHouseNumber.setOnFocusChangeListener { _, hasFocus ->
                val searchText = binding.homeSearchHouseNumber.text?.trim()?.toString()
                // Losing focus also submits, unless the same number was already sent on Search.
                if (!hasFocus && !searchText.isNullOrEmpty() && searchText != submittedNumber) {
                    submittedNumber = searchText
                    onSearchHouseNumber(data, searchText)
                }
            }
        } else {
            binding.homeSearchHouseNumberBlock.gone()
        }

        binding.homeSearchClear.setVisibility(visibleClear)
        binding.homeSearchClear.setOnClickListener {
            onTapClearListener(data, position)
        }

        // The checkmark reflects isSelected, which itemSelected sets.
        binding.homeSearchChecked.setVisibility(data.isSelected)

        //block item if not StreetNumber
        if (data.isStreetNumber || (!showHouseNumber)) {
            setForeground(binding.homeSearchText)
            binding.homeSearchText.setOnClickListener {
                onClickListener(data, this@ChildSearchAdapter, position)
            }
        } else {
            // Clearing the listener and clickability removes tap handling left on a recycled view
            // by an earlier clickable row.
            binding.homeSearchText.setOnClickListener(null)
            binding.homeSearchText.isClickable = false
        }
    }

    private fun setForeground(view: View) {
        // Below API 23 the view keeps whatever background it already had.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val attribute = TypedValue()
            context.theme.resolveAttribute(
                android.R.attr.selectableItemBackground, attribute, true
            )

            view.setBackgroundResource(attribute.resourceId)
        }
    }

    private fun spannableText(textSpan: String?, textOrigin: String?): Spannable {
        // -1 when either text is missing or the filter is not found
        val startSpan = if (textSpan != null && textOrigin != null) {
            // Example: filter "ma" and text "Main Street" give index 0, so characters 0 to 2 are
            // bolded.
            textOrigin.lowercase(Locale.getDefault())
                .indexOf(textSpan.lowercase(Locale.getDefault()))
        } else -1

        return SpannableStringBuilder(textOrigin).also { spannable ->
            if (startSpan >= 0)
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startSpan,
                    startSpan + (textSpan?.length ?: 0),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
        }
    }

    /**
     * A position outside the list leaves every item unselected.
     */
    fun itemSelected(position: Int) {
        currentList.forEachIndexed { index, item ->
            item.isSelected = position == index
        }

        // Items are changed in place rather than through a new list, so the whole list is redrawn.
        notifyDataSetChanged()
    }
}
