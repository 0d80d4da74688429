/*
 * Runs the login screen. It reads its entry options from the arguments, checks the email and
 * password fields locally, and passes only valid, trimmed input to the view model's loginAPI.
 * Results come back through two observed streams. A message stream marks both fields as errors and
 * shows a snackbar, and a login event chooses the next screen. The field colours are filled in by
 * a coroutine that waits for resume, and field restyling is also deferred with launchWhenResumed.
 * Theme colours from the activity-wide state tint the background, the status bar strip and the
 * progress bar.
 */
package be.weltedex.feature.auth.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import be.weltedex.R
import be.weltedex.base.BaseFragmentState
import be.weltedex.coreSDK.base.SharedPrefersManager
import be.weltedex.coreSDK.extensions.invisible
import be.weltedex.coreSDK.extensions.navigate
import be.weltedex.coreSDK.extensions.navigateActionSafes
import be.weltedex.coreSDK.extensions.popBackStack
import be.weltedex.coreSDK.extensions.isEmail
import be.weltedex.coreSDK.extensions.progressBackgroundTint
import be.weltedex.coreSDK.extensions.backgroundTint
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.coreSDK.extensions.visible
import be.weltedex.databinding.LoginFragmentBinding
import be.weltedex.extensions.showSnackBar
import be.weltedex.template.utils.isAppGroup
import be.weltedex.template.utils.mixLogo
import be.weltedex.ui.MainActivityViewModel
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.color.MaterialColors
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.properties.Delegates

@AndroidEntryPoint
class LoginFragment : BaseFragmentState<LoginState, LoginVM, LoginFragmentBinding>(R.layout.login_fragment) {
    override val binding by viewBinding(LoginFragmentBinding::bind)
    override val viewModel: LoginVM by viewModels()
    private val mainVM: MainActivityViewModel by viewModels(ownerProducer = { requireActivity() })
    @Inject lateinit var sharedPrefersManager: SharedPrefersManager

    // Whether this build is the group type (template/utils)
    private val isGroupTemplate = isAppGroup()
    /**
     * These are notNull delegates, so reading any of the three colours before the resume coroutine
     * in onCreate assigns them throws IllegalStateException instead of returning a default.
     */
    private var colorError by Delegates.notNull<Int>()
    private var colorNormal by Delegates.notNull<Int>()
    private var colorHintNormal by Delegates.notNull<Int>()

    private var isTextShow = false
    /**
     * These per-field error flags are the state that updateStateAll paints. Validation sets them,
     * server messages set both, and editing a field clears only that field's flag.
     */
    internal var isPasswordError = false
    internal var isEmailError = false
    private var hasBack = false

    /**
     * The default of -1 means no origin was given. Only the value 0 is acted on, when reporting a
     * successful login back.
     */
    @LoginFrom private var loginFrom = -1

    companion object {
        /**
         * The keys written here must match the ones read in onCreate, or the fragment falls back
         * to no back button and -1.
         */
        fun withArguments(
            hasBack: Boolean = false,
            loginFrom: Int = -1
        ) = Bundle().apply {
            putBoolean("has_back", hasBack)
            putInt("loginFrom", loginFrom)
        }
    }

    /**
     * The login button stays disabled and the progress bar visible while a login request is
     * running. The welcome text uses the group name in group builds and the restaurant title
     * otherwise, and either becomes an empty string when it is missing.
     */
    override fun render(state: LoginState) = binding.run {
        btnLogin.isEnabled = !state.isLogin
        progressBar.setVisibility(state.isLogin)
        text1.text = if (isAppGroup()) {
            getString(R.string.login_welcome_label_template, state.group?.name.orEmpty())
        } else {
            getString(R.string.login_welcome_label_template, state.restaurant?.settingGenerals?.title.orEmpty())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments at all, the screen shows the "not now" exit and has no origin.
        hasBack = arguments?.getBoolean("has_back") ?: false
        loginFrom = arguments?.getInt("loginFrom") ?: -1

        // The error and hint colours are resolved against binding.root's theme, so they are read
        // only once the fragment is resumed and its view exists.
        lifecycleScope.launchWhenResumed {
            colorError = MaterialColors.getColor(binding.root, R.attr.colorError)
            colorNormal = ContextCompat.getColor(requireContext(), R.color.brown_800)
            colorHintNormal = MaterialColors.getColor(binding.root, android.R.attr.textColorHint)
        }
    }

    override fun initViews(): Unit = binding.run {

        // Exactly one of the two exits is shown. invisible() is used rather than a gone state, so
        // both buttons keep their layout space.
        if (hasBack) {
            btnBack.visible()
            btnNotNow.invisible()
        } else {
            btnBack.invisible()
            btnNotNow.visible()
        }

        btnBack.setOnClickListener { popBackStack() }
        btnRegister.setOnClickListener { navigate(R.id.registerFragment) }

        textTermAnConditions.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/pdf/Algemene-voorwaarden-eindgebruiker%20FINAL.pdf")))
        }

        btnForgotPassword.setOnClickListener { navigate(R.id.forgotPasswordFragment) }

        btnNotNow.setOnClickListener {
            // Sets the appNietNu preference before leaving. The destination then follows the same
            // group or home split used after a successful login.
            sharedPrefersManager.appNietNu = true
            if (isGroupTemplate) navigate(R.id.groupSelectingFragment, R.id.loginFragment, launchSingleTop = true)
            else navigate(R.id.homeFragment, R.id.loginFragment, launchSingleTop = true)
        }

        // Toggles between plain text (HideReturnsTransformationMethod) and masked text. Swapping
        // the transformation method moves the caret, so the selection is put back at the end of
        // the text.
        endIcon.setOnClickListener {
            isTextShow = !isTextShow
            val method = if (isTextShow) {
                endIcon.setImageResource(R.drawable.ic_eye_hide)
                HideReturnsTransformationMethod.getInstance()
            } else {
                endIcon.setImageResource(R.drawable.ic_eye)
                PasswordTransformationMethod.getInstance()
            }

            textPassword.transformationMethod = method
            textPassword.setSelection(textPassword.length())
        }

        btnLogin.setOnClickListener { checkValidateLogin() }
        // The keyboard's Done action hides the keyboard and goes through the same path as tapping
        // the login button, and returning true consumes it. Any other action returns false so the
        // default handling still runs.
        textPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideSoftInput(textPassword)
                btnLogin.performClick()
                return@setOnEditorActionListener true
            }
            false
        }

        updateStateAll()
        // The watchers are attached after resume, when the colours exist. Typing in a field clears
        // that field's error and restores its normal look, and password edits also retint the eye
        // icon.
        lifecycleScope.launchWhenResumed {
            textEmail.doAfterTextChanged {
                isEmailError = false
                updateStateTextField(textEmail, isEmailError)
            }
            textPassword.doAfterTextChanged {
                isPasswordError = false
                updateStateTextField(textPassword, isPasswordError)
                updateStateIcon(endIcon, isPasswordError)
            }
        }
    }

    override fun observeVM() = binding.run {
        // A null message is ignored. Any non-null message flags both fields before the snackbar
        // shows it.
        viewModel.message.observe(viewLifecycleOwner) { message ->
            message ?: return@observe
            isEmailError = true
            isPasswordError = true
            updateStateAll()
            showSnackBar(root, messageText = message, background = R.drawable.bg_snackbar_brown_600)
        }

        // On success, a screen opened with a back button simply returns. Otherwise group builds go
        // to group selection and others go to home.
        viewModel.loginEvent.observe(viewLifecycleOwner) { event ->
            if (event == LoginEvent.OnLoginSuccess) {
                when {
                    hasBack -> {
                        // Opened from the shop cart: report the login back to it
                        if (loginFrom == 0) {
                            setFragmentResult("shopCart", bundleOf("shopCart" to true))
                        }
                        popBackStack()
                    }
                    isGroupTemplate -> navigate(R.id.groupSelectingFragment, R.id.loginFragment, launchSingleTop = true)
                    else -> navigateActionSafes(LoginFragmentDirections.actionLoginFragmentToHomeFragment())
                }
            }

            // This runs on every login event emission, not only on success.
            mainVM.registerNotify()
        }

        // When mixLogo returns null, no request is made and the logo view keeps whatever it
        // already shows.
        appViewModel.combineGroupRestaurant
            .observe(viewLifecycleOwner) { (restaurant, group) ->
                val logoMixUrl = mixLogo(restaurant?.photo, group?.groupRestaurantAvatar)
                if (logoMixUrl != null) {
                    val request = ImageRequest.Builder(loginLogo.context)
                        .data(logoMixUrl)
                        .target(loginLogo)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .build()
                    Coil.imageLoader(loginLogo.context).enqueue(request)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fake status bar is set up after super.onViewCreated so the binding's views exist.
        this.setupFakeStatusBar(binding.fakeStatusBar)
    }

    /**
     * Group builds use groupColor and other builds use templateColor. A null choice tints nothing
     * and is returned as null.
     */
    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
        val primaryColor = if (isAppGroup()) groupColor else templateColor
        primaryColor?.let {
            binding.container.backgroundTint(it)
            binding.fakeStatusBar.backgroundTint(it)
            binding.progressBar.progressBackgroundTint(it)
        }
        return primaryColor
    }

    /**
     * Validates the fields and then either shows one snackbar or starts the login. Both inputs are
     * trimmed first. For example, an email of "  " with password "x" gives an email error and
     * message_input_all_field.
     */
    private fun checkValidateLogin() = binding.run  {
        KeyboardUtils.hideSoftInput(root)

        val email = textEmail.text?.toString()?.trim().orEmpty()
        val password = textPassword.text?.toString()?.trim().orEmpty()

        isEmailError = email.isBlank() || email.isEmail().not()
        isPasswordError = password.isBlank()

        // The password is handled before the email, so when both are wrong the email field
        // receives focus last.
        if (isPasswordError) {
            updateStateTextField(textPassword, isPasswordError)
            updateStateIcon(endIcon, isPasswordError)
            textPassword.requestFocus()
        }

        if (isEmailError) {
            updateStateTextField(textEmail, isEmailError)
            textEmail.requestFocus()
        }

        // A blank field takes priority over a badly formed email. For example, a non-blank email
        // that fails isEmail with a filled password gives message_email_error.
        val errorMessage = when {
            !(email.isNotBlank() && password.isNotBlank()) -> R.string.message_input_all_field
            isEmailError -> {
                when (email.isEmail()) {
                    true -> R.string.login_email_error
                    else -> R.string.message_email_error
                }
            }
            else -> null
        }

        if (errorMessage != null) {
            showSnackBar(root, errorMessage, background = R.drawable.bg_snackbar_brown_600)
        }
        else {
            // Flags are cleared and the fields restyled before the request, so errors left from a
            // previous attempt disappear.
            isEmailError = false
            isPasswordError = false
            updateStateAll()

            viewModel.loginAPI(email, password)
        }
    }

    /**
     * Repaints all three widgets from the current flags, deferred until resume so the colour
     * delegates are set.
     */
    private fun updateStateAll() = binding.run {
        lifecycleScope.launchWhenResumed {
            updateStateTextField(textEmail, isEmailError)
            updateStateTextField(textPassword, isPasswordError)
            updateStateIcon(endIcon, isPasswordError)
        }
    }

    /**
     * The hint, the text and the background all switch together between the error and normal
     * styles.
     */
    internal fun updateStateTextField(textField: EditText, isError: Boolean) {
        textField.setHintTextColor(if (isError) colorError else colorHintNormal)
        textField.setTextColor(if (isError) colorError else colorNormal)
        textField.setBackgroundResource(
            if (isError) R.drawable.bg_text_input_error
            else R.drawable.bg_text_input
        )
    }

    /**
     * Tints whichever drawable the icon holds at the time of the call, using the error colour or
     * the normal text colour.
     */
    internal fun updateStateIcon(icon: ImageFilterView, isError: Boolean) {
        DrawableCompat.setTint(
            icon.drawable,
            if (isError) colorError else colorNormal
        )
    }
}
