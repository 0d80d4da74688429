/*
 * Shows one notification's title, description and send time in a bottom sheet. The notification
 * goes in through newInstance, which stores it in the arguments under "data". onCreate reads it
 * back from there and dismisses the sheet when it is absent. layoutLoader then fills the views
 * from that stored value, and hides the date row when no send time exists.
 */
package be.weltedex.feature.inbox.detail

import android.os.Bundle
import androidx.core.os.bundleOf
import be.weltedex.R
import be.weltedex.base.BaseBottomSheetFragment
import be.weltedex.coreSDK.extensions.gone
import be.weltedex.coreSDK.extensions.textFormatDisplay
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.coreSDK.extensions.visible
import be.weltedex.data.model.response.notification.NotificationResponse
import be.weltedex.databinding.FragmentInboxDetailBinding
import be.weltedex.template.utils.mixColor

class InboxDetailFragment :
    BaseBottomSheetFragment<FragmentInboxDetailBinding>(R.layout.fragment_inbox_detail) {

    companion object {
        const val TAG = "InboxDetailFragment"

        /**
         * Always build the sheet here or with withArguments, because onCreate only looks for the
         * "data" key.
         */
        fun newInstance(notify: NotificationResponse): InboxDetailFragment {
            val fragment = InboxDetailFragment()
            fragment.arguments = withArguments(notify)

            return fragment
        }

        fun withArguments(notify: NotificationResponse): Bundle {
            return bundleOf(
                "data" to notify
            )
        }
    }

    override val binding: FragmentInboxDetailBinding by viewBinding(FragmentInboxDetailBinding::bind)
    private var notify: NotificationResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notify = arguments?.getParcelable("data")
        // With no notification there is nothing to display, so the sheet closes itself at once.
        if (notify == null) {
            dismiss()
        }
    }

    override fun layoutLoader() {
        binding.btnClose.setOnClickListener { dismiss() }
        // When notify is null only the close button is wired, and the text views keep their layout
        // defaults.
        notify?.let {
            binding.inboxTitle.text = it.title
            binding.textContent.text = it.description
            val sentTime = it.sentTime
            // The date uses the default format of textFormatDisplay and the time uses "HH:mm", for
            // example 14:05. Both values are inserted into the text_date_order_history string.
            if (sentTime != null) {
                val date = sentTime.textFormatDisplay()
                val time = sentTime.textFormatDisplay("HH:mm")

                binding.inboxDateTime.visible()
                binding.inboxDateTime.text = getString(
                    R.string.text_date_order_history, date, time
                )
            } else {
                // gone rather than invisible, so a missing send time leaves no empty gap in the
                // layout.
                binding.inboxDateTime.gone()
            }
        }
    }

    override fun layoutColorChange(
        templateColor: Int?,
        groupColor: Int?
    ): Int? {
        return requireContext().mixColor(templateColor, groupColor)
    }
}
