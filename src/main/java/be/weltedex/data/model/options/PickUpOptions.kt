/*
 * A pick-up choice implementing Options, with an optional Int icon and a PickUpOptionsType key;
 * only isSelected is mutable.
 */
package be.weltedex.data.model.options

import be.weltedex.config.PickUpOptionsType

data class PickUpOptions (
    val iconRes: Int?,
    override val name: Int,
    val key: PickUpOptionsType,
    override var isSelected: Boolean = false,
    override val isDefault: Boolean = false
) : Options
