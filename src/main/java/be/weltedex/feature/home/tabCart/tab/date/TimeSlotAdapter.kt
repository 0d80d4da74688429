package be.weltedex.feature.home.tabCart.tab.date

import android.view.View
import be.weltedex.R
import be.weltedex.coreSDK.base.BaseListAdapter
import be.weltedex.coreSDK.extensions.formatToString
import be.weltedex.coreSDK.extensions.toLocalTime
import be.weltedex.data.model.response.cart.CartTimeslot
import be.weltedex.databinding.ItemTimePickerBinding

/**
 * One page of time slots. A slot that is not active is shown disabled and ignores taps; the
 * chosen slot is shown selected.
 */
class TimeSlotAdapter(onSelect: (CartTimeslot) -> Unit) : BaseListAdapter<CartTimeslot>(
    CartTimeslot.diff,
    R.layout.item_time_picker,
    { slot, _ -> if (slot.active == true) onSelect(slot) }
) {
    var selected: CartTimeslot? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun bindData(view: View, data: CartTimeslot, position: Int) {
        ItemTimePickerBinding.bind(view).text.apply {
            text = data.time.toLocalTime()?.formatToString() ?: data.time
            isEnabled = data.active == true
            isSelected = selected?.id == data.id && selected?.time == data.time
        }
    }
}
