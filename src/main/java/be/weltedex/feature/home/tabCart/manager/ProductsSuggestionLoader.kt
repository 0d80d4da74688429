/*
 * Fetches product suggestions for one category and hands each result to
 * ProductSuggestionsCollector, suspending until the flow completes.
 */
package be.weltedex.feature.home.tabCart.manager

internal class ProductsSuggestionLoader(
    val vm: HomeTabCartVM,
    val categoryId: Long
) {
    suspend fun load() {
        vm.repository.getProductSuggestions(categoryId).collect(ProductSuggestionsCollector(this))
    }
}
