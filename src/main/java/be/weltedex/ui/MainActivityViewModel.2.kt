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
import be.weltedex.coreSDK.utils.liveData.SingleLiveEvent
import be.weltedex.coreSDK.utils.location.GpsUtils
import be.weltedex.data.model.main.OpenRestaurantHistory
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.cart.Cart
import be.weltedex.data.model.response.notification.FcmRegister
import be.weltedex.data.model.response.notification.NotificationResponse
import be.weltedex.data.source.repository.Repository
import be.weltedex.feature.product.ScreenOpenFrom
import be.weltedex.utils.AppEvent
import be.weltedex.utils.AppState

import com.blankj.utilcode.util.LogUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

import org.json.JSONArray
import org.json.JSONObject

class MainActivityViewModel(
    private val appEvent: AppEvent,
    private val repository: Repository,
    private val cartManager: CartManager,
    private val sharedPreferences: SharedPrefersManager,
    private val remoteConfig: FirebaseRemoteConfig
) : ViewModel() {

    private var _isLogin = false

    private var fcmToken: FcmRegister? = null

    var lastPrevious: OpenRestaurantHistory? = null

    /**
     * Each read builds a new LiveData from a fresh getCart() flow.
     */
    val cartFlow: LiveData<Cart>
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

    private val _gotoHomeFromLoginToken: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val gotoHomeFromLoginToken: LiveData<Boolean>
        get() = _gotoHomeFromLoginToken.asLiveData()

    private val _gotoConfirmError: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val gotoConfirmError: LiveData<Boolean>
        get() = _gotoConfirmError.asLiveData()


    private val _paymentDialogType: SingleLiveEvent<Pair<Int, Long?>> =
        SingleLiveEvent(0 to null)

    val paymentDialogType: LiveData<Pair<Int, Long?>>
        get() = _paymentDialogType

    private val _inboxCounting: MutableStateFlow<Int> = MutableStateFlow(0)
    val inboxCounting: LiveData<Int>
        get() = _inboxCounting.asLiveData()

    private val _newVersionAvailable: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val newVersionAvailable: LiveData<Boolean>
        get() = _newVersionAvailable.asLiveData()

    private val _logInEvent = SingleLiveEvent<Boolean?>(null)

    val loginEvent: LiveData<Boolean?>
        get() = _logInEvent

    init {
        initFirebaseConfigs()

        viewModelScope.launch {
            repository.getUser().collect {
                // Stored user changes and LOG_IN/LOG_OUT events both write _isLogin, so the last
                // one to arrive decides its value.
                this@MainActivityViewModel._isLogin = it != null
            }
        }

        viewModelScope.launch {
            repository.getFcmToken().collect {
                fcmToken = it
            }
        }

        viewModelScope.launch {
            appEvent.registerStateChanged {
                when (it) {
                    AppState.LOG_IN -> {
                        _isLogin = true
                        _logInEvent.value = true
                    }

                    AppState.LOG_OUT -> {
                        // The callback is not suspending, so deregistration gets its own coroutine
                        // and _isLogin is cleared without waiting for it.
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
            repository.getNotifications {
                // The badge counts unread notifications and falls back to 0 when the list is null.
                it?.let { list ->
                    _inboxCounting.value = list.count { n -> !n.readStatus }
                } ?: run {
                    _inboxCounting.value = 0
                }
            }
        }
    }

    fun logOut() {
        viewModelScope.launch(Dispatchers.IO) {
            // The disable flow is collected to completion before repository.logOut() starts, so
            // deregistration happens first.
            disableNotification()

            repository.logOut()

        }
    }

    fun requestLocation(gpsUtils: GpsUtils) {
        gpsUtils.registerUpdateLocationListener(true) {
            handleCurrentLocation(it)
        }
    }

    private fun handleCurrentLocation(location: Location) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.locate(location) {
                LogUtils.e("*****LOCATION: $it")
                val error = it.optJSONObject("error")
                // Any "error" object in the locate reply logs the user out.
                error?.let { _->
                    logOut()
                }
            }
        }
    }

    private suspend fun disableNotification() {
        // This is a no-op until a token has been collected from the repository.
        fcmToken?.let {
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
        lastPrevious = OpenRestaurantHistory(screenType = screenType, restaurantId = restaurantId)
    }

    // Defaults the app language to Dutch when none is set yet
    fun updateCurrentLanguage() {
        if (sharedPreferences.appLanguageCode == null) {
            sharedPreferences.appLanguageCode = "nl"
        }
    }


    fun clearOldCart() {
        viewModelScope.launch {
            // The cart is destroyed before the manager is reset, the same order destroyCart()
            // uses.
            cartManager.destroyCart()
            cartManager.resetCartManager()
        }
    }

    fun getRestaurantInCart(callBack: (Restaurant) -> Unit) {
        viewModelScope.launch {
            val res = cartManager.restaurant
            // The callback is skipped when the cart has no restaurant.
            res?.let {
                callBack(it)
            }
        }
    }

    fun getRestaurantInCart(): Restaurant? {
        return cartManager.restaurant
    }

    fun openLastRestaurant() {
        _lastOpenRestaurantScreenState.value = true
    }

    fun destroyCart() {
        cartManager.destroyCart()
        cartManager.resetCartManager()
    }

    fun readNotification(data: NotificationResponse) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.readNotification(id = data.id) {

            }
        }
    }

    fun checkOrderInCart() {
        viewModelScope.launch(Dispatchers.IO) {
            cartManager.orderDetail?.let { order ->
                order.orderId?.let { id ->
                    repository.cartHasOrder(orderId = id, isStart = true) { response ->
                        response?.let {
                            // Status 2 cancels the order, status 0 shows the cash payment dialog
                            // for this order id, and any other status matters only for added
                            // orders.
                            if (response.status == 2) {
                                cancelOrder {

                                }
                            } else if (response.status == 0) {
                                // postValue is needed here because this runs on the IO dispatcher.
                                _paymentDialogType.postValue(PAYMENT_TYPE_PAID_BY_CASH to id)
                            } else if (order.isAdded) {
                                if (order.isFailed || response.status == 3) {
                                    _gotoConfirmError.value = true
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun cancelOrder(callback: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // Does nothing when there is no order or no order id, so the callback is never invoked
            // in that case.
            cartManager.orderDetail?.orderId?.let { orderId ->
                repository.cancelOrder(id = orderId) {
                    // Runs on every reply from cancelOrder, then clears the cart and the stored
                    // order detail.
                    callback(true)
                    destroyCart()
                    removeOldHistory()
                }
            }

        }

    }

    fun removeOldHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            // The cleared order detail is only persisted by the save() that follows.
            cartManager.orderDetail = null
            cartManager.save()
        }

    }

    fun fetchFirebaseConfig() {
        viewModelScope.launch {
            remoteConfig.fetchAndActivate().await()
            // The apps list is only parsed when the force-update flag is on.
            if (remoteConfig.getBoolean(REMOTE_CONFIG_KEY_FORCE_UPDATE_ENABLED)) {
                val json = remoteConfig.getString(REMOTE_CONFIG_KEY_APPS)
                try {
                    JSONArray(json).run {
                        run breaking@{
                            (0 until length()).forEach { position ->
                                getJSONObject(position).apply {
                                    // A non-numeric or missing max version makes toInt() throw,
                                    // and the catch below then ends the whole scan with no update
                                    // flag set. isLogin is read at check time, so a user not yet
                                    // logged in never sees the prompt.
                                    if (optString(KEY_APP_ID) == BuildConfig.APPLICATION_ID &&
                                        optString(KEY_APP_MAX_VERSION)
                                            .toInt() > BuildConfig.VERSION_CODE &&
                                        this@MainActivityViewModel.isLogin
                                    ) {
                                        _newVersionAvailable.value = true
                                        // Exits the labelled run block, which stops the forEach
                                        // after the first matching entry.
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
            minimumFetchIntervalInSeconds = REMOTE_CONFIG_MINIMUM_INTERVAL
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        // These defaults apply until a fetch has been activated.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    private fun filterCurrentSetting(objects: JSONObject?): JSONObject? {
        objects?.let {
            val obj = it.getJSONArray("apps")
            for (i in 0 until obj.length()) {
                try {
                    val json = obj.getJSONObject(i)
                    val appId = json.optString("app_id")
                    // Returns the first entry with this fixed app id. A malformed entry is logged
                    // and skipped, while a missing "apps" array throws from getJSONArray before
                    // the loop starts.
                    if (appId == "be.weltedex.itsready.readyfreddy") {
                        return json
                    }

                } catch (e: Exception) {
                    LogUtils.e("cannot get config by ID")
                }
            }
        }
        // Also returned for a null input.
        return null
    }


}
