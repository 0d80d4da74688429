/*
 * Shows a confirmation screen whose title, description, button label, action type and token arrive
 * as arguments built by withArguments and read back in getDataFromBundle. initViews fills the
 * texts, picks button visibility from the action type and wires the action button to a token
 * login, a jump to login, or a plain back. While resumed, it observes the view model: loading
 * state swaps the button label for a progress bar, and a true loginSuccess opens home and removes
 * this screen from the back stack.
 */
package be.weltedex.feature.confirm.confirmsuccess

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import be.weltedex.R
import be.weltedex.coreSDK.extensions.backgroundTint
import be.weltedex.coreSDK.extensions.invisible
import be.weltedex.coreSDK.extensions.navigate
import be.weltedex.coreSDK.extensions.popBackStack
import be.weltedex.coreSDK.extensions.setInvisibility
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.coreSDK.extensions.visible
import be.weltedex.databinding.FragmentConfirmSuccessBinding
import be.weltedex.template.utils.mixColor
import dagger.hilt.android.AndroidEntryPoint
import androidx.lifecycle.observe

@AndroidEntryPoint
class ConfirmSuccessFragment : Hilt_ConfirmSuccessFragment(R.layout.fragment_confirm_success) {

    override val binding: FragmentConfirmSuccessBinding by viewBinding(FragmentConfirmSuccessBinding::bind)

    private val viewModel : ConfirmSuccessVM by viewModels()

    private var title: String? = null
    private var description: String? = null
    private var actionType: ConfirmSuccessAction? = null
    private var token: String? = null
    /**
     * The button label; the state observer restores it after loading ends.
     */
    internal var action: String? = null


    override fun getDataFromBundle() {
        super.getDataFromBundle()
        arguments?.let {
            title = it.getString(ARG_TITLE)
            description = it.getString(ARG_DESCRIPTION)
            action = it.getString(ARG_BUTTONS_ACTION)
            // withArguments always stores a type here, with None as the default, so bundles it
            // builds always hold a value for this key.
            actionType = it[ARG_ACTION_TYPE] as ConfirmSuccessAction
            token = it.getString(ARG_TOKEN)
        }
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_DESCRIPTION = "description"
        private const val ARG_BUTTONS_ACTION = "action"
        private const val ARG_ACTION_TYPE = "action.type"
        private const val ARG_TOKEN = "token"

        /**
         * The keys must match the ones getDataFromBundle reads; an enum is Serializable, so
         * bundleOf can store actionType.
         */
        @JvmStatic
        fun withArguments(title: String? = null, desc: String?, action: String? = null, actionType: ConfirmSuccessAction = ConfirmSuccessAction.None, token : String? = null): Bundle =
            bundleOf(
                ARG_TITLE to title,
                ARG_DESCRIPTION to desc,
                ARG_BUTTONS_ACTION to action,
                ARG_ACTION_TYPE to actionType,
                ARG_TOKEN to token
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFakeStatusBar(binding.fakeStatusBar)
    }

    override fun initViews() {

        lifecycleScope.launchWhenResumed {

            viewModel.loginSuccess.observe(viewLifecycleOwner) {
                // loginSuccess is a nullable Boolean, so only true navigates; null and false are
                // ignored.
                if (it != null && it != false)
                    navigate(R.id.homeFragment, R.id.confirmSuccessFragment, popUpToInclusive = true)
            }

            viewModel.state.observe(viewLifecycleOwner) {
                if (it.loading) {
                    // Blanks the label so the progress bar is not drawn over text while a login
                    // request runs.
                    binding.btnAction.setText(R.string.text_empty)
                    binding.progressBar2.visible()
                } else {
                    binding.btnAction.text = action
                    binding.progressBar2.invisible()
                }
            }

        }

        binding.btnBack.setOnClickListener {
            popBackStack()
        }
        binding.title.text = title ?: ""
        binding.description.text = description ?: ""
        binding.btnAction.text = action ?: ""

        binding.btnAction.setVisibility(action != null)

        binding.btnBack.setInvisibility(actionType == ConfirmSuccessAction.Ready)

        // Sets both buttons for every type after the calls above. Ready and ChangePassword show
        // only the action button; None or a null type shows only back.
        when(actionType){
            ConfirmSuccessAction.ChangePassword -> {
                binding.btnBack.visibility = View.INVISIBLE
                binding.btnAction.visibility = View.VISIBLE
            }
            ConfirmSuccessAction.Ready -> {
                binding.btnBack.visibility = View.INVISIBLE
                binding.btnAction.visibility = View.VISIBLE
            }
            else -> {
                binding.btnBack.visibility = View.VISIBLE
                binding.btnAction.visibility = View.INVISIBLE
            }
        }

        binding.btnAction.setOnClickListener {
            when(actionType){
                // The token goes through unchecked, even when null; the outcome comes back through
                // the loginSuccess observer.
                ConfirmSuccessAction.Ready -> viewModel.authLoginWithToken(token)
                ConfirmSuccessAction.ChangePassword -> navigate(R.id.loginFragment, R.id.confirmSuccessFragment, popUpToInclusive = true)
                else -> popBackStack()
            }
        }
    }

    /**
     * Tints only when mixColor yields a colour; otherwise nothing is tinted and null is returned.
     */
    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
        return requireContext().mixColor(templateColor, groupColor)?.also {
            binding.fakeStatusBar.backgroundTint(it)
            binding.container.backgroundTint(it)
        }
    }
}
