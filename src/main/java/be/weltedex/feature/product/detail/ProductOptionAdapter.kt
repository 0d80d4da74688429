/*
 * Binds each product option group to a list row, showing its name, price, description and
 * selectable chips, and passes chip events to the two constructor callbacks. Selection changes go
 * to labelCallBack with the owning option, the selected items and a flag, and hitting a selection
 * limit goes to reachToMax. validateOptions marks every option as submitted, refreshes the
 * description views of rows currently on screen, and records the first option short of its
 * minimum, which firstErrorOptionsPosition exposes.
 */
package be.weltedex.feature.product.detail

import android.widget.TextView

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import be.weltedex.R
import be.weltedex.data.model.response.option.OptionItem
import be.weltedex.data.model.response.option.OptionResponse
import be.weltedex.databinding.ProductDetailOptionsItemBinding
import be.weltedex.extensions.showPrice
import be.weltedex.widget.options.OptionsClickListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * options_info list adapter
 *
 */
class ProductOptionAdapter(
    private val labelCallBack: (OptionResponse, List<OptionItem>, isInitialize: Boolean) -> Unit,
    private val reachToMax: () -> Unit
) : BaseQuickAdapter<OptionResponse, BaseViewHolder>(R.layout.product_detail_options_item) {

    companion object {
        /**
         * Sentinel meaning no option failed validation; -1 can never be a list index.
         */
        const val EMPTY_INVALID_OPTIONS = -1
    }

    private var _firstInvalidOptionIndex = EMPTY_INVALID_OPTIONS

    /**
     * Read-only access to the index set by validateOptions; it holds EMPTY_INVALID_OPTIONS until
     * that runs, and again whenever every option passes.
     */
    val firstErrorOptionsPosition get() = _firstInvalidOptionIndex

    override fun convert(holder: BaseViewHolder, item: OptionResponse): Unit = with(ProductDetailOptionsItemBinding.bind(holder.itemView)){
        detailOptionsTvName.text = item.name ?: ""
        detailOptionsTvFee.text = context.getString(
            R.string.format_price,
            item.calculatorSelectedPrices()
        )
        detailOptionsTvDes.apply {
            text = item.getOptionDescription(context)
            setTextColor(item.getOptionDescriptionColor(this))
        }
        detailOptionsFlow.apply {
            optionsChipGroup.displayAllOptions(item)
            // The listener captures this item, so events from this row are reported against the
            // option bound here.
            optionsChipGroup.setOptionListener(object : OptionsClickListener {
                override fun onSelected(optionsItem: List<OptionItem>, selected: Boolean) {
                    labelCallBack(item, optionsItem, selected)
                }

                override fun updateFee(fee: Double) {
                    if (fee > 0) {
                        // A positive fee for an option that has no items and no selections clears
                        // and hides the fee text instead of showing it.
                        if (item.optionItems.isNullOrEmpty() && item.selectionOptionItem.isNullOrEmpty()) {
                            detailOptionsTvFee.text = ""
                            detailOptionsTvFee.isInvisible = true
                            return
                        }

                        detailOptionsTvFee.text = fee.showPrice(context)
                        detailOptionsTvFee.isVisible = true
                    } else {
                        // A zero or negative fee hides the fee but keeps its space, since
                        // isInvisible leaves the view in the layout.
                        detailOptionsTvFee.isInvisible = true
                    }
                }

                override fun reachToMaxSelect() {
                    reachToMax()
                }
            })
        }

    }


    fun validateOptions(): Boolean {
        // The reset comes first so that an index from an earlier run doesn't survive once all
        // options pass.
        _firstInvalidOptionIndex = EMPTY_INVALID_OPTIONS
        val invalidOptionList = mutableListOf<OptionResponse>()
        data.forEachIndexed { index, optionResponse ->
            optionResponse.submit = true
            (getViewByPosition(index, R.id.detailOptionsTvDes) as? TextView)?.let { describeView ->
                describeView.isVisible = true
                describeView.text = optionResponse.getOptionDescription(describeView.context)
                describeView.setTextColor(optionResponse.getOptionDescriptionColor(describeView))
            }

            // An option fails when its selected count is below min; for example, min 2 with one
            // selection fails, while min 0 never does.
            val required = optionResponse.min

            //if options's validate failed, add the options to optionFailed List
            if (optionResponse.selectedItem.size < required) {
                invalidOptionList.add(optionResponse)
                // Only the first failing index is kept, because later failures leave it untouched.
                if (_firstInvalidOptionIndex == EMPTY_INVALID_OPTIONS) {
                    _firstInvalidOptionIndex = index
                }
            }
        }

        return invalidOptionList.isEmpty()
    }
}
