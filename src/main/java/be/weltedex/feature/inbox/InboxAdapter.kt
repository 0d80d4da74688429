/*
 * Binds each notification row: its title, its description, and an unread marker that shows while
 * status is false and is tinted with one shared color. The color is first read from the template
 * primary color when the adapter is attached to a RecyclerView. updateColor can later replace it
 * and rebind every row.
 */
package be.weltedex.feature.inbox

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import be.weltedex.R
import be.weltedex.coreSDK.base.BaseListAdapter
import be.weltedex.coreSDK.extensions.backgroundTintSVG
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.data.model.response.notification.NotificationResponse
import be.weltedex.databinding.ItemInboxBinding
import be.weltedex.template.utils.getTemplatePrimaryColor

class InboxAdapter(onItemClickListener: (NotificationResponse, position: Int) -> Unit) :
    BaseListAdapter<NotificationResponse>(
        NotificationResponse.diffUtil,
        R.layout.item_inbox,
        onItemClickListener
    ) {
    /**
     * Stays null until the adapter is attached or updateColor runs. bindData passes it to the tint
     * call as it is.
     */
    private var color: Int? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        color = context.getTemplatePrimaryColor()
    }

    override fun bindData(view: View, data: NotificationResponse, position: Int) {
        with(ItemInboxBinding.bind(view)) {
            inboxTitle.text = data.title
            inboxContent.text = data.description
            inboxUnRead.setVisibility(!data.status)
            inboxUnRead.backgroundTintSVG(color)
        }
    }

    fun updateColor(newColor: Int?) {
        color = newColor
        // The tint is applied only inside bindData, so without a full rebind the rows already
        // shown would keep the old color.
        notifyDataSetChanged()
    }
}
