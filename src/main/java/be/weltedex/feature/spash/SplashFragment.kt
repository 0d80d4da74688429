/*
 * Shows the splash screen and turns each state from SplashViewModel into a screen change. It shows
 * the progress bar while loading, shows a message when loading fails, restarts the app on a theme
 * change, and otherwise navigates to home, group selection, login, walkthrough or a confirmation
 * screen. For an unauthorized user it reads the deep-link action held by MainActivity. A token
 * from that link goes back to the view model, and the view model's later state decides where to go
 * next.
 */
package be.weltedex.feature.spash

import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import be.weltedex.R
import be.weltedex.base.BaseFragment
import be.weltedex.coreSDK.base.SharedPrefersManager
import be.weltedex.coreSDK.extensions.gone
import be.weltedex.coreSDK.extensions.invisible
import be.weltedex.coreSDK.extensions.navigate
import be.weltedex.coreSDK.extensions.progressBackgroundTint
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.coreSDK.extensions.visible
import be.weltedex.databinding.SplashFragmentBinding
import be.weltedex.feature.confirm.ConfirmErrorFragment
import be.weltedex.feature.confirm.confirmsuccess.ConfirmSuccessAction
import be.weltedex.feature.confirm.confirmsuccess.ConfirmSuccessFragment
import be.weltedex.template.utils.isAppGroup
import be.weltedex.ui.MainActivity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SplashFragment : BaseFragment<SplashFragmentBinding>(R.layout.splash_fragment) {

  override val binding: SplashFragmentBinding by viewBinding(SplashFragmentBinding::bind)

  private val splashViewModel: SplashViewModel by viewModels()

  @Inject
  lateinit var sharedPrefersManager: SharedPrefersManager

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // launchWhenResumed runs the block once the fragment is resumed, when viewLifecycleOwner
    // exists; observing directly in onCreate would fail because the view is not yet created.
    lifecycleScope.launchWhenResumed {
      renderState(splashViewModel.viewStates)
    }
  }

  private fun renderState(viewStates: LiveData<SplashState>) {
    viewStates.observe(viewLifecycleOwner, { state ->
      when (state) {
        is SplashState.Loading -> {
          binding.splashMessage.invisible()
          binding.splashProgressBarLoading.visible()
        }
        is SplashState.Authorized -> {
          // Each navigate here pops up to splashFragment inclusively, so pressing back on the
          // destination never returns to the splash screen.
          navigate(R.id.goHome, R.id.splashFragment, popUpToInclusive = true)
        }
        is SplashState.SelectGroupTemplate -> {
          navigate(R.id.groupSelectingFragment, R.id.splashFragment, popUpToInclusive = true)
        }
        is SplashState.SkipLogin -> {
          navigate(R.id.homeFragment, R.id.splashFragment, popUpToInclusive = true)
        }
        is SplashState.Unauthorized -> {
          // The callback runs only when the hosting activity is MainActivity; otherwise this state
          // neither navigates nor calls the view model.
          triggerDeepLink { deepLink ->
            if (deepLink is DeepLinkAction.ValidateAccount) {
              // No navigation happens in these two branches; the splash stays up until the view
              // model emits a later state.
              splashViewModel.registerConfirmValidate(deepLink.token)
            } else if (deepLink is DeepLinkAction.LoginWithToken) {
              splashViewModel.loginWithToken(deepLink.token)
            } else {
              // A true appShowWalkThrough goes to login and a false one to the walkthrough.
              val navigation = if (sharedPrefersManager.appShowWalkThrough)
                R.id.loginFragment
              else
                R.id.viewWalkthrough

              navigate(navigation, R.id.splashFragment, popUpToInclusive = true)
            }
          }
        }
        is SplashState.ValidateRegister -> {
          // The token carried by the state is passed to the success screen together with the Ready
          // action.
          navigate(
            R.id.confirmSuccessFragment, R.id.splashFragment,
            ConfirmSuccessFragment.withArguments(
              getString(R.string.login_welcome_label),
              getString(R.string.text_validate_account_success_desc),
              getString(R.string.text_validate_account_action),
              ConfirmSuccessAction.Ready,
              state.token
            ),
            popUpToInclusive = true
          )
        }
        is SplashState.LoginWithTokenSuccess -> {
          navigate(R.id.homeFragment, R.id.splashFragment, popUpToInclusive = true)
        }
        is SplashState.LoginWithTokenFailed -> {
          navigate(
            R.id.confirmErrorFragment, R.id.splashFragment,
            ConfirmErrorFragment.withArguments(
              getString(R.string.text_title_reset_password_error),
              getString(R.string.text_desc_reset_password_error),
              getString(R.string.text_return)
            ),
            popUpToInclusive = true
          )
        }
        is SplashState.FailedToLoadRestaurantDetail -> {
          binding.splashProgressBarLoading.gone()
          binding.splashMessage.visible()
        }
        is SplashState.ForceChangeTheme -> {
          // Passing true makes the relaunch also kill the current process.
          AppUtils.relaunchApp(true)
        }
        else -> binding.splashProgressBarLoading.visible()
      }
    })
  }

  /**
   * Hands the action stored on MainActivity to the callback, so each branch decides what to do
   * with it.
   */
  private fun triggerDeepLink(action: (action: DeepLinkAction) -> Unit) {
    requireActivity().also { activity ->
      if (activity is MainActivity) {
        action.invoke(activity.action)
      }
    }
  }

  private fun loadCustomTheme() {
    when (SPUtils.getInstance().getInt("template.theme.mode")) {
      1, 2 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
      3 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }
  }

  override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {

    // Group color wins only for group apps that have one: with isAppGroup() false, templateColor
    // is used even when groupColor is set; a null result leaves the tint unchanged and is returned
    // as null.
    val color = if (isAppGroup() && groupColor != null) groupColor else templateColor

    if (color != null)
      binding.splashProgressBarLoading.progressBackgroundTint(color)

    return color
  }

  override fun initViews() {}
}
