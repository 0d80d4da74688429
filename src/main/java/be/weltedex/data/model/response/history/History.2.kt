package be.weltedex.data.model.response.history

import android.content.Context

import be.weltedex.R
import be.weltedex.config.PickUpOptionsType
import be.weltedex.coreSDK.extensions.textFormatRequest
import be.weltedex.data.model.request.order.getTextPaymentStatus
import be.weltedex.data.model.response.option.OptionResponse
import be.weltedex.data.model.response.payment.getTextPaymentMethod

/**
 * Null gives an empty string; otherwise zero-pads to three digits, e.g. 7 becomes "007". A grouped
 * child order (parentId and groupId both set) shows its parent's code.
 */
fun History?.getCodeString() =
    when {
        this == null -> ""
        parentId != null && groupId != null -> String.format("%03d", parentCode)
        else -> String.format("%03d", this.code)
    }

/**
 * A group order counts as GroupOrder whatever its stored type; otherwise the raw type goes through
 * fromInt, and a null type gives null.
 */
fun History.getOrderType(): PickUpOptionsType? {
    val type =
        if (group != null && groupId != null)
            PickUpOptionsType.GroupOrder
        else
            type?.let { PickUpOptionsType.fromInt(it) }
    return type
}

fun History.createOrderViewData(context: Context): List<List<OrderDisplay>> {
    val productsView = mutableListOf<OrderDisplay>()
    val header = OrderDisplay(
        title = context.stringResource(R.string.text_ordered_items),
        type = ConfirmOrderType.TITLE
    )
    val company = OrderDisplay(
        title = this.workspace?.name,
        type = ConfirmOrderType.DESCRIPTION
    )

    productsView.add(header)
    productsView.add(company)

    // Products
    if (!items.isNullOrEmpty()) {
        items!!.forEach {
            productsView.add(OrderDisplay(product = it, type = ConfirmOrderType.CART))
        }
    }

    // Total
    productsView.add(OrderDisplay(type = ConfirmOrderType.DIVIDER))
    // The subtotal and discount rows appear only when a coupon, a reward redemption or a delivery
    // condition exists; otherwise only the total follows the divider.
    if (couponID != null && coupon != null ||
        redeemHistoryId != null && redeemHistory != null ||
        settingDeliveryCondition != null
    ) {
        productsView.add(OrderDisplay(money = subtotal, type = ConfirmOrderType.SUB_TOTAL))
        if (coupon != null) {
            productsView.add(
                OrderDisplay(
                    money = couponDiscount,
                    key = context.getString(R.string.text_coupon_discount),
                    type = ConfirmOrderType.COUPON
                )
            )
        }
        if (redeemHistory != null) {
            productsView.add(
                OrderDisplay(
                    money = redeemDiscount,
                    key = context.getString(R.string.text_reward_discount),
                    type = ConfirmOrderType.COUPON
                )
            )
        }
        // The fee row depends on the order type, not on settingDeliveryCondition, so its price may
        // be null.
        if (type != null && type == PickUpOptionsType.Delivery.value) {
            productsView.add(
                OrderDisplay(
                    money = settingDeliveryCondition?.price,
                    key = context.getString(R.string.cart_deliver_fee),
                    type = ConfirmOrderType.DELIVERY
                )
            )
        }
    }
    productsView.add(OrderDisplay(money = totalPrice, type = ConfirmOrderType.TOTAL))

    // Details
    val detailsView = mutableListOf<OrderDisplay>()
    if (groupId != null && group != null)
        detailsView.add(
            OrderDisplay(
                title = context.stringResource(
                    R.string.text_details_of_order_group,
                    this.getCodeString()
                ),
                type = ConfirmOrderType.TITLE
            )
        )
    else
        detailsView.add(
            OrderDisplay(
                title = context.stringResource(R.string.text_details_of_order, this.getCodeString()),
                type = ConfirmOrderType.TITLE,
            )
        )

    detailsView.add(
        OrderDisplay(
            title = this.workspace?.name,
            type = ConfirmOrderType.DESCRIPTION
        )
    )
    val title = createTime(this, context)
    detailsView.add(OrderDisplay(title = title, type = ConfirmOrderType.DATE_TIME))

    val paymentStatus = context.stringResource(R.string.text_payment_status)
    detailsView.add(
        OrderDisplay(
            title = status?.getTextPaymentStatus(context),
            key = paymentStatus,
            type = ConfirmOrderType.KEY_VALUE
        )
    )

    val paymentMethod = context.stringResource(R.string.text_payment_method)
    detailsView.add(
        OrderDisplay(
            title = this.paymentMethod?.getTextPaymentMethod(context),
            key = paymentMethod,
            type = ConfirmOrderType.KEY_VALUE
        )
    )
    if (!note.isNullOrBlank()) {
        detailsView.add(
            OrderDisplay(
                title = note,
                key = context.stringResource(R.string.text_remarks),
                type = ConfirmOrderType.KEY_VALUE
            )
        )
    }

    when {
        // Both groupId and group must be set, as in the title check above, so group is non-null
        // inside this branch.
        groupId != null && group != null -> {
            detailsView.add(
                OrderDisplay(
                    title = group?.name,
                    key = context.stringResource(R.string.text_group),
                    type = ConfirmOrderType.KEY_VALUE
                )
            )
            when (type?.let { PickUpOptionsType.fromInt(it) }) {
                PickUpOptionsType.Delivery -> {
                    // Group orders fall back to the group's address
                    val address = address ?: group!!.addressDisplay
                    detailsView.add(
                        OrderDisplay(
                            title = address,
                            key = context.stringResource(R.string.text_delivery_address),
                            type = ConfirmOrderType.KEY_VALUE
                        )
                    )
                }
                else -> {}
            }
        }
        // Non-group orders show the order type for take-away and the address for delivery; other
        // types add no row.
        type != null -> {
            when (PickUpOptionsType.fromInt(type!!)) {
                PickUpOptionsType.TakeAway -> {
                    val text = context.stringResource(R.string.text_type_of_order)
                    val option = context.stringResource(PickUpOptionsType.text(type!!))
                    detailsView.add(
                        OrderDisplay(
                            title = option,
                            key = text,
                            type = ConfirmOrderType.KEY_VALUE
                        )
                    )
                }
                PickUpOptionsType.Delivery -> {
                    detailsView.add(
                        OrderDisplay(
                            title = this.address,
                            key = context.stringResource(R.string.text_delivery_address),
                            type = ConfirmOrderType.KEY_VALUE
                        )
                    )
                }
                else -> {}
            }
        }
    }

    // The products section always comes first and the details section second.
    return listOf(productsView, detailsView)
}

/**
 * Changes the option in place and returns it: null items are dropped and every remaining item is
 * marked selected. Returns null when there is no option.
 */
fun OrderOptions.toOptionsResponse(): OptionResponse? {
    return option?.apply {
        optionItems = this@toOptionsResponse.optionItems
            ?.mapNotNull { it.optionItem }
            ?.onEach { it.selected = true }
    }
}

/**
 * Gives empty text without dateTime. Date and time are combined only when the type is known and
 * not GroupOrder; otherwise only the date is shown.
 */
private fun createTime(history: History, context: Context): String {
    history.dateTime?.let {
        var date = it.textFormatRequest("dd/MM/yyyy")
        val time = it.textFormatRequest("HH:mm")
        val type = history.type
        if (type != null && PickUpOptionsType.fromInt(type) != PickUpOptionsType.GroupOrder)
            date = context.getString(R.string.text_date_order_history, date, time)
        return date
    } ?: return ""
}

/**
 * With no value the plain string is used; otherwise the value fills the resource's format
 * argument.
 */
private fun Context.stringResource(id: Int, value: String? = null): String {
    return when (value) {
        null -> getString(id)
        else -> getString(id, value)
    }
}
