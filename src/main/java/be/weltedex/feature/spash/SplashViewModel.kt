/*
 * Runs the splash-screen start-up: creation launches one fetch branch chosen by isAppGroup. That
 * branch stores the fetched template's color, theme mode and type in SharedPrefersManager and
 * SPUtils, then routes to a SplashState. The route depends on whether a user is stored and whether
 * appNietNu is set. The two public token methods run apart from start-up and publish their results
 * through the same view state, so their states can follow or interleave with the routing states.
 */
package be.weltedex.feature.spash

import androidx.lifecycle.viewModelScope
import be.weltedex.base.BaseViewModel
import be.weltedex.coreSDK.base.SharedPrefersManager
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.source.repository.Repository
import be.weltedex.template.utils.isAppGroup
import com.blankj.utilcode.util.SPUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Starts in SplashState.Idle, and every outcome below reaches the screen only through
 * setViewState.
 */
class SplashViewModel(
    private val repository: Repository,
    private val sharedPrefersManager: SharedPrefersManager
) : BaseViewModel<SplashState>(SplashState.Idle) {

    /**
     * Evaluated once on first use and only ever "group" or "template", so the else branch in init
     * is never taken.
     */
    private val currentMode: String by lazy { if (isAppGroup()) "group" else "template" }

    init {
        viewModelScope.launch {
            setViewState(SplashState.Loading)
            // The counter is bumped before the fetch starts, so it grows on every group-mode
            // creation even when the fetch fails.
            if (isAppGroup())
                sharedPrefersManager.groupShowToolTipTime =
                    sharedPrefersManager.groupShowToolTipTime + 1
            // Each branch launches its own coroutine, so this coroutine finishes as soon as the
            // fetch has been started.
            when (currentMode) {
                "template" -> {
                    getTemplateDetail()
                }
                "group" -> {
                    getGroupTemplateDetail()
                }
                else -> {}
            }
        }
    }

    private fun getTemplateDetail() {
        viewModelScope.launch {
            // Each emission is handled on its own, so a flow that emits more than one success
            // would save and route more than once.
            repository.getTemplateRestaurantDetail().collect {
                // Error emissions route to the user check, as when no template is returned.
                when (it) {
                    Resource.Loading -> {
                        setViewState(SplashState.Loading)
                    }
                    is Resource.Success -> {
                        val template = it.data?.first
                        val setting = it.data?.second
                        if (template != null) {
                            // SPUtils returns -1 for a missing key, so on first run any fetched
                            // theme differs and forces a theme change.
                            val currentModeTheme = SPUtils.getInstance().getInt("template.theme.mode")
                            // A null setting or null theme falls back to 2; for example, a stored
                            // mode of 2 with no setting matches, and routing goes ahead.
                            val theme = setting?.theme ?: 2
                            val primaryColor = template.settingGenerals?.primaryColor ?: "#ECB85A"
                            // Saving and writing the color happen before the theme check, so they
                            // are kept even when the theme change ends this emission.
                            repository.saveTemplateRestaurant(template)
                            sharedPrefersManager.appColorPrimary = primaryColor
                            SPUtils.getInstance().put("template.color.primary", primaryColor)
                            SPUtils.getInstance().put("template.type", "template")
                            if (currentModeTheme != theme) {
                                SPUtils.getInstance().put("template.theme.mode", theme)
                                delay(200)
                                setViewState(SplashState.ForceChangeTheme)
                                // Leaves this emission without routing, so ForceChangeTheme is the
                                // final state of this pass.
                                return@collect
                            }
                        }
                        // A success whose template is null stores nothing and routes directly.
                        routeByUser()
                    }
                    is Resource.Error -> routeByUser()
                    else -> Unit
                }
            }
        }
    }

    /** The signed-in user goes home; otherwise login, or home as a guest once "not now" was chosen. */
    private suspend fun routeByUser() {
        // first() reads only the currently stored user and does not keep observing.
        val user = repository.getUser().first()
        if (user != null) setViewState(SplashState.Authorized(user))
        else {
            // appNietNu lets a signed-out user continue as a guest instead of being sent to login.
            if (sharedPrefersManager.appNietNu)
                setViewState(SplashState.SkipLogin)
            else setViewState(SplashState.Unauthorized(true))
        }
    }

    private fun getGroupTemplateDetail() {
        viewModelScope.launch {
            repository.getGroupTemplateByToken("").collect {
                when (it) {
                    is Resource.Loading -> {
                        setViewState(SplashState.Loading)
                    }
                    is Resource.Success, is Resource.Error -> {
                        // The safe cast yields null for Error, which makes a failure take the same
                        // path as an empty success.
                        val template = (it as? Resource.Success)?.data
                        // A failed request or a null group template saves nothing; the user is routed
                        // all the same.
                        if (template != null) {
                            repository.saveGroupTemplate(template)
                            sharedPrefersManager.appColorPrimary = template.color
                            SPUtils.getInstance().put("template.color.primary", template.color)
                            // Group mode always writes theme mode 2 without comparing, so it never
                            // emits ForceChangeTheme.
                            SPUtils.getInstance().put("template.theme.mode", 2)
                            SPUtils.getInstance().put("template.type", "group")
                        }
                        // Unlike routeByUser, this path also needs a stored template restaurant: a
                        // missing one leads to SelectGroupTemplate for a signed-in user or for a
                        // guest with appNietNu, while a user without appNietNu still goes to
                        // Unauthorized.
                        val user = repository.getUser().first()
                        if (user == null) {
                            if (sharedPrefersManager.appNietNu) {
                                val restaurant = repository.getTemplateRestaurant().first()
                                if (restaurant != null) setViewState(SplashState.SkipLogin)
                                else setViewState(SplashState.SelectGroupTemplate)
                            }
                            else setViewState(SplashState.Unauthorized(true))
                        } else {
                            val restaurant = repository.getTemplateRestaurant().first()
                            if (restaurant != null) setViewState(
                                SplashState.Authorized(
                                    user
                                )
                            )
                            else setViewState(SplashState.SelectGroupTemplate)
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * A null token does nothing; otherwise each emission maps to exactly one state, and a success
     * with null data still yields ValidateRegister(true, null).
     */
    fun registerConfirmValidate(token: String?) {
        token?.let {
            viewModelScope.launch {
                repository.validateRegister(token)
                    .collect {
                        // Used as an expression without else, so the compiler requires these three
                        // cases to cover every Resource.
                        val state = when (it) {
                            Resource.Loading -> {
                                SplashState.Loading
                            }
                            is Resource.Success -> {
                                val result = it.data
                                SplashState.ValidateRegister(
                                    true,
                                    result?.token
                                )
                            }
                            is Resource.Error -> {
                                // A register failure reuses LoginWithTokenFailed, so the screen
                                // cannot tell it apart from a login failure.
                                SplashState.LoginWithTokenFailed
                            }
                        }
                        setViewState(state)
                    }
            }
        }
    }

    /**
     * A null token does nothing; on success the user is saved before the token is stored.
     */
    fun loginWithToken(token: String?) {
        token?.let {
            viewModelScope.launch {
                repository.validateAccountWithToken(token)
                    .collect {
                        when (it) {
                            Resource.Loading -> {
                                setViewState(SplashState.Loading)
                            }
                            is Resource.Success -> {
                                val result = it.data
                                result?.let {
                                    repository.saveUser(it)
                                }
                                // Assigned even when data is null, so a success without data sets
                                // authorization to null while still reporting
                                // LoginWithTokenSuccess.
                                sharedPrefersManager.authorization = result?.token
                                setViewState(SplashState.LoginWithTokenSuccess(true, result))
                            }
                            is Resource.Error -> {
                                setViewState(SplashState.LoginWithTokenFailed)
                            }
                        }
                    }
            }
        }
    }
}
