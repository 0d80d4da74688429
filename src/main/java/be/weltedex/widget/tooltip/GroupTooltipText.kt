/*
 * Inflates the group description tooltip layout into itself and forwards taps on its close button
 * to onCloseClick.
 */
package be.weltedex.widget.tooltip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import be.weltedex.databinding.TooltipHomeGroupDescriptionBinding

class GroupTooltipText : ConstraintLayout {

    var onCloseClick: ((view: View) -> Unit)? = null

    private lateinit var viewBinding: TooltipHomeGroupDescriptionBinding
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }


    private fun init(context: Context) {
        // Every constructor calls this, so the binding exists before any caller can reach the
        // view.
        viewBinding = TooltipHomeGroupDescriptionBinding.inflate(LayoutInflater.from(context), this)
        // The callback is read at click time, so it can be set after construction; while it is
        // null, a tap does nothing.
        viewBinding.closeButton.setOnClickListener { onCloseClick?.invoke(it) }
    }

}
