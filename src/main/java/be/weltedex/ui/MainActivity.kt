/*
 * Hosts the main navigation graph and its bottom bar, and carries out the navigation requests that
 * fragments send through IHomeNavigation and IActivityConnector. onCreate applies the theme and
 * routes a cold-start intent. It then registers the permission launcher and the observers, whose
 * LiveData drive screen changes, bottom-bar tinting and the cart badge. An incoming intent carries
 * either a JSON notification, shown as an inbox detail, or an app link whose screen query
 * parameter picks a confirmation, password or error page. onStop records the leave time and queues
 * a delayed WorkManager check of the cart; onResume cancels that check, and a reminder sheet
 * appears either from the worker's output or once 30 minutes have passed since leaving.
 * Programmatic tab switches here set the bar's selected item, so they go through the same item
 * listener as taps.
 */
package be.weltedex.ui

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import be.weltedex.R
import be.weltedex.base.BaseActivity
import be.weltedex.background.worker.CartReminderWorker
import be.weltedex.base.IActivityConnector
import be.weltedex.coreSDK.base.SharedPrefersManager
import be.weltedex.coreSDK.extensions.gone
import be.weltedex.coreSDK.extensions.getCurrentNavigationFragment
import be.weltedex.coreSDK.extensions.hasLocationPermission
import be.weltedex.coreSDK.extensions.navigate
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.coreSDK.extensions.shouldShowRequestLocationPermission
import be.weltedex.coreSDK.extensions.stringToColor
import be.weltedex.coreSDK.extensions.TAG
import be.weltedex.coreSDK.utils.location.GpsUtils
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.notification.NotificationResponse
import be.weltedex.data.source.repository.Repository
import be.weltedex.databinding.MainActivityBinding
import be.weltedex.extensions.showSnackBar
import be.weltedex.feature.auth.login.LoginFragment
import be.weltedex.feature.auth.login.LoginFrom
import be.weltedex.feature.confirm.ConfirmErrorFragment
import be.weltedex.feature.confirm.ConfirmPaymentError
import be.weltedex.feature.confirm.confirmsuccess.ConfirmSuccessAction
import be.weltedex.feature.confirm.confirmsuccess.ConfirmSuccessFragment
import be.weltedex.feature.home.manager.HomeFragment
import be.weltedex.feature.home.manager.IHomeNavigation
import be.weltedex.feature.homeSearch.HomeSearchFragment
import be.weltedex.feature.homeSearch.SearchFromType
import be.weltedex.feature.inbox.detail.InboxDetailFragment
import be.weltedex.feature.logout.ConfirmBottomFragment
import be.weltedex.feature.logout.SimpleConfirmBottomListener
import be.weltedex.feature.newVersions.NewVersionsAvailableDialog
import be.weltedex.feature.product.ScreenOpenFrom
import be.weltedex.feature.product.msgAddProductToCart.MsgAddProductToCartSheet
import be.weltedex.feature.product.msgAddProductToCart.MsgAddProductToCartSheetListener
import be.weltedex.feature.spash.DeepLinkAction
import be.weltedex.template.utils.getTemplatePrimaryColor
import be.weltedex.template.utils.isDarkModelEnable
import be.weltedex.template.utils.mixColor
import be.weltedex.ui.dialog.CancelOrderDialog
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import me.leolin.shortcutbadger.ShortcutBadger
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : BaseActivity<MainActivityViewModel, MainActivityBinding>()
    , IHomeNavigation, IEventListener, IActivityConnector {

    companion object {
        /**
         * Milliseconds to wait after a repeated home selection before the home page registers its
         * inbox badge counter again.
         */
        private const val MIN_TIME_TAB_HOME = 300
    }

    /**
     * Inflated on first access without locking; this holds because the binding is only touched
     * from the main thread, as each use in this class is.
     */
    override val binding: MainActivityBinding by lazy(LazyThreadSafetyMode.NONE) { MainActivityBinding.inflate(layoutInflater) }
    override val viewModel: MainActivityViewModel by viewModels()
    private val appViewModel: AppViewModel by viewModels()

    /**
     * Colour of unselected bottom-bar items, read once per activity instance on first use:
     * grey_400 under dark mode, brown_800 otherwise. It is paired with the selected colour in the
     * ColorStateList built when a group response arrives.
     */
    private val _unSelectBottomBarColor: Int by lazy {
        if (resources.isDarkModelEnable()) {
            ContextCompat.getColor(baseContext, R.color.grey_400)
        } else {
            ContextCompat.getColor(baseContext, R.color.brown_800)
        }
    }
    /**
     * Null until layoutLoader finds the NavHostFragment; navigate calls made before that receive a
     * null host and a null current destination.
     */
    internal var navController: NavController? = null

    /**
     * Cart badge colour: 0 until the first group response sets it to the mixed colour, or to the
     * template primary colour when mixing gives null.
     */
    private var _primaryColor: Int = 0

    private var _actions: DeepLinkAction = DeepLinkAction.Nothing

    @Inject
    lateinit var repository: Repository

    @Inject
    lateinit var gpsUtils: GpsUtils

    @Inject
    lateinit var sharedPrefersManager: SharedPrefersManager

    /**
     * Matched by index with the two colours of each ColorStateList built from it: selected items
     * take the first colour, all others the second. The order matters because the first matching
     * state set wins.
     */
    private val states = arrayOf(
            intArrayOf(android.R.attr.state_selected), // checked
            intArrayOf(-android.R.attr.state_selected) // unchecked
    )

    /**
     * Id of the last bottom-bar item the listener handled, starting at 0. It separates a fresh
     * home selection from a repeated one. With home shown and the cart last tapped, tapping home
     * runs the scroll-and-refresh branch and stores main_home, so the next home tap goes on to the
     * navigation listener instead.
     */
    private var _lastDestinationId = 0

    /**
     * Non-null only while a cancel-order dialog is showing; openCancelOrderDialog refuses a second
     * dialog during that time, and the dialog's dismiss callback clears the field.
     */
    internal var _cancelOrderDialog: CancelOrderDialog? = null

    /**
     * Single-instance guard for the cart reminder sheet, cleared when the sheet is cancelled or
     * when either of its buttons is used.
     */
    private var _reminderDialog: MsgAddProductToCartSheet? = null

    /**
     * Like flag handed over by openTabProductDetail and read back through isLikeProduct; it is
     * cleared by resetLikeProduct and on logout.
     */
    private var _likeProductState = false

    @Inject
    lateinit var jsonConvertor: Json

    /**
     * Assigned by registerPermissionCallback during onCreate; requestPermission uses it, so it
     * must not run before that.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>

    var action: DeepLinkAction
        get() = _actions
        set(value) {
            _actions = value
        }

    /**
     * Wires the bottom bar to the navigation graph. The item listener's return value decides
     * whether the tapped item is shown as selected: the repeated-home branch returns true, unknown
     * ids return false, and the other branches return whatever the navigation listener answers.
     */
    override fun layoutLoader() {
        // The cast throws if mainFragment in the layout is not a NavHostFragment, so the layout's
        // container must host the graph.
        val navHost = (supportFragmentManager.findFragmentById(R.id.mainFragment) as NavHostFragment)
        navController = navHost.navController
        val navigationListener = MainActivityNavigationListener(this)
        getBottomBar().setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.main_home      -> {
                    // Home is chosen while the graph is already on homeFragment and the previous
                    // item was not home. The current HomeFragment scrolls to the top, two delayed
                    // jobs start, and the tap is consumed. If the current fragment is not a
                    // HomeFragment, control falls through to the normal path below.
                    if (navController?.currentDestination?.id == R.id.homeFragment && _lastDestinationId != item.itemId) {
                        val currentFragment = supportFragmentManager.getCurrentNavigationFragment()
                        if (currentFragment is HomeFragment) {
                            currentFragment.scrollToTop()
                            lifecycleScope.launch {
                                // The 300 ms and 500 ms delays space out the badge re-registration
                                // and the restaurant reload after the scroll; both jobs belong to
                                // lifecycleScope and are cancelled if the activity is destroyed
                                // first.
                                delay(MIN_TIME_TAB_HOME.toLong())
                                currentFragment.registerInboxBadgeCounter()
                            }
                            lifecycleScope.launch {
                                delay(500)
                                viewModel.getAllRestaurantsByCategoryFromGroup()
                            }
                            _lastDestinationId = item.itemId
                            return@setOnNavigationItemSelectedListener true
                        }
                    }
                    _lastDestinationId = item.itemId
                    // The tabs are HomeFragment's pages: the item goes to it, not to the graph.
                    navigationListener.onNavigationItemSelected(item)
                }
                // Each remaining tab only records its id and defers to the navigation listener,
                // whose result becomes the listener's return value.
                R.id.main_customer_card     -> {
                    _lastDestinationId = item.itemId
                    navigationListener.onNavigationItemSelected(item)
                }
                R.id.main_account         -> {
                    _lastDestinationId = item.itemId
                    navigationListener.onNavigationItemSelected(item)
                }
                R.id.main_shopping_cart     -> {
                    _lastDestinationId = item.itemId
                    navigationListener.onNavigationItemSelected(item)
                }
                R.id.main_search           -> {
                    _lastDestinationId = item.itemId
                    navigationListener.onNavigationItemSelected(item)
                }
                else               -> {
                    // Any other item id is rejected, so the bar keeps its current selection.
                    false
                }
            }
        }

        // Hides the bottom bar on the forgot-password, login and register destinations. Nothing in
        // this listener shows it again when they are left; visibleBottomBar does that on request.
        navController?.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.forgotPasswordFragment, R.id.loginFragment, R.id.registerFragment -> getBottomBar().gone()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme and the transparent status bar are set before super.onCreate, so they are in
        // force when the views are inflated.
        setTheme(R.style.AppTheme)
        setStatusBar()
        super.onCreate(savedInstanceState)
        // Checked on each creation. Without location permission, the stored current location is
        // deleted in a lifecycleScope coroutine, which does not hold up the rest of onCreate.
        if (!GpsUtils.isLocationGranted()) {
            lifecycleScope.launch {
                //in case location permission is revoked we need to clear current location
                repository.deleteCurrentLocation()
            }
        }
        updateCurrentLanguage()
        // A cold-start intent is handled here with isNewIntent false, and not again when the
        // activity is recreated. onNewIntent passes true, which skips the notification delay.
        if (savedInstanceState == null) handleIntentAction(intent)
        // Registered during onCreate because the Activity Result API requires registration before
        // the activity reaches STARTED.
        registerPermissionCallback()
        // Both observers use this activity as lifecycle owner, so they deliver only while it is at
        // least STARTED and are removed on destroy.
        registerCartObserver()
        registerCartReminderObserver()
        lifecycleScope.launch {
            observerVM()
        }
    }

    private fun setStatusBar() {
        BarUtils.setStatusBarColor(this@MainActivity, Color.TRANSPARENT)
    }

    override fun onResume() {
        super.onResume()
        // Back in the app: a reminder still waiting is not needed (getRestaurantAndShowDialog).
        WorkManager.getInstance(this).cancelUniqueWork(CartReminderWorker.CART_REMINDER_WORKER)
        // Called in this order: the foreground flag is saved, the cart order is checked, the
        // remote config is fetched, and then the 30-minute reminder check runs.
        lifecycleScope.launch {
            repository.saveAppForeground(true)
            viewModel.checkOrderInCart()
            viewModel.fetchFirebaseConfig()
            getRestaurantAndShowDialog()
        }

    }

    override fun onStop() {
        // The leave time is stored before the reminder is queued, and getRestaurantAndShowDialog
        // compares against it on the next resume. Leaving at t and resuming at t + 600,000 ms
        // gives a difference under 1,800,000 ms, so no sheet appears.
        sharedPrefersManager.timeEndApp = System.currentTimeMillis()
        scheduleCartReminder()
        lifecycleScope.launch {
            repository.saveAppForeground(false)
        }
        super.onStop()
    }

    private fun observerVM() {
        appViewModel.combineGroupRestaurant.observe(this) { response ->
            try {
                // Mixes the group's primary colour with the restaurant's colour. A null result
                // leaves the bar tint and badge as they are, and the badge colour falls back to
                // the template primary colour. An exception while converting or applying is only
                // logged, and the previous colours stay.
                val color = mixColor(response.first?.settingGenerals?.primaryColor.stringToColor(), response.second?.color.stringToColor())
                color?.let {
                    val list = intArrayOf(it, _unSelectBottomBarColor)
                    getBottomBar().itemIconTintList = ColorStateList(states, list)
                    getBottomBar().setItemTextColor(ColorStateList(states, list))
                    // Only an existing cart badge is recoloured. Its visibility follows its
                    // number, so a zero count keeps it hidden.
                    val badge = getBottomBar().getBadge(R.id.main_shopping_cart)
                    badge?.let { elm ->
                        if (elm.number > 0) {
                            elm.backgroundColor = it
                            elm.isVisible = true
                        } else {
                            elm.isVisible = false
                        }
                    }
                }
                _primaryColor = color ?: getTemplatePrimaryColor()
            } catch (exception: Exception) {
                LogUtils.e("cannot change color")
            }
        }
        // The pair holds a token and a flag. The success screen opens only when the token is
        // present and the flag is true, and the token is passed on to it.
        viewModel.gotoConfirmRegisterSuccess.observe(this@MainActivity) { token ->
            token.first?.let {
                if (token.second) {
                    navigate(
                            id = R.id.confirmSuccessFragment,
                            navUpId = navController?.currentDestination?.id,
                            navHost = navController,
                            data = ConfirmSuccessFragment.withArguments(
                                    title = getString(R.string.login_welcome_label),
                                    desc = getString(R.string.text_validate_account_success_desc),
                                    action = getString(R.string.text_validate_account_action),
                                    actionType = ConfirmSuccessAction.Ready,
                                    token = it
                            ),
                            needNavUp = true
                    )
                }
            }
        }

        // A true value moves to homeFragment, passing the current destination as navUpId; a false
        // value does nothing.
        viewModel.gotoHomeFromLoginToken.observe(this@MainActivity) { gotoHome ->
            if (gotoHome) {
                navigate(
                        id = R.id.homeFragment,
                        navUpId = navController?.currentDestination?.id,
                        navHost = navController,
                        needNavUp = true
                )
            }
        }

        viewModel.gotoConfirmError.observe(this@MainActivity) { gotoConfirmError ->
            if (gotoConfirmError) {
                navigateConfirmErrorAndLogout()
            }
        }

        // 1 order confirmed, 2 payment failed (PaymentDialogType), 3 cancel order.
        viewModel.paymentDialogType.observe(this@MainActivity, MainActivityPairObserver<Unit>(this@MainActivity))

        // The launcher icon shows the unread count only for a logged-in user with a positive
        // count; every other case removes it, logout included.
        viewModel.inboxCounting.observe(this@MainActivity) { counting ->
            if (counting > 0 && viewModel.isLogin) {
                ShortcutBadger.applyCount(applicationContext, counting)
            } else {
                ShortcutBadger.removeCount(applicationContext)
            }
        }

        // setCancelable(false) blocks dismissal by back press or outside touch; the update action
        // opens the store page through openGooglePlay.
        viewModel.newVersionAvailable.observe(this@MainActivity) { isAvailable ->
            if (isAvailable) {
                NewVersionsAvailableDialog()
                        .apply {
                            setCancelable(false)
                            onUpdate { openGooglePlay() }
                        }.show(supportFragmentManager, "NewVersionsAvailableDialog")
            }
        }

        // The event is ignored while login is already shown, so a second login screen is not
        // stacked. A null or false value does nothing.
        viewModel.loginEvent.observe(this@MainActivity) { isFromOtherApp ->
            if (navController?.currentDestination?.id == R.id.loginFragment) return@observe
            if (isFromOtherApp == true) {
                navigate(
                        id = R.id.loginFragment,
                        navUpId = navController?.currentDestination?.id,
                        navHost = navController,
                        needNavUp = true
                )
            }
        }
    }

    fun openCancelOrderDialog() {
        // Returns at once while a dialog is still open. Otherwise the new dialog is stored,
        // cancelling it asks for confirmation, and dismissing it clears the field.
        if (_cancelOrderDialog != null) return
        val cancelOrderDialog = CancelOrderDialog()
        _cancelOrderDialog = cancelOrderDialog
        cancelOrderDialog.setOnCancelListener {
            showConfirmCancelOrder()
        }
        cancelOrderDialog.onDismiss {
            _cancelOrderDialog = null
        }
        cancelOrderDialog.show(supportFragmentManager, "cancelOrderDialog")
    }

    fun showConfirmCancelOrder() {
        // Asks for confirmation before cancelling; the positive button runs
        // MainActivityCancelOrderAction bound to this activity.
        showMessage(
                message = getString(R.string.text_order_confirm_cancel),
                positiveClick = MainActivityCancelOrderAction(this)
        )
    }

    private fun updateCurrentLanguage() {
        viewModel.updateCurrentLanguage()
    }

    /**
     * A cart left behind is looked at again once the reminder's 30 minutes have passed
     * (CartReminderWorker, which WorkManager makes through the workers' factory).
     */
    private fun scheduleCartReminder() {
        // With no restaurant in the cart, nothing is queued.
        if (viewModel.getRestaurantInCart() == null) return
        val request = OneTimeWorkRequestBuilder<CartReminderWorker>().setInitialDelay(30, TimeUnit.MINUTES).build()
        // REPLACE on the unique name means each onStop restarts the 30-minute countdown instead of
        // adding a second worker.
        WorkManager.getInstance(this)
                .enqueueUniqueWork(CartReminderWorker.CART_REMINDER_WORKER, ExistingWorkPolicy.REPLACE, request)
    }

    /**
     * The worker's answer, once it found the cart still holding products: the reminder sheet for
     * its restaurant. The answer is taken once (pruned), so it is not shown again.
     */
    private fun registerCartReminderObserver() {
        val workManager = WorkManager.getInstance(this)
        workManager.getWorkInfosForUniqueWorkLiveData(CartReminderWorker.CART_REMINDER_WORKER).observe(this) { infos ->
            val output = infos.firstOrNull { it.state == WorkInfo.State.SUCCEEDED }?.outputData ?: return@observe
            // pruneWork clears every finished work record WorkManager keeps, not only this
            // worker's.
            workManager.pruneWork()
            // The flag defaults to false, so output without it shows nothing. A missing id becomes
            // 0 and a missing name null, which showReminderCartOrder turns into an empty name.
            if (output.getBoolean(CartReminderWorker.CAN_SHOW_REMINDER_DIALOG, false)) {
                showReminderCartOrder(Restaurant(
                        id = output.getLong(CartReminderWorker.RESTAURANT_ID, 0L),
                        name = output.getString(CartReminderWorker.RESTAURANT_NAME)
                ))
            }
        }
    }

    private fun registerCartObserver() {
        viewModel.cartFlow.observe(this@MainActivity) { cart ->
            val totalProduct = cart?.totalProduct() ?: 0
            val badge = getBottomBar().getOrCreateBadge(R.id.main_shopping_cart)
            if (totalProduct == 0) {
                badge.clearNumber()
                badge.isVisible = false
            }else {
                badge.number = totalProduct
                badge.backgroundColor = _primaryColor
                badge.isVisible = true
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Passes true, so a notification detail is added without the startup delay.
        handleIntentAction(intent, true)
    }

    override fun visibleBottomBar(visible: Boolean) {
        // Lets fragments show or hide the bar; this is the only place in this class that sets its
        // visibility on request.
        getBottomBar().setVisibility(visible)
    }

    fun getBottomBar(): BottomNavigationView = binding.mainBottomBar

    var isDismissed: Boolean = false


    private fun registerPermissionCallback() {
        // Every result entry sets the deny flag before its value is checked, so after any answer
        // to the request the flag is true, granted or not. The callback returns on a denied
        // permission only when no entry is granted, so location is requested when any is granted.
        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            permissions.entries.forEach() {
                sharedPrefersManager.locationPermissionDeny = true
                if (!it.value && permissions.values.none { granted -> granted }) {
                    return@registerForActivityResult
                }
            }
            viewModel.requestLocation(gpsUtils)
        }
    }

    private fun requestPermission() {
        val locationPermissionDeny = sharedPrefersManager.locationPermissionDeny
        // Together the test means "rationale due, or no earlier answer recorded". On a first
        // request there is no rationale and the flag is false, so the system dialog launches.
        // After an answer, the callback has set the flag, so if no rationale is due, the settings
        // prompt is shown instead.
        val shouldShowRequestLocationPermission = shouldShowRequestLocationPermission()

        // Permission already held: the location request goes straight to the view model.
        if (hasLocationPermission()) {
            viewModel.requestLocation(gpsUtils)
        } else if ((!shouldShowRequestLocationPermission && !locationPermissionDeny)
                || shouldShowRequestLocationPermission) {
            requestPermissionLauncher.launch(arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            ))
        } else {
            askToOpenSetting()
        }
    }

    /**
     * A notification extra takes priority, and the app link is read only when that extra is
     * absent. decodeFromString throws on JSON that does not match NotificationResponse, and
     * nothing here catches that.
     */
    private fun handleIntentAction(intent: Intent?, isNewIntent: Boolean = false) {
        intent?.let {
            if (intent.extras?.getString("notification") != null) {
                intent.getStringExtra("notification")?.let {
                    val notification = jsonConvertor.decodeFromString(NotificationResponse.serializer(), it)
                    viewModel.readNotification(notification)
                    showingNotificationDialog(notification, isNewIntent)
                }
            } else {
                //app link
                val intentData: Uri? = intent.data
                // Only URIs whose scheme equals the app's custom scheme exactly, case included,
                // are handled. A link without a screen parameter is ignored.
                intentData?.let { uri ->
                    if (uri.scheme.equals("orderapp32081b81c8a28d04b10977d1cc18ef7ff30880e56f8e3c75e6f13fe475230da9", ignoreCase = false)) {
                        uri.getQueryParameter("screen")?.let { screen ->
                            openScreenByDeepLink(screen, uri, isNewIntent)
                        }
                    }
                }
            }
        }
    }

    private fun showingNotificationDialog(inbox: NotificationResponse, isNewIntent: Boolean) {
        try {
            lifecycleScope.launch(Dispatchers.Main) {
                // On a cold start the sheet waits 2000 ms before it is added.
                if (!isNewIntent) delay(2 * 1000L) // wait to ui ready
                // Added by tag with no container view, outside the navigation graph, so it appears
                // over whatever screen is current.
                supportFragmentManager.beginTransaction().apply {
                    add(InboxDetailFragment.newInstance(inbox), "InboxDetailFragment")
                    // commitAllowingStateLoss lets the commit go through even after state has been
                    // saved, at the cost that it can be lost if the activity is then restored.
                    commitAllowingStateLoss()
                }
            }
        } catch (ex: Exception) {
            // If an exception reaches this point, the notification's description is shown in a
            // snackbar instead.
            showSnackBar(binding.root, messageText = inbox.description)
        }
    }

    private fun openScreenByDeepLink(screen: String, intentData: Uri, isNewIntent: Boolean) {
        // Screens not listed are ignored. "registered_confirmation" without a token and
        // "registered_confirmation_failed" both log out and land on the error page.
        when (screen) {
            "registered_confirmation" -> {
                val token = intentData.getQueryParameter("token")
                if (token != null) {
                    navigateConfirmSuccessAndLogout(token)
                } else {
                    navigateConfirmErrorAndLogout()
                }
            }
            "reset_password" -> {
                val token = intentData.getQueryParameter("token")
                val email = intentData.getQueryParameter("email")
                // A missing or empty token or email leads to the error page. When both are
                // present, they go to the change-password screen as its "token" and "email"
                // arguments.
                if (token.isNullOrEmpty() || email.isNullOrEmpty()) {
                    navigateConfirmErrorAndLogout()
                } else {
                    navigateChangePassword(token, email)
                }
            }
            "registered_confirmation_failed" -> {
                navigateConfirmErrorAndLogout()
            }
            "reset_password_failed" -> {
                navigateChangePasswordFailed()
            }
        }
    }

    fun openPaymentMethodFailed() {
        ConfirmPaymentError.newInstance().setOnTapActionListener(MainActivityPaymentFailedHandler(this))
                .show(supportFragmentManager, ConfirmPaymentError.TAG)
    }

    private fun navigateConfirmErrorAndLogout() {
        // Logout is started but not awaited, unlike navigateConfirmSuccessAndLogout. The error
        // page opens at once with the reset-password texts, the same ones
        // navigateChangePasswordFailed uses.
        viewModel.logOut()
        ShortcutBadger.removeCount(this)
        navigate(
                id = R.id.confirmErrorFragment,
                navHost = navController,
                navUpId = navController?.currentDestination?.id,
                data = ConfirmErrorFragment.withArguments(
                        title = getString(R.string.text_title_reset_password_error),
                        desc = getString(R.string.text_desc_reset_password_error),
                        action = getString(R.string.text_return)
                ),
                needNavUp = true
        )
    }

    private fun navigateConfirmSuccessAndLogout(token: String) {
        // Logs the current user out before showing the account confirmation, which carries the
        // token from the link and logs in with it: it opens once the old session is cleared.
        lifecycleScope.launch {
            viewModel.logOut().join()
            ShortcutBadger.removeCount(this@MainActivity)
            navigate(
                    id = R.id.confirmSuccessFragment,
                    navHost = navController,
                    navUpId = navController?.currentDestination?.id,
                    data = ConfirmSuccessFragment.withArguments(
                            title = getString(R.string.login_welcome_label),
                            desc = getString(R.string.text_validate_account_success_desc),
                            action = getString(R.string.text_validate_account_action),
                            actionType = ConfirmSuccessAction.Ready,
                            token = token
                    ),
                    needNavUp = true
            )
        }
    }

    private fun navigateChangePassword(token: String, email: String) {
        navigate(
                id = R.id.changePasswordFragment,
                data = bundleOf(
                        "token" to token,
                        "email" to email
                ),
                navHost = navController,
                navUpId = navController?.currentDestination?.id,
                needNavUp = true
        )
    }

    /**
     * Shows the same error page as navigateConfirmErrorAndLogout but leaves the session and the
     * launcher badge as they are.
     */
    private fun navigateChangePasswordFailed() {
        navigate(
                id = R.id.confirmErrorFragment,
                navHost = navController,
                navUpId = navController?.currentDestination?.id,
                data = ConfirmErrorFragment.withArguments(
                        title = getString(R.string.text_title_reset_password_error),
                        desc = getString(R.string.text_desc_reset_password_error),
                        action = getString(R.string.text_return)
                ),
                needNavUp = true
        )
    }

    override fun updateTabBottomNavigation(positionTab: Int) {
        // Maps a tab position to a bar item, and any value other than 1 to 4 selects home. Setting
        // selectedItemId runs the item listener from layoutLoader. For example, openTabCart passes
        // 2, which selects main_shopping_cart through that listener.
        val itemId: Int = when (positionTab) {
            1 -> R.id.main_search
            2 -> R.id.main_shopping_cart
            3 -> R.id.main_customer_card
            4 -> R.id.main_account
            else -> R.id.main_home
        }
        getBottomBar().selectedItemId = itemId
    }

    override fun openHomeSearchScreen(type: SearchFromType?) {
        // Opens the search screen with the given origin type; no navUp is requested, so the
        // current destination is left to the navigate extension's defaults.
        navigate(navHost = navController, id = R.id.homeSearchFragment, data = HomeSearchFragment.withArguments(type))
    }

    override fun openLogoutScreen() {
        // The sheet reads its title and accept label from these argument keys. On accept, the like
        // flag is reset, the session is closed, the launcher badge is removed and login opens with
        // navUp from the current destination.
        val confirmFragment = ConfirmBottomFragment()
        val bundle = Bundle()
        bundle.putString("confirm.title", getString(R.string.text_message_logout))
        bundle.putString("confirm.accept_button_title", getString(R.string.text_yes_logout))
        confirmFragment.arguments = bundle
        confirmFragment.setOnClickListener(object : SimpleConfirmBottomListener() {
            override fun accept() {
                _likeProductState = false
                viewModel.logOut()
                ShortcutBadger.removeCount(this@MainActivity)
                navigate(id = R.id.loginFragment, navHost = navController, navUpId = navController?.currentDestination?.id, needNavUp = true)
            }
        }).show(supportFragmentManager, "")
    }

    override fun openTabSearch() {
        updateTabBottomNavigation(1)
    }

    override fun openTabProductDetail(like: Boolean) {
        // The flag is stored before the tab switch, so it is already set when the switch's
        // listener runs.
        _likeProductState = like
        updateTabBottomNavigation(1)
    }

    override fun openTabCart() {
        updateTabBottomNavigation(2)
    }

    override fun openTabLoyalty() {
        updateTabBottomNavigation(3)
    }

    override fun openTabProfile() {
        updateTabBottomNavigation(4)
    }

    override fun reloadHomeScreen() {
        // Navigates to homeFragment and also passes homeFragment as navUpId.
        navigate(
                id = R.id.homeFragment,
                navUpId = R.id.homeFragment,
                navHost = navController,
                needNavUp = true
        )
    }

    override fun openTabCartWithMessage(msg: String) {
        // The snackbar message is shown first, then the cart tab is selected.
        showSnackBar(binding.root , messageText = msg)
        updateTabBottomNavigation(2)
    }

    override fun registerCartChange() {
        // Runs the same 30-minute reminder check that onResume runs.
        getRestaurantAndShowDialog()
    }

    override fun isLikeProduct(): Boolean {
        return _likeProductState
    }

    override fun resetLikeProduct() {
        _likeProductState = false
    }

    override fun openViewCartSheet() {
        // Goes straight to the controller instead of the navigate extension; with a null
        // controller the safe call does nothing.
        navController?.navigate(R.id.viewCartSheetFragment)
    }

    override fun openLoginScreen(@LoginFrom loginFrom: Int) {
        // Opens login with a back option and the caller's origin, without asking for navUp.
        navigate(
                id = R.id.loginFragment,
                data = LoginFragment.withArguments(hasBack = true, loginFrom = loginFrom),
                navHost = navController
        )
    }

    override fun openLastRestaurantDetail(@ScreenOpenFrom screenOpenFrom: Int, restaurantId: Long?) {
        // A null id does nothing, not even the tab switch. screenOpenFrom also serves as the tab
        // position, so values outside 1 to 4 select home.
        if (restaurantId == null) {
            return
        }
        updateTabBottomNavigation(screenOpenFrom)

        lifecycleScope.launch {
            // Waits 350 ms after the tab switch, then records the previous screen and restaurant
            // before asking the view model to open it.
            delay(350)
            viewModel.updateLastPreviousScreen(screenOpenFrom, restaurantId)
            viewModel.openLastRestaurant()
        }

    }

    override fun openSearchRestaurant() {
        // The search tab is selected first. The current fragment is asked to open restaurant
        // search only when it is a HomeFragment.
        getBottomBar().selectedItemId = R.id.main_search
        val fragment = supportFragmentManager.getCurrentNavigationFragment()
        if (fragment is HomeFragment) {
            fragment.handleOpenSearchRestaurantFromTabMain()
        }
    }

    override fun requestLocationPermission() {
        requestPermission()
    }

    private fun openPermissionSetting() {
        // Opens this app's details page in system settings through its package URI, where
        // permissions can be granted by hand.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    private fun getRestaurantAndShowDialog() {
        // No reminder while the customer card tab is selected, and none until 1,800,000 ms (30
        // minutes) have passed since onStop. Leaving at t and returning at t + 1,900,000 ms passes
        // the time check; returning at t + 1,000,000 ms ends it.
        val isCustomerCard = getBottomBar().selectedItemId == R.id.main_customer_card
        val currentTime = System.currentTimeMillis()
        // check 30 minutes
        val differenceTime = currentTime - sharedPrefersManager.timeEndApp
        if (differenceTime < 30 * 60 * 1000) {
            return
        }
        if (!isCustomerCard) {
            viewModel.getRestaurantInCart {
                showReminderCartOrder(it)
            }
        }
    }

    private fun showReminderCartOrder(cartRestaurant: Restaurant) {
        // Returns while a reminder sheet is already up, so repeated resumes or cart changes do not
        // stack sheets.
        if (_reminderDialog != null) return
        val restaurantName = cartRestaurant.name
        // A null restaurant name is formatted as an empty string, and the resource text is
        // rendered as HTML in legacy mode.
        val msg = HtmlCompat.fromHtml(getString(R.string.text_content_msg_add_product_cart_sheet, restaurantName ?: ""), HtmlCompat.FROM_HTML_MODE_LEGACY)
        val buttonTxt = getString(R.string.text_go_on)
        val clearCartTitle = getString(R.string.text_empty_shop_cart)
        val title = getString(R.string.text_title_inbox_notify)
        // Built and shown in one chain. The field keeps the sheet until a cancel or either button
        // clears it.
        _reminderDialog = MsgAddProductToCartSheet().cancelable(false).setContent(msg).setTitle(title)
                .setActionButtonDisplay(buttonTxt).setClearCartButtonDisplay(clearCartTitle).setOnCancelListener {
                    _reminderDialog = null
                }.addMsgAddProductToCartSheetListener(object : MsgAddProductToCartSheetListener {
                    override fun openOldRestaurant(dialog: Dialog) {
                        _reminderDialog = null
                        // The dismissal runs through ReminderCartDismissal in lifecycleScope, so
                        // it is cancelled if the activity is destroyed first.
                        lifecycleScope.launch { ReminderCartDismissal(this@MainActivity, dialog).dismiss() }
                    }

                    override fun clearCart(dialog: Dialog) {
                        _reminderDialog = null
                        // The sheet is dismissed before the view model clears the old cart.
                        dialog.dismiss()
                        viewModel.clearOldCart()
                    }
                })
                .also { it.show(supportFragmentManager, "MsgAddProductToCartSheet") }
    }

    fun openGooglePlay() {
        // If no installed app handles the market URI, startActivity throws and the failure is only
        // logged.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.orderapp")))
        } catch (e: Exception) {
            LogUtils.e("can not open app in playStore: market://details?id=com.example.orderapp")
        }
    }

    private fun askToOpenSetting() {
        // Uses the same bottom sheet as the logout confirmation, with settings texts. Accepting
        // opens the app's settings page; otherwise the permission state stays as it is.
        val confirmFragment = ConfirmBottomFragment()
        val bundle = Bundle()
        bundle.putString("confirm.title", getString(R.string.open_setting_to_grant_permission))
        bundle.putString("confirm.accept_button_title", getString(R.string.yes_goto_setting))
        confirmFragment.arguments = bundle
        confirmFragment.setOnClickListener(object : SimpleConfirmBottomListener() {
            override fun accept() {
                openPermissionSetting()
            }
        }).show(supportFragmentManager, "")
    }

}
