package be.weltedex.widget.options

import be.weltedex.data.model.response.option.OptionItem

/**
 * What an OptionsChipGroup tells its owner after each tap: the options now selected, and their
 * added price.
 */
interface OptionsClickListener {
    fun onSelected(optionsItem: List<OptionItem>, selected: Boolean)
    fun updateFee(fee: Double)
}
