/*
 * Lets a user set a new password for an account identified by an email and a token taken from the
 * fragment arguments. onCreate passes those values to ChangePasswordVM, or leaves the screen if
 * either is missing. The button handler checks both password fields locally and only then asks the
 * view model to change the password. The resulting ChangePasswordState reaches render, which shows
 * progress, shows any message, and on success opens the confirmation screen.
 */
package be.weltedex.feature.auth.changePassword

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import be.weltedex.R
import be.weltedex.base.BaseFragmentState
import be.weltedex.coreSDK.extensions.backgroundTint
import be.weltedex.coreSDK.extensions.invisible
import be.weltedex.coreSDK.extensions.navigate
import be.weltedex.coreSDK.extensions.popBackStack
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.coreSDK.extensions.visible
import be.weltedex.databinding.FragmentChangePasswordBinding
import be.weltedex.extensions.showSnackBar
import be.weltedex.feature.confirm.confirmsuccess.ConfirmSuccessAction
import be.weltedex.feature.confirm.confirmsuccess.ConfirmSuccessFragment
import be.weltedex.template.utils.mixColor
import com.blankj.utilcode.util.KeyboardUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChangePasswordFragment : BaseFragmentState<ChangePasswordState, ChangePasswordVM, FragmentChangePasswordBinding>(R.layout.fragment_change_password) {
    override val viewModel: ChangePasswordVM by viewModels()
    override val binding: FragmentChangePasswordBinding by viewBinding(FragmentChangePasswordBinding::bind)

    override fun initViews() {
        binding.btnForgotPassword.setOnClickListener {
            // Taps are dropped while stateValue.loading is true, so a second request is not sent
            // during a pending one.
            if (viewModel.stateValue.loading) return@setOnClickListener
            KeyboardUtils.hideSoftInput(binding.root)
            val password = binding.textPassword.text
            val repeatPassword = binding.textPasswordRepeat.text
            var errorMessage: String? = null
            // The mismatch check runs only when both fields have content. For example, "secret1"
            // and "" skip this branch and report the minimum-length error on the repeat field
            // instead.
            if (password != repeatPassword && !password.isBlank() && !repeatPassword.isBlank()) {
                errorMessage = getString(R.string.message_password_not_match)
                binding.textPassword.setError(true)
                binding.textPasswordRepeat.setError(true)
                binding.textPasswordRepeat.focus()
            } else {
                // The repeat field is checked before the password field. When both are too short
                // (e.g. "abc" and "abc"), both are marked, but the focus ends on the password
                // field because it is set last.
                if (repeatPassword.isBlank() || repeatPassword.length < 6) {
                    errorMessage = getString(R.string.message_password_min_length)
                    binding.textPasswordRepeat.setError(true)
                    binding.textPasswordRepeat.focus()
                }

                if (password.isBlank() || password.length < 6) {
                    errorMessage = getString(R.string.message_password_min_length)
                    binding.textPassword.setError(true)
                    binding.textPassword.focus()
                }
            }

            // Any error stops here with a single snackbar, and the view model is called only after
            // both fields pass.
            if (errorMessage != null) {
                showSnackBar(binding.root, null, errorMessage)
                return@setOnClickListener
            }

            viewModel.changePassword(password, repeatPassword)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFakeStatusBar(binding.fakeStatusBar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val email = arguments?.getString("email")
        val token = arguments?.getString("token")

        val isValid = email != null && token != null
        // Popping here means updateEmailAndToken runs only when both arguments are present, so the
        // !! below cannot throw.
        if (!isValid) {
            popBackStack()
        } else {
            viewModel.updateEmailAndToken(email!!, token!!)
        }
    }

    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
        // mixColor may return null. The background is tinted, and the color returned, only when a
        // mixed color exists.
        return requireContext().mixColor(templateColor, groupColor)?.also { color ->
            binding.changePasswordRoot.backgroundTint(color)
        }
    }

    override fun observeVM() {

    }

    override fun render(state: ChangePasswordState) {
        lifecycleScope.launch {
            // While loading, the button text is cleared and the progress bar takes its place.
            if (state.loading) {
                binding.btnForgotPassword.setText(R.string.text_empty)
                binding.progressBar.visible()
            } else {
                binding.btnForgotPassword.setText(R.string.text_change_password)
                binding.progressBar.invisible()
            }
        }

        // A snackbar appears on every render whose state carries a message, not only when the
        // message changes.
        if (state.message != null) {
            lifecycleScope.launch {
                showSnackBar(binding.root, null, state.message)
            }
        }

        // On success, navigation passes changePasswordFragment with popUpToInclusive set, together
        // with the login action for the confirmation screen.
        if (state.isSuccess) {
            lifecycleScope.launch {
                navigate(
                    R.id.confirmSuccessFragment,
                    R.id.changePasswordFragment,
                    ConfirmSuccessFragment.withArguments(
                        title = getString(R.string.text_forgot_password_success_title),
                        desc = getString(R.string.text_forgot_password_success_description),
                        action = getString(R.string.text_login),
                        actionType = ConfirmSuccessAction.ChangePassword
                    ),
                    popUpToInclusive = true
                )
            }
        }
    }
}
