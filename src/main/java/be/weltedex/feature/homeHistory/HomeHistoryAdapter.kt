/*
 * Binds each History into a home history row and shows its date, workspace name and order code.
 * The order-type label comes from the pick-up or delivery value, and a group order adds a "G"
 * before the code. The icon tint comes from the template primary color, read when the adapter is
 * attached, and updateColor replaces it and rebinds every row.
 */
package be.weltedex.feature.homeHistory

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import be.weltedex.R
import be.weltedex.config.PickUpOptionsType
import be.weltedex.config.PickUpOptionsType.Delivery
import be.weltedex.config.PickUpOptionsType.GroupOrder
import be.weltedex.config.PickUpOptionsType.TakeAway
import be.weltedex.coreSDK.base.BaseListAdapter
import be.weltedex.coreSDK.extensions.backgroundTintSVG
import be.weltedex.coreSDK.extensions.textFormatRequest
import be.weltedex.data.model.response.history.History
import be.weltedex.data.model.response.history.getCodeString
import be.weltedex.databinding.ItemHomeHistoryBinding
import be.weltedex.template.utils.getTemplatePrimaryColor

class HomeHistoryAdapter(
    onItemClickListener: ((History, Int) -> Unit)
) : BaseListAdapter<History>(
    History.diff,
    R.layout.item_home_history,
    onItemClickListener
) {

    /**
     * Null until the adapter is attached or updateColor is called, and passed to backgroundTintSVG
     * as it is.
     */
    private var color: Int? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Each attach reads the template color again, which replaces any value set earlier through
        // updateColor.
        color = context.getTemplatePrimaryColor()
    }

    override fun bindData(view: View, data: History, position: Int) {
        // Null only for a non-group order whose type is neither pick-up nor delivery, and it is
        // only ever compared with GroupOrder.
        val type: PickUpOptionsType?
        var orderTypeText = ""
        if (data.group != null) {
            // Group orders keep the pick-up/delivery label but are always shown as a group order
            orderTypeText = when (data.type) {
                TakeAway.value -> view.context.getString(R.string.text_pick_up)
                Delivery.value -> view.context.getString(R.string.text_delivery)
                else -> ""
            }
            type = GroupOrder
        } else {
            // Any other type value leaves the label empty, which gives a code line such as " #123
            // - ".
            type = when (data.type) {
                TakeAway.value -> {
                    orderTypeText = view.context.getString(R.string.text_pick_up)
                    TakeAway
                }
                Delivery.value -> {
                    orderTypeText = view.context.getString(R.string.text_delivery)
                    Delivery
                }
                else -> null
            }
        }

        ItemHomeHistoryBinding.bind(view).run {
            // Without a dateTime, both day and hour are null and are passed that way into the
            // title string resource.
            val day = if (data.dateTime != null) data.dateTime!!.textFormatRequest("dd/MM/yyyy") else null
            val hour = if (data.dateTime != null) data.dateTime!!.textFormatRequest("HH:mm") else null
            // If getCodeString returns "123" for a delivery, this is " #123 - " followed by the
            // delivery text, and a group order gets " #G123 - " instead.
            val orderTime = " #${data.getCodeString()} - $orderTypeText"
            val title = view.context.getString(R.string.text_date_order_history, day, hour)
            // A missing workspace or name leaves just " -".
            val sub = "${data.workspace?.name ?: ""} -"

            textTitle.text = title
            textDescription.text = sub
            textTime.text = if (type == GroupOrder) " #G${data.getCodeString()} - $orderTypeText" else orderTime
            icon.backgroundTintSVG(color)
        }
    }

    fun updateColor(newColor: Int?) {
        this.color = newColor
        // Rebinds every row so that each icon picks up the new tint.
        notifyDataSetChanged()
    }
}
