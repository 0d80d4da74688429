/*
 * Lets the user request a password reset by email. A tap on the button or the keyboard's Done
 * action hides the keyboard, checks the input and passes the email to ForgotPasswordVM. Messages
 * from the view model appear as snackbars. render follows the state: it swaps the button label for
 * a progress bar while loading and moves on to a confirmation screen once the request is both
 * complete and successful. The group or template color tints the screen.
 */
package be.weltedex.feature.auth.forgotPassword

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import be.weltedex.R
import be.weltedex.base.BaseFragmentState
import be.weltedex.coreSDK.extensions.backgroundTint
import be.weltedex.coreSDK.extensions.isEmail
import be.weltedex.coreSDK.extensions.navigate
import be.weltedex.coreSDK.extensions.popBackStack
import be.weltedex.coreSDK.extensions.progressBackgroundTint
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.coreSDK.utils.liveData.SingleLiveEvent
import be.weltedex.databinding.FragmentForgotPasswordBinding
import be.weltedex.extensions.showSnackBar
import be.weltedex.feature.confirm.confirmsuccess.ConfirmSuccessAction
import be.weltedex.feature.confirm.confirmsuccess.ConfirmSuccessFragment
import be.weltedex.template.utils.isAppGroup
import com.blankj.utilcode.util.KeyboardUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ForgotPasswordFragment : BaseFragmentState<ForgotPasswordState, ForgotPasswordVM, FragmentForgotPasswordBinding>(
    R.layout.fragment_forgot_password
) {

    override val viewModel by viewModels<ForgotPasswordVM>()

    override val binding by viewBinding(FragmentForgotPasswordBinding::bind)

    override fun initViews() {
        binding.btnBack.setOnClickListener {
            popBackStack()
        }
        binding.btnForgotPassword.setOnClickListener {
            // Taps are ignored while a request is running, so repeated taps don't send duplicate
            // requests.
            if (viewModel.stateValue.loading) return@setOnClickListener

            KeyboardUtils.hideSoftInput(requireActivity())

            if (validateData()) {
                viewModel.forgotPassword(binding.textEmail.text)
            }
        }
        // Done goes through performClick, so the loading guard and the validation apply just as
        // they do for a tap.
        binding.textEmail.onEditorActionListener { actionId ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.btnForgotPassword.performClick()
            }
        }
    }

    override fun observeVM() {
        registerMessageObserver(viewModel.message)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFakeStatusBar(binding.fakeStatusBar)
    }

    /**
     * The observer is bound to the view's lifecycle rather than the fragment's, and null messages
     * are skipped.
     */
    private fun registerMessageObserver(messageObserver: SingleLiveEvent<String>) {
        messageObserver.observe(viewLifecycleOwner) { message ->
            message?.let { showSnackBar(binding.root, messageText = message, background = R.drawable.bg_snackbar_brown_600) }
        }
    }

    override fun render(state: ForgotPasswordState) {
        // While loading, the label is emptied and the progress bar is shown in its place.
        binding.btnForgotPassword.text = if (state.loading) "" else getString(R.string.text_forgot_password)
        binding.progressBar.setVisibility(state.loading)

        // Navigation happens only when not loading and both flags are true. The arguments ask for
        // a pop up to and including this screen.
        if (!state.loading) {
            if (state.requestNewPasswordSuccess && state.requestNewPasswordComplete) {
                navigate(
                    R.id.confirmSuccessFragment,
                    R.id.forgotPasswordFragment,
                    ConfirmSuccessFragment.withArguments(
                        getString(R.string.text_title_change_password),
                        getString(R.string.text_desc_password_changed_success),
                        getString(R.string.login_label),
                        ConfirmSuccessAction.ChangePassword
                    ),
                    popUpToInclusive = true
                )
            }
        }
    }

    /**
     * The group color is used when isAppGroup is true, and the template color otherwise. If the
     * chosen color is null, nothing is tinted and null is returned. Otherwise it tints three views
     * and is returned.
     */
    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? =
        (if (isAppGroup()) groupColor else templateColor)?.also {
            binding.container.backgroundTint(it)
            binding.fakeStatusBar.backgroundTint(it)
            binding.progressBar.progressBackgroundTint(it)
        }

    /**
     * The blank check comes before the format check. For example, "  " gets the empty-email
     * message rather than the format one. The field shows an error for either case, and the result
     * is true only when no message was set.
     */
    private fun validateData(): Boolean {
        var message: Int? = null
        binding.textEmail.setError(binding.textEmail.text.isBlank() || !binding.textEmail.text.isEmail())
        when {
            binding.textEmail.text.isBlank() -> message = R.string.forgot_password_message_empty_email
            !binding.textEmail.text.isEmail() -> message = R.string.message_email_error
        }
        message?.let { showSnackBar(binding.root, it) }
        return message == null
    }
}
