/*
 * Renders each OptionResponse as one row whose title is the format string filled with the option's
 * combined names.
 */
package be.weltedex.feature.confirm

import android.view.View

import be.weltedex.R
import be.weltedex.coreSDK.base.BaseListAdapter
import be.weltedex.data.model.response.option.OptionResponse
import be.weltedex.databinding.ItemConfirmOrderCartOptionBinding

class ConfirmCartOptionAdapter : BaseListAdapter<OptionResponse>(OptionResponse.diff, R.layout.item_confirm_order_cart_option) {
    override fun bindData(view: View, data: OptionResponse, position: Int) {
        // The binding is rebuilt from the recycled row view on every bind, so no state carries
        // over between options.
        ItemConfirmOrderCartOptionBinding.bind(view).apply {
            textTitle.text = context.getString(
                R.string.cart_options_item_format,
                data.combineOptionsName(context)
            )
        }
    }
}
