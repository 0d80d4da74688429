/*
 * Shows a prepared order summary as a list of rows. getItemViewType picks a layout from each row's
 * type, and bindData fills that layout from the row's title, key, money or product. Sub-total,
 * coupon and delivery rows share one layout and differ only in label and price format.
 */
package be.weltedex.feature.confirm

import android.view.View
import be.weltedex.R
import be.weltedex.coreSDK.base.BaseListAdapter
import be.weltedex.data.model.response.history.ConfirmOrderType
import be.weltedex.data.model.response.history.OrderDisplay
import be.weltedex.data.model.response.history.toOptionsResponse
import be.weltedex.databinding.ItemConfirmDateTimeBinding
import be.weltedex.databinding.ItemConfirmKeyValueBinding
import be.weltedex.databinding.ItemConfirmOrderCartBinding
import be.weltedex.databinding.ItemConfirmOrderDescBinding
import be.weltedex.databinding.ItemConfirmOrderTitleBinding
import be.weltedex.databinding.ItemConfirmOrderTotalBinding
import be.weltedex.databinding.ItemConfirmSubtotalBinding

/**
 * One page of an order summary (History.createOrderViewData): each row is laid out by its
 * ConfirmOrderType. A coupon or reward shows as a discount, the delivery cost as an amount.
 */
class PaymentAdapter : BaseListAdapter<OrderDisplay>(OrderDisplay.diff) {

    /**
     * Used as an expression, this when must cover every ConfirmOrderType, so a new type fails to
     * compile until it gets a layout here.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position).type) {
        ConfirmOrderType.TITLE -> R.layout.item_confirm_order_title
        ConfirmOrderType.DESCRIPTION -> R.layout.item_confirm_order_desc
        ConfirmOrderType.CART -> R.layout.item_confirm_order_cart
        ConfirmOrderType.DIVIDER -> R.layout.item_confirm_divider
        ConfirmOrderType.SUB_TOTAL, ConfirmOrderType.COUPON, ConfirmOrderType.DELIVERY -> R.layout.item_confirm_subtotal
        ConfirmOrderType.TOTAL -> R.layout.item_confirm_order_total
        ConfirmOrderType.DATE_TIME -> R.layout.item_confirm_date_time
        ConfirmOrderType.KEY_VALUE -> R.layout.item_confirm_key_value
    }

    override fun bindData(view: View, data: OrderDisplay, position: Int) {
        when (data.type) {
            ConfirmOrderType.TITLE -> ItemConfirmOrderTitleBinding.bind(view).text.text = data.title
            ConfirmOrderType.DESCRIPTION -> ItemConfirmOrderDescBinding.bind(view).text.text = data.title
            ConfirmOrderType.DATE_TIME -> ItemConfirmDateTimeBinding.bind(view).text.text = data.title
            ConfirmOrderType.CART -> ItemConfirmOrderCartBinding.bind(view).apply {
                val product = data.product
                textTitle.text = product?.product?.name
                // A row without a product shows a quantity of 0 and a price of 0.0.
                textQuantity.text = context.getString(R.string.format_quantity, product?.quantity ?: 0)
                textCartCart.text = context.getString(R.string.format_price, product?.totalPrice ?: 0.0)
                // Each bind sets a fresh option adapter on the nested list, and options whose
                // conversion gives null are left out.
                listOptions.adapter = ConfirmCartOptionAdapter().apply {
                    submitList(product?.options?.mapNotNull { it.toOptionsResponse() })
                }
            }
            // The divider layout has nothing to fill.
            ConfirmOrderType.DIVIDER -> Unit
            ConfirmOrderType.SUB_TOTAL, ConfirmOrderType.COUPON, ConfirmOrderType.DELIVERY ->
                ItemConfirmSubtotalBinding.bind(view).apply {
                    // A row without a key is labelled as the subtotal; for example, a DELIVERY row
                    // with a null key reads as subtotal.
                    textSubtotal.text = data.key ?: context.getString(R.string.text_subtotal)
                    // Only COUPON rows use format_sub_price; sub-total and delivery amounts use
                    // format_price, like the total.
                    textValueSubtotal.text = context.getString(
                        if (data.type == ConfirmOrderType.COUPON) R.string.format_sub_price else R.string.format_price,
                        data.money ?: 0.0
                    )
                }
            ConfirmOrderType.TOTAL -> ItemConfirmOrderTotalBinding.bind(view).apply {
                // The label is fixed; only the amount comes from the row, and it is 0.0 when money
                // is null.
                textTotal.setText(R.string.text_total)
                textTotalValue.text = context.getString(R.string.format_price, data.money ?: 0.0)
            }
            ConfirmOrderType.KEY_VALUE -> ItemConfirmKeyValueBinding.bind(view).apply {
                textKey.text = data.key
                textValue.text = data.title
            }
        }
    }
}
