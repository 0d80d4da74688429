/*
 * Tests option items from the current product against the previous order, returning true for items
 * to remove.
 */
package be.weltedex.data.source.remote

import be.weltedex.data.model.response.history.OrderOptions
import be.weltedex.data.model.response.option.OptionItem
import be.weltedex.data.model.response.option.OptionResponse
import java.util.function.Predicate

/**
 * Matches option items that were not part of the matching previously ordered option
 */
internal class NewOptionItemPredicate(
    private val newOption: OptionResponse,
    private val oldOptions: List<OrderOptions>?
) : Predicate<OptionItem> {
    /**
     * True when no old option has this option's id, or it lacks this item id; e.g. old items 10,
     * 11 against new 10, 12 remove 12.
     */
    override fun test(newOptionItem: OptionItem): Boolean {
        return oldOptions?.find { it.optionId == newOption.id.toLong() }
            ?.optionItems?.find { it.optionItemID == newOptionItem.id } == null
    }
}
