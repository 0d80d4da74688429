package be.weltedex.widget.options

import be.weltedex.data.model.response.option.OptionItem

/**
 * What an OptionsChipGroup tells its owner after each tap: the options now selected, and their
 * added price; or that a tap was refused because the maximum is reached.
 */
interface OptionsClickListener {
    fun onSelected(optionsItem: List<OptionItem>, selected: Boolean)
    fun updateFee(fee: Double)
    fun reachToMaxSelect()
}
