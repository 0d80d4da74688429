/*
 * Lays out one tappable chip for each available option of an OptionResponse and keeps the
 * selections within the response's rules. displayAllOptions builds the chips and gives each one
 * two callbacks. validate is asked before a regular chip is switched on, and toggleLabelAction
 * runs after any chip changes. Both read selection counts from the response's OptionItems, which
 * the chips update themselves, so the chips and the response share one selection state.
 * toggleLabelAction keeps master chips in step with the regular ones, then reports the new fee and
 * the selected items to the listener given to setOptionListener.
 */
package be.weltedex.widget.options

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import be.weltedex.R
import be.weltedex.data.model.response.option.OptionItem
import be.weltedex.data.model.response.option.OptionResponse
import com.nex3z.flowlayout.FlowLayout

class OptionsChipGroup : FlowLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Read from resources on every access; getDimension returns pixels, which are truncated here.
     */
    private val paddingHorizontal: Int
        get() = context.resources.getDimension(R.dimen.padding_larger_2x).toInt()

    private val paddingVertical: Int
        get() = context.resources.getDimension(R.dimen.padding_medium).toInt()

    private var _clickOptionListener: OptionsClickListener? = null

    private var _options: OptionResponse? = null
    private val options: OptionResponse?
        get() = _options

    /**
     * Chips that were already selected when a master chip was switched on. When a regular chip
     * releases the master, these stay selected and only the chips the master added are released.
     */
    private var optionsPreviousTapMaster: MutableList<OptionsChipItem>? = null
    /**
     * The chip of the latest toggle of any kind; validate releases it once the maximum is reached.
     */
    private var lastOptionSelected: OptionsChipItem? = null

    private val _labelView: MutableList<OptionsChipItem> = ArrayList()
    private val labelView: List<OptionsChipItem>
        get() = _labelView

    /**
     * Counts chips, so unavailable options are not included.
     */
    val totalItemView: Int
        get() = _labelView.size

    /**
     * Only available items get a chip. Each chip holds the same OptionItem as the response, so the
     * counts below read the state the chips write. A second call (a recycled row) replaces the
     * chips, and forgets the chips remembered for the maximum and the master.
     */
    fun displayAllOptions(option: OptionResponse?) {
        this._options = option
        removeAllViews()
        _labelView.clear()
        lastOptionSelected = null
        optionsPreviousTapMaster = null
        option?.let { response ->

            response.optionItems?.filter {
                it.available ?: false
            }?.forEach { item ->
                createOptionsView().also { view ->

                    addView(view)
                    // canDelete must come before setData, because setData draws the chip's initial
                    // state and the selected look depends on the delete flag.
                    view.canDelete(response.isIngredientDeletion == true)
                    view.setData(item)
                    view.toggleLabel(::validate, ::toggleLabelAction)
                    _labelView.add(view)
                }
            }
        }
    }

    private fun createOptionsView(): OptionsChipItem {
        return OptionsChipItem(context).apply {
            id = ViewCompat.generateViewId()
            includeFontPadding = false
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(
                paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical
            )
            // Resolves the theme's textAppearanceBody1 attribute to a style resource id.
            setTextAppearance(TypedValue().also { context.theme.resolveAttribute(R.attr.textAppearanceBody1, it, true) }.resourceId)
        }
    }

    private fun toggleLabelAction(
        isselected: Boolean, selectedItemView: OptionsChipItem, option: OptionItem
    ) {
        // A master option selects or clears all available options at once
        if (option.master == true) {
            if (isselected) {
                // Remembers the existing selection before the master fills in the rest.
                optionsPreviousTapMaster = labelView.filter {
                    it.selected && it.optionItem.available ?: false
                }.toMutableList()
                labelView.filter {
                    !it.selected && it.optionItem.available ?: false
                }.forEach { it.updateLabelState(isselected) }
            } else {
                // Clearing the master releases every chip, including those selected before it.
                labelView.forEach { it.updateLabelState(false) }
                optionsPreviousTapMaster = null
            }
        } else {
            val max = (_options?.max ?: 0)
            // These counts run after the tapped chip has toggled, because the chip writes its
            // state before calling here. Example: three available regular options and one master
            // give optionsAvailable 4 and totalMaster 1. Selecting the third regular option then
            // makes 3 + 1 = 4, which switches the master on.
            val fill =
                _options?.optionItems?.filter { it.isSelected && it.master != true && it.available ?: false }?.count()
                    ?: 0
            val totalMaster = (_options?.optionItems?.count {
                it.master ?: false
            } ?: 0)
            val optionsAvailable = _options?.optionItems?.count {
                it.available ?: false
            } ?: 0

            // When every regular option is selected the master follows, otherwise it is released
            if ((fill + totalMaster) == optionsAvailable) {
                labelView.filter { it.optionItem.master == true && !it.selected }.apply {
                    if (isNotEmpty()) {
                        forEach { it.updateLabelState(true) }
                    }
                }
            } else {
                labelView.filter { it.optionItem.master == true && it.selected }.apply {
                    if (isNotEmpty()) {
                        labelView.filter {
                            it.optionItem.available == true && it.selected && it.optionItem.master == false
                        }.forEach {
                            // When no master tap is remembered, for example when the master was
                            // switched on by the rule above or came selected from the data, the
                            // list is null and this test is false. In that case no regular chip is
                            // released.
                            if (optionsPreviousTapMaster?.contains(it) == false) {
                                it.updateLabelState(false)
                            }
                        }

                        forEach { it.updateLabelState(false) }
                        optionsPreviousTapMaster = null
                    }
                }
            }
        }

        lastOptionSelected = selectedItemView
        // Reported after all cascading changes, so the fee and the list reflect the final
        // selection.
        _clickOptionListener?.updateFee(options?.calculatorSelectedPrices() ?: 0.0)
        _clickOptionListener?.onSelected(
            options?.selectedItem ?: mutableListOf(),
            isselected
        )
    }

    private fun validate(selectedItemView: OptionsChipItem, isSelected: Boolean): Boolean {
        // Unlike the count in toggleLabelAction, this one includes a selected master and runs
        // before the tapped chip toggles. Example: with max 2 and two options selected, fill is 2,
        // so a tap on a third option goes to the branch below.
        val fill =
            _options?.optionItems?.filter { it.isSelected && it.available ?: false }?.count() ?: 0

        val max = _options?.max
        // A missing max means there is no limit.
        return if (max == null || fill < max) {
            true
        } else {
            // Once the maximum is reached, the last selected option is released to make room
            if (isSelected && lastOptionSelected != null) {
                // updateLabelState does not run toggleLabelAction, so no listener call is made for
                // the released chip.
                lastOptionSelected!!.apply { updateLabelState(false) }
                true
            } else {
                // A refused tap: the maximum is reached. A tap that releases a chip goes through.
                if (isSelected) _clickOptionListener?.reachToMaxSelect()
                false
            }
        }
    }

    fun setOptionListener(optionListener: OptionsClickListener?) {
        _clickOptionListener = optionListener
    }
}
