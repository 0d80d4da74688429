/*
 * A bottom sheet with two buttons that the user cannot cancel. Only the empty-and-hide button
 * leaves it, through popBackStack. The go-on button is tinted with the color mixed from the
 * template and group colors.
 */
package be.weltedex.feature.inbox.notify

import android.os.Bundle
import be.weltedex.R
import be.weltedex.base.BaseBottomSheetFragment
import be.weltedex.coreSDK.extensions.backgroundTint
import be.weltedex.coreSDK.extensions.popBackStack
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.databinding.FragmentInboxNotifyBinding
import be.weltedex.template.utils.mixColor

class InboxNotifyFragment :
    BaseBottomSheetFragment<FragmentInboxNotifyBinding>(R.layout.fragment_inbox_notify) {

    override val binding: FragmentInboxNotifyBinding by viewBinding(FragmentInboxNotifyBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses and outside taps no longer dismiss the dialog, so btnEmptyAndHide is the
        // only way out.
        isCancelable = false
    }

    override fun layoutLoader() {
        // "Go on" has no action
        binding.btnGoOn.setOnClickListener {  }

        binding.btnEmptyAndHide.setOnClickListener { popBackStack() }
    }

    override fun layoutColorChange(
        templateColor: Int?,
        groupColor: Int?
    ): Int? {
        val color = requireContext().mixColor(templateColor, groupColor)
        // A null mix leaves the button's tint from the layout, and the color is returned whether
        // or not it is null.
        color?.let {
            binding.btnGoOn.backgroundTint(it)
        }

        return color
    }
}
