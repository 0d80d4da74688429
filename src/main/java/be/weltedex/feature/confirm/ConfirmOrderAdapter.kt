/*
 * Shows a list of pages, where each page is a list of OrderDisplay rows, by giving every page its
 * own nested PaymentAdapter.
 */
package be.weltedex.feature.confirm

import android.view.View

import androidx.recyclerview.widget.DiffUtil
import be.weltedex.R
import be.weltedex.coreSDK.base.BaseListAdapter
import be.weltedex.data.model.response.history.OrderDisplay
import be.weltedex.databinding.ItemConfirmRecyclerBinding

class ConfirmOrderAdapter : BaseListAdapter<List<OrderDisplay>>(diff, R.layout.item_confirm_recycler) {
    override fun bindData(view: View, data: List<OrderDisplay>, position: Int) {
        ItemConfirmRecyclerBinding.bind(view).apply {
            // A new inner adapter on each bind means a rebound page is rebuilt in full, with no
            // diffing against its previous rows.
            val adapter = PaymentAdapter()
            recyclerView.adapter = adapter
            adapter.submitList(data)
        }
    }

    companion object {
        /** The pages of one order summary; a page changes when any of its rows does. */
        val diff = object : DiffUtil.ItemCallback<List<OrderDisplay>>() {
            // Pages match by the title of their first row, so two empty pages match because both
            // sides are null.
            override fun areItemsTheSame(oldItem: List<OrderDisplay>, newItem: List<OrderDisplay>) =
                oldItem.firstOrNull()?.title == newItem.firstOrNull()?.title

            override fun areContentsTheSame(oldItem: List<OrderDisplay>, newItem: List<OrderDisplay>) = oldItem == newItem
        }
    }
}
