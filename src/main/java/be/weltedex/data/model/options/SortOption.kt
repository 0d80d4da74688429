/*
 * A sort choice implementing Options whose key defaults to SortKey.Standard; only isSelected can
 * change after construction.
 */
package be.weltedex.data.model.options

data class SortOption(
    override val name: Int,
    val key: SortKey = SortKey.Standard,
    override var isSelected: Boolean = false,
    override val isDefault: Boolean = false,
) : Options
