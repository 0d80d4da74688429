/*
 * Matches an option by id, but only while nothing has been selected yet; a non-empty selection
 * rejects every option.
 */
package be.weltedex.feature.product.detail

import be.weltedex.data.model.response.option.OptionResponse
import java.util.function.Predicate

internal class OptionSelectionPredicate(
    private val option: OptionResponse,
    private val selectedItem: List<*>,
) : Predicate<OptionResponse> {

    override fun test(it: OptionResponse): Boolean {
        return it.id == option.id && selectedItem.isEmpty()
    }
}
