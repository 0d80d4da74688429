/*
 * A filter choice implementing Options, keyed by FilterOptionType; isSelected is the only field
 * that can change after construction.
 */
package be.weltedex.data.model.options

import be.weltedex.config.FilterOptionType

data class FilterOptions(
    override val name: Int,
    override var isSelected: Boolean = false,
    override val isDefault: Boolean = false,
    val key: FilterOptionType
) : Options
