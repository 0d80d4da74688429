/*
 * Draws one option as a rounded chip whose look follows its selected flag, and writes that flag
 * back into its OptionItem, which is how the surrounding group counts selections. setData binds
 * the item and its initial state. toggleLabel installs click handling that asks a validate
 * callback before switching on a regular option and calls a listener after each change.
 * updateLabelState changes the state from outside without calling either callback.
 */
package be.weltedex.widget.options

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import be.weltedex.R
import be.weltedex.coreSDK.extensions.toPx
import be.weltedex.data.model.response.option.OptionItem
import be.weltedex.template.utils.getTemplatePrimaryColor

class OptionsChipItem : AppCompatTextView {
    private var _isSelected: Boolean = false
    private var _optionItem: OptionItem? = null
    internal val _strokeWidth: Int = 2.toPx()
    internal val _radius: Int = 20.toPx()
    /**
     * Lazy, so the colour and the two drawables below are created on first use and shared by later
     * state changes.
     */
    internal val _primaryColor: Int by lazy {
        context.getTemplatePrimaryColor()
    }

    /**
     * Only affects the selected look, and is only seen if it is set before the next redraw from
     * setData or updateLabelState.
     */
    private var _isCanDelete = false

    private val _drawableSolid by lazy {
        GradientDrawable().apply {
            setColor(_primaryColor)
            shape = GradientDrawable.RECTANGLE
            cornerRadius = _radius.toFloat()
        }
    }
    private val _drawableStroke by lazy {
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = _radius.toFloat()
            setStroke(_strokeWidth, _primaryColor)
        }
    }

    constructor(context: Context) : super(context) {
        // Runs before any item is bound, so it only draws the outline and writes nothing back.
        updateLabelView(_isSelected)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        updateLabelView(_isSelected)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        updateLabelView(_isSelected)
    }

    /**
     * Throws if setData was not called, including when read from the click handler.
     */
    val optionItem: OptionItem
        get() = _optionItem
            ?: throw IllegalArgumentException("You must passing option item to view")

    val selected: Boolean
        get() = _isSelected

    /**
     * Changes the look and the item's flag without calling validate or the listener.
     */
    fun updateLabelState(selected: Boolean) {
        _isSelected = selected
        updateLabelView(_isSelected)
    }

    fun canDelete(isCanDelete: Boolean) {
        _isCanDelete = isCanDelete
    }

    fun setData(optionItem: OptionItem) {
        _optionItem = optionItem
            .apply {
                text = name.orEmpty()
            }
        _isSelected = _optionItem?.isSelected ?: false
        updateLabelView(_isSelected)
    }

    fun toggleLabel(
        validate: ((selectedItem: OptionsChipItem, isSelected: Boolean) -> Boolean),
        listener: (isSelected: Boolean, selectedItem: OptionsChipItem, optionItem: OptionItem) -> Unit
    ) {

        setOnClickListener {
            if (optionItem.available != true) {
                return@setOnClickListener
            }

            // Only a chip whose master is exactly false is validated; master chips and chips with
            // master unset toggle freely. A refusal stops only a tap that would select; a tap that
            // releases always goes through.
            if (_optionItem?.master == false) {
                val validateResult = validate(this, !_isSelected)
                if (validateResult == false && !_isSelected) {
                    return@setOnClickListener
                }
            }
            _isSelected = !_isSelected
            updateLabelView(_isSelected)
            listener(_isSelected, this, optionItem)
        }
    }

    val state: Boolean get() = _isSelected

    private fun updateLabelView(selected: Boolean) {

        if (selected) {
            if (_isCanDelete) {
                setBackgroundResource(R.drawable.bg_options_unavaiable)
                setTextColor(Color.parseColor("#CFCFCF"))
            } else {
                setTextColor(Color.WHITE)
                ViewCompat.setBackground(
                    this,
                    _drawableSolid
                )
            }

        } else {
            setTextColor(_primaryColor)
            ViewCompat.setBackground(
                this,
                _drawableStroke
            )
        }

        // Keeps the bound OptionItem in step with the chip so that counts over the response see
        // this state. This is skipped while no item is bound.
        _optionItem?.isSelected = selected
    }
}
