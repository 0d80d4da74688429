/*
 * Holds the main screen's shared state and actions: login status, push registration, the inbox
 * count, cart and order dialogs, location lookup and the remote-config update check. The init
 * block starts long-lived collectors on the user flow, the FCM token, 401 login events and
 * app-wide AppState changes. These collectors set private flows and single-shot events, which the
 * activity reads through LiveData getters. Logging out disables notifications, resets the push
 * token and clears local data, in that order. Cart work goes through CartManager, and server and
 * storage work goes through Repository.
 */
package be.weltedex.ui

import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import be.weltedex.BuildConfig
import be.weltedex.R
import be.weltedex.cart.CartManager
import be.weltedex.coreSDK.base.SharedPrefersManager
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.coreSDK.utils.liveData.SingleLiveEvent
import be.weltedex.coreSDK.utils.location.GpsUtils
import be.weltedex.data.model.main.OpenRestaurantHistory
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.cart.Cart
import be.weltedex.data.model.response.notification.FcmRegister
import be.weltedex.data.model.response.notification.NotificationResponse
import be.weltedex.data.source.repository.Repository
import be.weltedex.feature.product.ScreenOpenFrom
import be.weltedex.template.utils.isAppGroup
import be.weltedex.utils.AppEvent
import be.weltedex.utils.AppState

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

class MainActivityViewModel(
    internal val appEvent: AppEvent,
    internal val repository: Repository,
    internal val cartManager: CartManager,
    private val sharedPreferences: SharedPrefersManager,
    private val remoteConfig: FirebaseRemoteConfig
) : ViewModel() {

    /**
     * Mirrors whether a user is stored. Both the user collector and the LOG_IN/LOG_OUT events
     * write it, so whichever ran last decides the value.
     */
    private var _isLogin = false

    /**
     * Null until the token observer sets it; while it is null, registering and disabling
     * notifications do nothing.
     */
    internal var fcmToken: FcmRegister? = null

    /**
     * Where the restaurant screen was last opened from; logOut resets it to null.
     */
    var lastPrevious: OpenRestaurantHistory? = null

    /**
     * Each read wraps the repository flow in a new LiveData, so an observer should read it once
     * and keep the result.
     */
    val cartFlow: LiveData<Cart?>
        get() = repository.getCart().asLiveData()

    val isLogin: Boolean
        get() = _isLogin

    private val _lastOpenRestaurantScreenState = SingleLiveEvent<Boolean?>(null)

    val openRestaurantScreenLiveData: LiveData<Boolean?>
        get() {
            return _lastOpenRestaurantScreenState
        }

    private val _gotoConfirmRegisterSuccess: MutableStateFlow<Pair<String?, Boolean>> =
        MutableStateFlow(null to false)
    val gotoConfirmRegisterSuccess: LiveData<Pair<String?, Boolean>>
        get() = _gotoConfirmRegisterSuccess.asLiveData()

    /**
     * Being a StateFlow, setting true again while it is already true emits nothing. Only the first
     * GOTO_HOME_FROM_LOGIN is seen unless the value goes back to false.
     */
    private val _gotoHomeFromLoginToken: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val gotoHomeFromLoginToken: LiveData<Boolean>
        get() = _gotoHomeFromLoginToken.asLiveData()

    /**
     * Like the flow above, only the first GOTO_CONFIRM_ERROR changes the value.
     */
    private val _gotoConfirmError: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val gotoConfirmError: LiveData<Boolean>
        get() = _gotoConfirmError.asLiveData()


    /**
     * Pair of a dialog code and an optional id; 0 with null is the idle start value.
     */
    internal val _paymentDialogType: SingleLiveEvent<Pair<Int, Long?>> =
        SingleLiveEvent(0 to null)

    val paymentDialogType: LiveData<Pair<Int, Long?>>
        get() = _paymentDialogType

    /**
     * Unread notifications on the first page, written by loadNotifications.
     */
    private val _inboxCounting: MutableStateFlow<Int> = MutableStateFlow(0)
    val inboxCounting: LiveData<Int>
        get() = _inboxCounting.asLiveData()

    /**
     * Raised by fetchFirebaseConfig when the remote config lists a higher version for this app.
     */
    private val _newVersionAvailable: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val newVersionAvailable: LiveData<Boolean>
        get() = _newVersionAvailable.asLiveData()

    /**
     * Posted true on AppState.LOG_IN.
     */
    internal val _logInEvent = SingleLiveEvent<Boolean?>(null)

    val loginEvent: LiveData<Boolean?>
        get() = _logInEvent

    init {
        // Settings and defaults are applied before any fetch, so fetchFirebaseConfig reads the
        // defaults until a fetch activates.
        initFirebaseConfigs()

        viewModelScope.launch {
            // Any non-null user counts as logged in; this runs for the ViewModel's whole life.
            repository.getUser().collect {
                this@MainActivityViewModel._isLogin = it != null
            }
        }

        // The stored FCM token, kept in fcmToken for registerNotify and disableNotification.
        viewModelScope.launch {
            FcmTokenObserver(this@MainActivityViewModel)()
        }

        // A 401 from the server (AppEvent.loginEvent) logs out and sends the user to login.
        viewModelScope.launch {
            LoginEventObserver(this@MainActivityViewModel)(this)
        }

        viewModelScope.launch {
            appEvent.registerStateChanged {
                when (it) {
                    AppState.LOG_IN -> {
                        _isLogin = true
                        _logInEvent.value = true
                    }

                    AppState.LOG_OUT -> {
                        // Disabling runs in its own IO job, so _isLogin turns false before the
                        // server call ends.
                        viewModelScope.launch(Dispatchers.IO) {
                            disableNotification()
                        }
                        _isLogin = false
                    }
                    AppState.SHOW_BUY_DIALOG -> {
                        _paymentDialogType.value = PAYMENT_TYPE_PAID_BY_CASH to null
                    }
                    AppState.CART_HAS_ORDER -> {
                    }

                    AppState.GOTO_HOME_FROM_LOGIN -> {
                        _gotoHomeFromLoginToken.value = true
                    }
                    AppState.GOTO_CONFIRM_ERROR -> {
                        _gotoConfirmError.value = true
                    }
                }

            }
        }
    }

    fun loadNotifications() {
        viewModelScope.launch(Dispatchers.IO) {
            // Falls back to the built-in workspace when no template restaurant is stored; only
            // page 1 is requested.
            val workspaceId = repository.getTemplateRestaurant().first()?.id ?: BuildConfig.WORKSPACE_ID
            repository.getNotifications(workspaceId, 1).collect {
                // Loading emissions leave the count as it is, while an error or a missing list
                // sets 0. Example: statuses [true, false, false] give a count of 2.
                if (it is Resource.Loading) return@collect
                (it as? Resource.Success)?.data?.data?.let { list ->
                    _inboxCounting.value = list.count { n -> !n.status }
                } ?: run {
                    _inboxCounting.value = 0
                }
            }
        }
    }

    /** Ends the session; the job it returns completes once the session is cleared. */
    fun logOut(): Job {
        return viewModelScope.launch {
            // Steps run in order and each await suspends until done.
            withContext(Dispatchers.IO) {
                //1 ·» - Disable notification
                disableNotification()

                //2 ·» - Unregister Firebase notify
                // The push service may be out of reach (offline, no Play services): the session
                // is still cleared below.
                runCatching {
                    // Deleting the token and then asking for one gives the device a fresh token,
                    // so pushes for the old one stop.
                    val deleteToken = FirebaseMessaging.getInstance().deleteToken()
                    deleteToken.await()
                    FirebaseMessaging.getInstance().token.await()
                }.onFailure { LogUtils.e("cannot reset the push token", it) }

                //3 ·» - Clean Db
                repository.cleanWhenLogout()
                // Group apps also drop the template restaurant and go back to the group template
                if(isAppGroup()) {
                    repository.removeTemplateRestaurant()
                    SPUtils.getInstance().put("template.type", "group")
                }

                //4 ·» - Clear Cache
                lastPrevious = null
                // Cleared last, after step 1, whose server call may still need the authorization.
                sharedPreferences.authorization = null
            }
        }
    }

    fun requestLocation(gpsUtils: GpsUtils) {
        // Each location update starts its own geocoding lookup.
        gpsUtils.registerUpdateLocationListener(true) {
            handleCurrentLocation(it)
        }
    }

    private fun handleCurrentLocation(location: Location) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getGeoCoding(location.latitude, location.longitude).collect {
                LogUtils.e("*****LOCATION: $it")
                // The place found becomes the current location; a refused session logs the user out.
                if (it is Resource.Success) it.data?.let { place -> repository.saveCurrentLocation(place) }
                // logOut launches its own job, so this collector keeps going afterwards.
                if (it is Resource.Error && it.httpCode == 401) {
                    logOut()
                }
            }
        }
    }

    private suspend fun disableNotification() {
        fcmToken?.let {
            // collect() with no action just runs the request flow to its end.
            repository.disableNotify(it.deviceId).collect()
        }
    }

    fun registerNotify() {
        viewModelScope.launch {
            fcmToken?.let {
                repository.registerNotify(it.deviceId, it.token).collect()
            }
        }
    }


    fun updateLastPreviousScreen(@ScreenOpenFrom screenType: Int, restaurantId: Long?) {
        // Replaces any earlier record; logOut clears it.
        lastPrevious = OpenRestaurantHistory(lastComeFrom = screenType, restaurantId = restaurantId)
    }

    // Defaults the app language to Dutch when none is set yet
    fun updateCurrentLanguage() {
        if (sharedPreferences.appLanguageCode == null) {
            sharedPreferences.appLanguageCode = "nl"
        }
    }


    /**
     * Same work as destroyCart, but launched in viewModelScope: it returns at once and is
     * cancelled if the ViewModel is cleared first.
     */
    fun clearOldCart() {
        viewModelScope.launch {
            cartManager.destroyCart()
            cartManager.resetCartManager()
        }
    }

    /**
     * The callback runs on the main thread, and only when the cart holds a restaurant.
     */
    fun getRestaurantInCart(callBack: (Restaurant) -> Unit) {
        viewModelScope.launch {
            val res = cartManager.getRestaurant()
            res?.let {
                callBack(it)
            }
        }
    }

    /**
     * Synchronous form; returns null when the cart has no restaurant.
     */
    fun getRestaurantInCart(): Restaurant? {
        return cartManager.getRestaurant()
    }

    /**
     * Reloads the restaurant the home page is about (the stored template restaurant) and stores
     * the fresh one.
     */
    fun getAllRestaurantsByCategoryFromGroup() {
        viewModelScope.launch(Dispatchers.IO) {
            // Nothing is reloaded when no template restaurant is stored.
            val restaurantId = repository.getTemplateRestaurant().first()?.id ?: return@launch
            repository.getTemplateRestaurantAndSetting(restaurantId).collect {
                // Only the first element of the success pair, the restaurant, is saved; errors
                // change nothing.
                if (it is Resource.Success) it.data?.first?.let { restaurant -> repository.saveTemplateRestaurant(restaurant) }
            }
        }
    }

    fun openLastRestaurant() {
        _lastOpenRestaurantScreenState.value = true
    }

    fun destroyCart() {
        // Runs on the caller's thread, unlike clearOldCart.
        cartManager.destroyCart()
        cartManager.resetCartManager()
    }

    fun readNotification(data: NotificationResponse) {
        viewModelScope.launch {
            repository.readNotify(data.id)
                .collect {
                    // A successful read reloads the unread count.
                    if (it is Resource.Success<*>) {
                        loadNotifications()
                    }
                }
        }
    }

    fun checkOrderInCart() {
        viewModelScope.launch(Dispatchers.IO) {
            // The stored order's status decides the dialog (CheckOrderInCartCollector).
            CheckOrderInCartAction(this@MainActivityViewModel)()
        }
    }

    fun cancelOrder(callback: (Boolean) -> Unit = {}) {
        // On the main thread: the callback closes or reopens dialogs.
        viewModelScope.launch {
            CancelOrderAction(this@MainActivityViewModel) { result ->
                // Loading (null) is no answer yet; a cancelled order clears the cart and the
                // stored order detail with it (no save after, which could store the old cart again).
                result ?: return@CancelOrderAction
                callback(result)
                if (result) {
                    destroyCart()
                }
            }()
        }

    }

    fun removeOldHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            // Drops the stored order detail while keeping the cart, then persists the change.
            cartManager.orderDetail = null
            cartManager.save()
        }

    }

    fun fetchFirebaseConfig() {
        viewModelScope.launch {
            // Offline the fetch fails and the config activated last (or the defaults) is read.
            runCatching { remoteConfig.fetchAndActivate().await() }
            // The whole check is skipped unless the force_update_enabled flag is true.
            if (remoteConfig.getBoolean(REMOTE_CONFIG_KEY_FORCE_UPDATE_ENABLED)) {
                val json = remoteConfig.getString(REMOTE_CONFIG_KEY_APPS)
                try {
                    JSONArray(json).run {
                        run breaking@{
                            (0 until length()).forEach { position ->
                                getJSONObject(position).apply {
                                    // Example: an entry with this app id and max_version "120",
                                    // against version code 118, flags an update, but only for a
                                    // logged-in user. A max_version that is not a number throws,
                                    // and the catch below ends the scan without a flag.
                                    if (optString(KEY_APP_ID) == BuildConfig.APPLICATION_ID &&
                                        optString(KEY_APP_MAX_VERSION)
                                            .toInt() > BuildConfig.VERSION_CODE &&
                                        this@MainActivityViewModel.isLogin
                                    ) {
                                        _newVersionAvailable.value = true
                                        // Leaves the loop at the first matching entry.
                                        return@breaking
                                    }
                                }
                            }
                        }
                    }
                } catch (exc: Throwable) {
                }
            }
        }
    }


    private fun initFirebaseConfigs() {
        val configSettings = remoteConfigSettings {
            // Allows at most one fetch per hour; a fetchAndActivate inside that window is served
            // from the cached values.
            minimumFetchIntervalInSeconds = REMOTE_CONFIG_MINIMUM_INTERVAL
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    private fun filterCurrentSetting(objects: JSONObject?): JSONObject? {
        objects?.let {
            val obj = it.getJSONArray("apps")
            for (i in 0 until obj.length()) {
                try {
                    val json = obj.getJSONObject(i)
                    val appId = json.optString("app_id")
                    if (appId == "be.weltedex.itsready.readyfreddy") {
                        return json
                    }

                } catch (e: Exception) {
                    LogUtils.e("cannot get config by ID")
                }
            }
        }
        return null
    }


    companion object {
        /** The dialog code posted on AppState.SHOW_BUY_DIALOG: the order-confirmed dialog. */
        const val PAYMENT_TYPE_PAID_BY_CASH = 1
        const val REMOTE_CONFIG_KEY_FORCE_UPDATE_ENABLED = "force_update_enabled"
        const val REMOTE_CONFIG_KEY_APPS = "apps"
        const val KEY_APP_ID = "app_id"
        const val KEY_APP_MAX_VERSION = "max_version"
        const val REMOTE_CONFIG_MINIMUM_INTERVAL = 3600L
    }
}
