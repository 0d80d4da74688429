/*
 * Shows a full-screen error with a title, a description and a button label read from its
 * arguments. Tapping the button sends the user to the login destination and removes this screen
 * from the back stack. withArguments builds the bundle with the same keys that getDataFromBundle
 * reads. The fields must be filled before initViews runs, or the views show blank text. Template
 * and group colors are mixed into one tint for the fake status bar and the background.
 */
package be.weltedex.feature.confirm

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf

import be.weltedex.R
import be.weltedex.base.BaseFragment
import be.weltedex.coreSDK.extensions.backgroundTint
import be.weltedex.coreSDK.extensions.navigate
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.databinding.FragmentConfirmErrorBinding
import be.weltedex.template.utils.mixColor

class ConfirmErrorFragment : BaseFragment<FragmentConfirmErrorBinding>(R.layout.fragment_confirm_error) {

    override val binding by viewBinding(FragmentConfirmErrorBinding::bind)
    private var title: String? = null
    private var description: String? = null
    private var action: String? = null

    override fun getDataFromBundle() {
        super.getDataFromBundle()
        arguments?.let {
            title = it.getString(ARG_TITLE)
            description = it.getString(ARG_DESCRIPTION)
            action = it.getString(ARG_ACTION)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFakeStatusBar(binding.fakeStatusBar)
    }

    override fun initViews() {
        binding.btnAction.setOnClickListener {
            // Passes this screen's own id with popUpToInclusive set, so the pop includes this
            // screen as well.
            navigate(R.id.loginFragment, R.id.confirmErrorFragment, popUpToInclusive = true)
        }
        // A missing argument leaves its view blank.
        binding.btnAction.text = action ?: ""
        binding.confirmTitle.text = title ?: ""
        binding.confirmDesc.text = description ?: ""
    }

    /**
     * apply returns the mixed color itself, after both views have been tinted with it.
     */
    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
        return requireContext().mixColor(templateColor, groupColor).apply {
            binding.fakeStatusBar.backgroundTint(this)
            binding.viewBg.backgroundTint(this)
        }
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_DESCRIPTION = "description"
        private const val ARG_ACTION = "action"

        /**
         * desc has no default, so callers must pass it, even as null.
         */
        @JvmStatic
        fun withArguments(title: String? = null, desc: String?, action: String? = null) = bundleOf(
            ARG_TITLE to title,
            ARG_DESCRIPTION to desc,
            ARG_ACTION to action
        )
    }
}
