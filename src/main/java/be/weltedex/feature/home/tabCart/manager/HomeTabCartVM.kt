/*
 * Drives the cart tab by keeping the cart screen's state in step with CartManager, calling the
 * repository for delivery checks, holidays, rewards and order details, and exposing the results to
 * the screen as LiveData. It keeps two states. The base state (`_state`, read through
 * `stateValue`) holds coupon, reward, payment, holiday and time slot data, and `_tabCartState`
 * holds which cart pages are enabled and the current page index. Many user actions launch a
 * coroutine in `viewModelScope` that changes CartManager and then calls `save()`. Larger steps go
 * to task, loader and collector classes or to extension functions imported under aliases. Time
 * slots go from `timeSlotsOrigin` through removal of past slots and marking of full or late ones,
 * then into pages of twelve for display.
 */
package be.weltedex.feature.home.tabCart.manager

import android.content.Context
import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import be.weltedex.R
import be.weltedex.base.BaseStateVM
import be.weltedex.cart.CartManager
import be.weltedex.config.AppConstant.ServerErrorCode
import be.weltedex.config.PickUpOptionsType
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.coreSDK.utils.liveData.SingleLiveEvent
import be.weltedex.data.model.PlaceAutocomplete
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.cart.Cart
import be.weltedex.data.model.response.cart.CartTimeslot
import be.weltedex.data.model.response.cart.QuantityType
import be.weltedex.data.model.response.cart.dateAndTime
import be.weltedex.data.model.response.payment.PaymentLinks
import be.weltedex.data.model.response.payment.PaymentMethod
import be.weltedex.data.model.response.payment.PaymentMethodItem
import be.weltedex.data.model.response.product.Group
import be.weltedex.data.model.response.product.Product
import be.weltedex.data.model.response.product.isSupportDelivery
import be.weltedex.data.model.response.workspace.WorkSpaceOpeningHour
import be.weltedex.data.model.response.workspace.getMinTimeOrderByOrderType
import be.weltedex.data.source.repository.Repository
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import be.weltedex.feature.home.tabCart.manager.handleUserFlow as collectUserFlow
import be.weltedex.feature.home.tabCart.manager.loadPaymentMethod as collectPaymentMethods
import be.weltedex.feature.home.tabCart.manager.reloadCartDetail as refreshCartDetail
import be.weltedex.feature.home.tabCart.manager.validateCouponCode as validateCouponCodeAndProducts
import be.weltedex.feature.home.tabCart.manager.validateProductAvailable as checkProductsAvailable
import be.weltedex.feature.home.tabCart.manager.validateProductsDate as validateProductsDateAndTime
import be.weltedex.feature.home.tabCart.manager.validateProductsTimeSLot as validateProductsTimeSlotOfDate

/**
 * Hilt builds this view model with the repository, the cart manager and the application context.
 * The extension functions and task classes it hands work to read these through the `internal`
 * members.
 */
class HomeTabCartVM @Inject constructor(
    internal val repository: Repository,
    internal val cartManager: CartManager,
    @ApplicationContext internal val context: Context
) : BaseStateVM<HomeTabCartState>(HomeTabCartState()) {
    internal var _restaurantDetail: Restaurant? = null

    internal var currentCartVersion = 0

    /**
     * Like `isGotoOrder` below, this flag is only stored and returned here, through its getter and
     * setter.
     */
    private var hideScreen: Boolean = false

    private var isGotoOrder: Boolean = false

    var deliveryMode: PickUpOptionsType? = null
    private var isLogin = false
    private var restaurantId: Long? = null
    /**
     * `startCartFlow` sets this once, so the long-lived cart collector (StartCartFlowTask) is
     * launched at most once per view model, however often the screen calls it.
     */
    private var cartFlowStarted = false

    fun setLogin(isLogin: Boolean) {
        this.isLogin = isLogin
    }

    fun isLogin(): Boolean {
        return this.isLogin
    }

    fun getRestaurantId(): Long? {
        return this.restaurantId
    }

    fun setRestaurantId(restaurantId: Long?) {
        this.restaurantId = restaurantId
    }

    /**
     * Holds the cart last posted to observers. Unlike `cartDetail`, it changes only when a cart is
     * posted, for example by `startCartFlow`, `reloadCartDetail` or
     * `getGroupOrderDetailAndUpdateCart`.
     */
    internal val _cartDetail = MutableLiveData<Cart>()
    internal val _productSuggestions = SingleLiveEvent<List<Product>>()
    /**
     * The first value says whether the screen should react to cart items that can't be delivered.
     * `validateDeliveryGroup` posts (false, null) when every item passes and (true, null) when
     * some fail and the popup was asked for.
     */
    internal val _validDelivery = SingleLiveEvent<Pair<Boolean, String?>>()

    /**
     * Holds page enablement and the page index, apart from the base state, so page switches don't
     * touch coupon, slot or payment data.
     */
    private val _tabCartState = MutableStateFlow(HomeTabCartPageState())

    private fun getTabCartStateValue(): HomeTabCartPageState {
        return _tabCartState.value
    }

    private var startTime: Long = 0
    fun getStartTime(): Long {
        return this.startTime
    }

    fun setStartTime(startTime: Long) {
        this.startTime = startTime
    }

    fun isGotoOrder(): Boolean {
        return this.isGotoOrder
    }

    fun setGotoOrder(isGotoOrder: Boolean) {
        this.isGotoOrder = isGotoOrder
    }

    fun getHideScreen(): Boolean {
        return this.hideScreen
    }

    fun setHideScreen(hideScreen: Boolean) {
        this.hideScreen = hideScreen
    }

    internal val _popupGroupOrderShow =
        SingleLiveEvent<Pair<Boolean, List<WorkSpaceOpeningHour>?>>() // Show popup (group order), list time open restaurant

    val groupOrderShowLiveData: LiveData<Pair<Boolean, List<WorkSpaceOpeningHour>?>>
        get() = _popupGroupOrderShow

    val productSuggestions: LiveData<List<Product>>
        get() = _productSuggestions

    val cartDetailLiveData: LiveData<Cart>
        get() = _cartDetail

    /**
     * Reads the live cart straight from the cart manager, with no LiveData. It reflects changes
     * made there before any repost to `cartDetailLiveData`.
     */
    val cartDetail: Cart?
        get() = cartManager.cart

    val pageChange: LiveData<HomeTabCartPageState>
        get() = _tabCartState.asLiveData()

    /**
     * Both dialog events start at (0, null). `resetState` sets them to null, and
     * `handleOrderFailed` sets the order one to (2, null).
     */
    internal val _paymentDialogType = SingleLiveEvent(Pair<Int?, Long?>(0, null))
    internal val _orderDialogType = SingleLiveEvent(Pair<Int?, Long?>(0, null))
    internal val _mollieOrderLink = SingleLiveEvent<PaymentLinks>()
    /**
     * Starts with all three flags true, so every order type counts as open until the opening hours
     * are loaded. `resetState` sets it to null.
     */
    internal val _openingHour = MutableStateFlow<Triple<Boolean, Boolean, Boolean>?>(Triple(true, true, true))
    /**
     * Starts as (0, null). `resetState` sets it to null, so observers of `showConfirmDateTimeSlot`
     * must accept a null pair.
     */
    internal val _showConfirmDateTimeSlot =
        MutableStateFlow<Pair<Int, Map<String, Boolean>?>?>(Pair(0, null))

    val mollieOrderLink: LiveData<PaymentLinks> get() = _mollieOrderLink

    /**
     * The setter copies the page state and changes only the index, so page enablement is kept.
     * Setting the same index again emits nothing, because a StateFlow skips a value equal to its
     * current one.
     */
    var pageIndex: Int
        get() = getTabCartStateValue().pageIndex
        set(value) {
            _tabCartState.value = getTabCartStateValue().copy(pageIndex = value)
        }

    /**
     * Collection of the stored user starts as soon as the view model is built, so `isLogin`
     * follows the user without a call from the screen.
     */
    init {
        handleUserFlow()
    }

    val validDelivery: LiveData<Pair<Boolean, String?>> get() = _validDelivery

    val showConfirmDateTimeSlot: LiveData<Pair<Int, Map<String, Boolean>?>?>
        get() = _showConfirmDateTimeSlot.asLiveData()

    val paymentDialogType: LiveData<Pair<Int?, Long?>> get() = _paymentDialogType

    val orderDialogType: LiveData<Pair<Int?, Long?>> get() = _orderDialogType

    val openingHourLiveData: LiveData<Triple<Boolean, Boolean, Boolean>?>
        get() = _openingHour.asLiveData()

    val openingHour: Triple<Boolean, Boolean, Boolean>?
        get() = _openingHour.value

    private fun handleUserFlow() {
        // The login flag follows the stored user (HomeTabCartVMHandleUserFlow).
        viewModelScope.launch {
            collectUserFlow()
        }
    }

    fun getSelectedTimeSlot(): CartTimeslot? {
        return stateValue.timeSelected
    }

    /**
     * Writes the slot to the cart manager and to the state together, so `getSelectedTimeSlot` and
     * the saved cart agree.
     */
    fun setSelectedTimeSlot(cartTimeslot: CartTimeslot?) {
        cartManager.setSelectedTime(cartTimeslot)
        val data = stateValue
        _state.value = data.copy(timeSelected = cartTimeslot)
    }

    /**
     * The quantity change and the save run in one coroutine, in that order, so the saved cart
     * holds the new quantity.
     */
    fun updateItemQuantity(productId: Long, createdAt: Long, @QuantityType quantityType: Int) {
        viewModelScope.launch {
            cartManager.updateCartItemQuantity(quantityType, productId, createdAt)
            cartManager.save()
        }
    }

    /**
     * Validates a coupon code against the cart products (HomeTabCartVMValidateCouponCode).
     *
     * @param code The coupon code to validate.
     * @param showMessage Set to true if a UI message is needed for the result; defaults to false.
     */
    fun validateCouponCode(code: String, showMessage: Boolean = false) =
        validateCouponCodeAndProducts(code, showMessage)

    /**
     * The coupon is cleared in the manager, saved, and cleared in the state before `getMyRedeem`
     * runs. That matters because `getMyRedeem` returns at once while a coupon code is still set.
     */
    fun removeCouponCode() {
        cartManager.couponCode = null
        cartManager.couponDetail = null
        cartManager.save()
        _state.value = stateValue.copy(
            couponCode = null,
            couponCodeDetail = null,
            couponCodeValid = null
        )
        getMyRedeem()
    }

    /**
     * A reward lookup runs only when the state holds no reward. A reward that is still known can
     * be applied again without another request.
     */
    fun removeReward() {
        cartManager.loyaltyDetail = null
        cartManager.save()
        _state.value = stateValue.copy(isApplyReward = false)
        if (stateValue.reward == null) {
            getMyRedeem()
        }
    }

    /**
     * A coupon and a reward can't both be used: with a coupon code or an applied reward already in
     * the manager, nothing happens. The state shows the reward as applied at once, while the
     * manager is written and saved later in a coroutine.
     */
    fun applyReward() {
        if (cartManager.couponCode != null) return
        if (cartManager.loyaltyDetail?.rewardData != null) return

        val reward = stateValue.reward
        if (reward != null) {
            _state.value =
                stateValue.copy(isLoading = false, isApplyReward = true)
            viewModelScope.launch {
                cartManager.loyaltyDetail = reward
                cartManager.save()
            }
        }
    }

    fun removeOptionItem(optionId: Int, productId: Long, createdAt: Long) {
        viewModelScope.launch {
            cartManager.removeOption(optionId, productId, createdAt)
            cartManager.save()
        }
    }

    /**
     * RemoveProductTask does the removal inside the coroutine, so the caller gets control back
     * before the cart changes.
     */
    fun removeProduct(productId: Long, createdAt: Long) {
        viewModelScope.launch {
            RemoveProductTask(this@HomeTabCartVM, productId, createdAt).run()
        }
    }

    fun loadPaymentMethod() {
        // The methods of the cart's restaurant, or of its group (HomeTabCartVMLoadPaymentMethod).
        viewModelScope.launch {
            collectPaymentMethods()
        }
    }

    /**
     * Take-away needs no address or group, so grouping, address, delivery workspace, address type
     * and the delivery marks on items are all cleared before the mode is set and the cart saved.
     */
    fun switchModeTakeAway() {
        viewModelScope.launch {
            cartManager.apply {
                grouping = null
                deliveryAddress = null
                setWorkSpaceDelivery(null)
                addressType = null
                removeValidateItemDelivery()
                deliveryMode = PickUpOptionsType.TakeAway
                save()
            }
        }
    }

    /**
     * The task takes `onlyValidate` before `addressType`, the reverse of this method's parameter
     * order, so the arguments below are passed by position in that order.
     */
    fun switchModeDelivery(
        deliveryAddress: PlaceAutocomplete,
        addressType: Int,
        onlyValidate: Boolean = false,
        showSupportDeliveryPopup: Boolean = false
    ) {
        viewModelScope.launch {
            SwitchModeDeliveryTask(
                this@HomeTabCartVM,
                deliveryAddress,
                onlyValidate,
                addressType,
                showSupportDeliveryPopup
            ).run()
        }
    }

    /**
     * A null group changes nothing. A group that supports delivery is first checked against the
     * cart products by `validateDeliveryGroup`. Any other group is set at once, with delivery
     * marks and the delivery workspace cleared.
     */
    fun switchModeGroupOrder(
        group: Group?,
        showSupportDeliveryPopup: Boolean = false
    ) {
        viewModelScope.launch {
            cartManager.apply {
                if (group != null) {
                    if (group.isSupportDelivery()) {
                        validateDeliveryGroup(group, showSupportDeliveryPopup)
                    } else {
                        removeValidateItemDelivery()
                        setWorkSpaceDelivery(null)
                        deliveryMode = PickUpOptionsType.GroupOrder
                        grouping = group
                        save()
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the cart manager returns no item list, before any request. An empty
     * list still sends a request with an empty id array. After the collection ends it returns
     * false; `switchModeGroupOrder` ignores the result. An error leaves the mode as it was. A
     * success sets the group mode either way, and only a failed check marks the items that can't
     * be delivered.
     */
    private suspend fun validateDeliveryGroup(group: Group?, showSupportDeliveryPopup: Boolean = false): Boolean {
        val products = cartManager.getCartItem()?.map { it.products.id }?.toLongArray() ?: return true
        cartManager.apply {
            repository.validateDelivery(
                productIds = products
            )
                .collect { req ->
                    when (req) {
                        is Resource.Loading -> {
                            _state.value = stateValue.copy(isLoading = true)
                        }
                        is Resource.Error -> {
                            if (showSupportDeliveryPopup) {
                                message.postValue(req.message)
                            }
                            _state.value = stateValue.copy(isLoading = false)
                        }
                        is Resource.Success -> {
                            _state.value = stateValue.copy(isLoading = false)
                            // Every entry of the server map must be true. For example, {"12":
                            // true, "15": false} fails, so item 15 gets marked below.
                            val isDeliveryValid = isValidate(req.data)
                            if (isDeliveryValid) {
                                removeValidateItemDelivery()
                                setWorkSpaceDelivery(null)
                                deliveryMode = PickUpOptionsType.GroupOrder
                                grouping = group
                                save()
                                _validDelivery.value = Pair(false, null)
                            } else {
                                validateItemsDelivery(req.data)
                                deliveryMode = PickUpOptionsType.GroupOrder
                                grouping = group
                                save()
                                if (showSupportDeliveryPopup) {
                                    _validDelivery.value = Pair(true, null)
                                }
                            }
                        }
                        else -> {}
                    }
                }
        }
        return false
    }

    /**
     * The index opens all pages up to and including its own. For example, 1 enables pages one and
     * two, and 2 enables all three. Any other value, such as -1, disables every page.
     */
    fun enableTabCart(cartIndex: Int) {
        _tabCartState.value = when (cartIndex) {
            0 -> getTabCartStateValue().copy(
                pageOneEnable = true, pageTwoEnable = false, pageThreeEnable = false
            )
            1 -> getTabCartStateValue().copy(
                pageOneEnable = true, pageTwoEnable = true, pageThreeEnable = false
            )
            2 -> getTabCartStateValue().copy(
                pageOneEnable = true, pageTwoEnable = true, pageThreeEnable = true
            )
            else -> getTabCartStateValue().copy(
                pageOneEnable = false, pageTwoEnable = false, pageThreeEnable = false
            )
        }
    }

    /**
     * Only the cart flow collector is guarded. The part below runs on every call.
     */
    fun startCartFlow() {
        // Follows the stored cart: totals, discounts and delivery cost (StartCartFlowTask), one
        // collector for the view model's life.
        if (!cartFlowStarted) {
            cartFlowStarted = true
            viewModelScope.launch {
                StartCartFlowTask(this@HomeTabCartVM).run()
            }
        }
        // With no cart, nothing is posted. With a cart that has no items, every page is disabled,
        // the shopping cart page is shown and the coupon fields in the manager are cleared.
        viewModelScope.launch {
            cartManager.apply {
                if (cart == null) {
                    return@launch
                }
                _cartDetail.value = cartManager.cart
                if (cartManager.getCartItem().isNullOrEmpty()) {
                    _tabCartState.value = getTabCartStateValue().copy(
                        pageOneEnable = false, pageTwoEnable = false,
                        pageThreeEnable = false, pageIndex = HomeTabCartFragment.PAGE_SHOPPING_CART
                    )
                    cartManager.couponCode = null
                    cartManager.couponDetail = null
                }
            }
        }
    }

    /**
     * Holiday settings are requested for the cart's restaurant, group, delivery mode and group
     * order mode. A success stores them and then recomputes the slots, because the minimum lead
     * time read from these settings decides which slots stay. An error stores null, which makes
     * that lead time 0 in later calculations.
     */
    fun getHoliday() {
        viewModelScope.launch {
            val cart = cartManager.cart ?: return@launch
            repository.getHolidayExceptions(
                cart.restaurant.id,
                cart.groupOrder?.id,
                cart.deliveryMode,
                cart.isGroupOrderMode()
            ).collect { req ->
                when (req) {
                    is Resource.Success -> {
                        _state.value = stateValue.copy(
                            holidaySettings = req.data
                        )
                        calculateTimeSlotAgain()
                    }
                    is Resource.Error -> {
                        _state.value = stateValue.copy(
                            holidaySettings = null
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     *  Calculate Now TimeSLot Again
     */
    fun calculateTimeSlotAgain() {
        // Slots from `timeSlotsOrigin` before now plus the lead time are dropped, then the rest
        // are marked by `calculateTimeSlot`. The page is clamped to the last page that still
        // exists. For example, with 30 slots the last page is (30 - 1) / 12 = 2, so page 4 becomes
        // 2. With no slots, (0 - 1) / 12 is 0 in Kotlin integer division, so the page is 0.
        stateValue.apply {
            val timeSortBeforeNow = removeTimeSlotBeforeNow(
                timeSlotsOrigin,
                this
            )
            val timeSlotRevert = calculateTimeSlot(timeSortBeforeNow, this)
            val page = minOf(timeSlotPage, maxOf(0, ((timeSortBeforeNow?.size ?: 0) - 1) / COUNT_ON_PAGE))
            _state.value = copy(
                timeSlotPage = page,
                timeSlots = timeSortBeforeNow,
                timeSlotsDisplay = getTimeSlotByPage(
                    page,
                    timeSlotRevert
                )
            )
        }
    }

    /**
     *  Moves to the previous page of time slots
     */
    fun previousTimeSlotPage() {
        // On the first page nothing changes. Otherwise the page one back is cut from `timeSlots`.
        val stateValue = stateValue
        if (stateValue.timeSlotPage > 0) {
            val timeSlotPageChange = stateValue.timeSlotPage - 1
            _state.value = stateValue.copy(
                timeSlotPage = timeSlotPageChange,
                timeSlotsDisplay = getTimeSlotByPage(
                    timeSlotPageChange,
                    stateValue.timeSlots
                )
            )
        }
    }

    /**
     *  Moves to the next page of time slots
     */
    fun nextTimeSlotPage() {
        val stateValue = stateValue
        // The page count is a fraction, and the page may advance while it is below that count
        // minus one. With 30 slots the count is 2.5, so pages 0 and 1 may move on, up to page 2.
        // With 24 slots the count is 2.0, so only page 0 may move on.
        val pageCount = (stateValue.timeSlots?.size ?: 0).toDouble() / COUNT_ON_PAGE
        if (stateValue.timeSlotPage < (pageCount.minus(
                1
            ))
        ) {
            val timeSlotPageChange = stateValue.timeSlotPage + 1
            _state.value = stateValue.copy(
                timeSlotPage = timeSlotPageChange,
                timeSlotsDisplay = getTimeSlotByPage(
                    timeSlotPageChange,
                    stateValue.timeSlots
                )
            )
        }
    }

    /**
     *  Get Maximum number of pages
     */
    fun maxTimeSlotPage(): Int {
        // Rounds the fractional page count up. For example, 30 slots give 2.5 and so 3 pages, 24
        // slots give exactly 2, and no slots give 0.
        val countPageFloat = (stateValue.timeSlots?.size ?: 0).toDouble() / COUNT_ON_PAGE
        val countPageInt = countPageFloat.toInt()
        return if (countPageFloat > countPageInt) countPageInt + 1 else countPageInt
    }

    /**
     * Picking the same date again does nothing, so the page and the chosen slot are kept. Outside
     * group order mode the slots of the new date are loaded. In group order mode no slots are
     * loaded, and the group's receive time becomes the chosen slot.
     */
    fun updateDateSelected(localDate: LocalDate?) {
        if (stateValue.daySelected == localDate) {
            return
        }
        cartManager.setSelectedDate(localDate)//Save selected Date
        _state.value = stateValue.copy(
            timeSlotPage = 0,
            timeSelected = null,
            daySelected = localDate
        )//Update state -> to reload list time slot (day changed)

        cartManager.cart?.apply {
            if (!isGroupOrderMode()) {
                getTimeSlotOfDateAndType(
                    restaurant.id,
                    localDate,
                    deliveryMode
                )
            } else {
                setSelectedTimeSlot(
                    CartTimeslot(
                        time = groupOrder?.receiveTime
                    )
                )
            }
        }
    }

    /**
     * Clears the date and time in the manager and every slot list in the state, and sets the slot
     * page back to 0.
     */
    fun clearSelectedDateTime() {
        cartManager.setSelectedDate(null)
        cartManager.setSelectedTime(null)
        _state.value = stateValue.copy(
            timeSlotsOrigin = null,
            timeSlots = null,
            timeSlotsDisplay = null,
            timeSlotPage = 0,
            timeSelected = null,
            daySelected = null
        )
    }

    /**
     * Clears the loaded method list as well as the chosen method, so the list has to be loaded
     * again before another method can be chosen.
     */
    fun clearPaymentMethod() {
        cartManager.paymentMethodItem = null
        _state.value = stateValue.copy(
            lstPaymentMethod = null,
            paymentMethod = null
        )
    }

    /**
     * A null map counts as invalid, but an empty map counts as valid because no entry is false.
     */
    internal fun isValidate(data: Map<String, Boolean>?): Boolean {
        if (data != null) {
            var check = true
            for (itemValidate in data) {
                if (!itemValidate.value) {
                    check = false
                    break
                }
            }
            return check
        }
        return false
    }

    /**
     * When every product passes, pages one and two are enabled. Otherwise the failing items are
     * marked in the cart and saved, and the pages stay as they were.
     */
    fun processValidateProductItem(
        dataValidate: Map<String, Boolean>?
    ) {
        viewModelScope.launch {
            if (isValidate(dataValidate)) {
                enableTabCart(1)
            } else {
                cartManager.validateItemsDelivery(dataValidate)
                cartManager.save()
            }
        }
    }

    fun validateProductsDate() {
        // The day first, then the chosen time (ValidateProductsDate, ValidateProductsTimeSlot).
        validateProductsDateAndTime()
    }

    private fun validateProductsTimeSLot() {
        validateProductsTimeSlotOfDate()
    }

    /**
     * Checks that the given products are available and reports the result to [callback]
     * (HomeTabCartVMValidateProductAvailable).
     */
    internal fun validateProductAvailable(
        ids: LongArray?,
        callback: ((Boolean) -> Unit)?
    ) {
        // No id or an empty id array returns without calling the callback, so nothing follows.
        if (ids == null || ids.isEmpty()) {
            return
        }
        checkProductsAvailable(ids) { callback?.invoke(it) }
    }

    /**
     * The callback gets true only when every cart item shares one category. An empty cart gives 0
     * categories and a null item list gives null, so both give false.
     */
    fun checkShowSuggestion(isShowCallBack: (Boolean) -> Unit) {
        val countCategory = cartManager.getCartItem()?.map {
            it.products.categoryID
        }?.distinct()

        isShowCallBack(countCategory?.size == 1)
    }

    fun getProductsSuggestion(categoryId: Long) {
        // Products already in the cart are left out (ProductSuggestionsCollector).
        viewModelScope.launch {
            ProductsSuggestionLoader(this@HomeTabCartVM, categoryId).load()
        }
    }

    /**
     * A method is stored only when none is chosen yet or its type differs. Picking another method
     * of the same type keeps the earlier one.
     */
    fun updatePaymentMethod(data: PaymentMethodItem) {
        val paymentMethod = stateValue.paymentMethod
        if (paymentMethod == null || paymentMethod.type != data.type) {
            _state.value = stateValue.copy(
                paymentMethod = data
            )
            cartManager.paymentMethodItem = data
        }
    }

    /**
     * Without a payment method in the cart manager, nothing happens. Inside `apply`, `this` is
     * that payment method, which is passed to CreateOrderCollector.
     */
    fun createOrder() {
        val paymentMethod = cartManager.paymentMethodItem
        paymentMethod?.apply {
            val totalFee = stateValue.totalFee ?: return
            val request = cartManager.createOrderRequestParams() ?: return
            // Types 2 and 3, or type 0 with a total of exactly 0, create the order and show its
            // success (CreateOrder). Type 0 with a non-zero total creates it and opens its payment
            // page (CreateOrderCollector). Any other type does nothing, and so does a missing
            // total.
            if (paymentMethodType == 2 ||
                paymentMethodType == 3 ||
                (paymentMethodType == 0 && totalFee == 0.0)
            ) {
                viewModelScope.launch { createOrder(request) }
            } else if (paymentMethodType == 0) {
                viewModelScope.launch {
                    repository.createOnlineOrder(totalFee, request)
                        .collect(CreateOrderCollector(this@HomeTabCartVM, totalFee, this))
                }
            }
        }
    }

    /**
     * A null text stores a null note. The note is saved right away.
     */
    fun updateNote(note: Editable?) {
        cartManager.note = note?.toString()
        cartManager.save()
    }

    val restaurant: Restaurant?
        get() = cartManager.cart?.restaurant

    fun removeCart() {
        // The state is reset before the cart is destroyed, then the first page is shown.
        resetState()
        cartManager.destroyCart()
        cartManager.resetCartManager()
        pageIndex = HomeTabCartFragment.PAGE_SHOPPING_CART
    }

    /**
     * The two coroutines run side by side. The second one runs only when the cart holds an order.
     */
    fun reloadCartDetail() {
        // The restaurant, product availability, delivery and coupon or reward of the cart are
        // refreshed (HomeTabCartVMReloadCartDetail).
        viewModelScope.launch {
            refreshCartDetail()
        }
        viewModelScope.launch {
            val orderId = cartManager.orderDetail?.id ?: return@launch
            // A success stores and saves the newer order, then reposts the cart. An error goes
            // through `handleOrderFailed`, which may clear the order on a 404.
            repository.getOrderDetail(orderId).collect { req ->
                when (req) {
                    is Resource.Success -> {
                        cartManager.orderDetail = req.data
                        cartManager.save()
                        _cartDetail.value = cartManager.cart
                    }

                    is Resource.Error -> {
                        handleOrderFailed(req)
                    }

                    else -> {}
                }
            }
        }
    }

    fun getRestaurantOpenHourSetting() {
        // Take-away, delivery and group ordering flags from the opening hours (OpeningHourLoader).
        val restaurant = cartManager.getRestaurant() ?: return
        viewModelScope.launch {
            OpeningHourLoader(this@HomeTabCartVM, restaurant.id).load()
        }
    }

    fun checkRestaurantIsClosed() {
        // The opening hours decide which order types the order type sheet offers
        // (CheckRestaurantIsClosed).
        val id = cartManager.cart?.restaurant?.id ?: return
        viewModelScope.launch {
            checkRestaurantIsClosed(id)
        }
    }

    /**
     * A null group id ends the coroutine before any request. Results other than a success are
     * ignored.
     */
    internal fun getGroupOrderDetailAndUpdateCart(groupId: Long?) {
        viewModelScope.launch {
            repository.getGroupDetail(
                groupId ?: return@launch
            ).collect { req1 ->
                when (req1) {
                    is Resource.Success -> {
                        req1.data?.apply {
                            // The posted cart is a copy holding the group, and `cartManager.cart`
                            // itself is not changed. With no cart, nothing is posted.
                            _cartDetail.postValue(
                                (cartManager.cart
                                    ?: return@collect).copy(
                                    groupOrder = this
                                )
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     *  Calculate Time Slot
     */
    internal fun calculateTimeSlot(data: List<CartTimeslot>?, state: HomeTabCartState): List<CartTimeslot>? {
        // Clone value from origin list data
        val timeSlotClone = data?.map {
            it.copy()
        }
        //Value Order
        val productFee = state.totalFee ?: 0.0
        // Earliest allowed time: now plus the minimum order lead time
        val now = LocalDateTime.now().plusMinutes(
            state.holidaySettings?.preferenceSettings
                ?.getMinTimeOrderByOrderType(cartManager.getDeliveryModeValue()) ?: 0L
        )
        timeSlotClone?.filter {
            it.type == cartManager.getDeliveryModeValue()
        }?.map {
            // Only active slots are checked. A slot becomes inactive when it has no date, starts
            // before the earliest allowed time, would pass its order limit with one more order, or
            // would pass its price limit with this cart's total. For example, currentOrder 10 with
            // maxOrder 10 gives 11 > 10, so inactive. currentPrice 80 plus a total of 25 with
            // maxPrice 100 gives 105 > 100, so inactive as well.
            if (it.active == true) {
                val timeSlotDateAndTime = it.dateAndTime
                when {
                    timeSlotDateAndTime == null -> {
                        it.active = false
                    }
                    now.isAfter(timeSlotDateAndTime) -> {
                        it.active = false
                    }
                    (it.currentOrder + 1) > it.maxOrder -> {
                        it.active = false
                    }
                    (it.currentPrice + productFee) > it.maxPrice -> {
                        it.active = false
                    }
                }
            }
            it
        }
        return timeSlotClone
    }

    /**
     *  Keeps only the time slots after now plus the minimum order lead time
     */
    internal fun removeTimeSlotBeforeNow(
        data: List<CartTimeslot>?,
        state: HomeTabCartState
    ): List<CartTimeslot>? {
        // Uses a strict comparison. For example, at 10:00 with a 30 minute lead time, a slot at
        // 10:30 is dropped and one at 10:45 is kept.
        val now = LocalDateTime.now().plusMinutes(
            state.holidaySettings?.preferenceSettings
                ?.getMinTimeOrderByOrderType(cartManager.getDeliveryModeValue()) ?: 0L
        )
        return data?.filter { cartTimeslot ->
            now.isBefore(cartTimeslot.dateAndTime)
        }
    }

    /**
     * Without a date, no slots are loaded and the state is left as it is.
     */
    private fun getTimeSlotOfDateAndType(
        restaurantID: Long?,
        from: LocalDate?,
        type: Int?
    ) {
        if (from == null) {
            return
        }
        viewModelScope.launch {
            // The slots of the day for the order type, past ones removed, paged
            // (TimeSlotOfDateAndTypeLoader).
            TimeSlotOfDateAndTypeLoader(this@HomeTabCartVM, restaurantID, from, type).load()
        }
    }

    /**
     * Keeps the slots of one order type, sorted by start time. `sortedBy` puts slots with a null
     * time first.
     */
    internal fun getTimeSlotByType(
        result: List<CartTimeslot>?,
        deliveryMode: Int?
    ): List<CartTimeslot>? {
        return result?.filter {
            it.type == deliveryMode
        }?.sortedBy {
            it.dateAndTime
        }
    }

    /**
     * A method is kept when it is enabled for the cart's current mode: take-away, delivery or
     * group order. With no cart, none match. `createMethods` is called on each kept method itself,
     * which is then returned. A null input gives an empty list.
     */
    internal fun handleCreatePaymentMethodData(payments: List<PaymentMethod>?): List<PaymentMethod> {
        var methodsList = payments?.filter { method ->
            return@filter (if (method.takeout && cartDetail?.isTakeAwayMode() == true) {
                true
            } else if (method.delivery && cartDetail?.isDeliveryMode() == true) {
                true
            } else if (method.inHouse && cartDetail?.isGroupOrderMode() == true) {
                true
            } else {
                false
            })
        }?.map { method ->
            method.createMethods(context)
            return@map method
        }/*Builds the method items with the current context*/

        methodsList = methodsList?.filter { method ->
            return@filter !(method.apiToken.isNullOrEmpty() && method.type == 0)
        }/*Hide type 0 methods without an API token*/
        return methodsList ?: emptyList()
    }

    /**
     * Cuts one page of up to 12 slots. For example, page 2 of 30 slots gives start 24 and end 36,
     * which is cut to 30, so 6 slots. The start must not be greater than the list size, or
     * `subList` throws IndexOutOfBoundsException.
     */
    internal fun getTimeSlotByPage(
        page: Int,
        timeSlotsOrigin: List<CartTimeslot>?
    ): List<CartTimeslot>? {
        val start = (page * COUNT_ON_PAGE)
        val end = ((page + 1) * COUNT_ON_PAGE)
        return timeSlotsOrigin?.subList(start, minOf(end, timeSlotsOrigin.size))
    }

    /**
     * Loads the loyalty reward available for the cart products
     */
    internal fun getMyRedeem(
        isDelay: Boolean = false
    ) {
        if (cartManager.couponCode != null)
            return

        val restaurant = cartManager.getRestaurant() ?: return
        val id = restaurant.id
        val productIds = cartManager.products()?.map { it.id }?.toLongArray() ?: return
        viewModelScope.launch {
            if (isDelay) {
                delay(150L)
            }
            repository.getMyRedeem(
                workspaceId = id,
                productIds = productIds
            )
                .collect {
                    when (it) {
                        is Resource.Success -> {
                            _state.value = stateValue.copy(
                                reward = it.data?.first
                            )
                        }
                        is Resource.Error -> {
                            _state.value = stateValue.copy(
                                reward = null
                            )
                        }
                        else -> {

                        }
                    }
                }
        }
    }

    /**
     * Sets every event and flow to null, and the base state to its defaults, so a new cart shows
     * no leftover dialogs, links or slots.
     */
    internal fun resetState() {
        _openingHour.value = null
        _validDelivery.value = null
        _mollieOrderLink.value = null
        _orderDialogType.value = null
        _paymentDialogType.value = null
        _productSuggestions.value = null
        _showConfirmDateTimeSlot.value = null
        _state.value = HomeTabCartState()
    }

    /**
     * Loading is turned off first, whatever the error. On a 404 the saved order is cleared on the
     * IO dispatcher before the error code decides what the user sees.
     */
    internal suspend fun handleOrderFailed(e: Resource.Error) {
        _state.value = stateValue.copy(isLoading = false)
        if (e.httpCode == 404) {
            // The order no longer exists on the server
            withContext(Dispatchers.IO) {
                cartManager.orderDetail = null
                cartManager.save()
            }
        }
        // A time slot the order can't take posts the server message and then, 150 ms later,
        // goes back to the cart or to the date and time page. Any other code shows either the
        // closing message or the order failure dialog.
        when (e.code) {
            ServerErrorCode.ERROR_ORDER_INVALID_TIMESLOT -> {
                message.postValue(e.message)
                delay(150L)
                pageIndex = HomeTabCartFragment.PAGE_SHOPPING_CART
            }
            ServerErrorCode.ERROR_ORDER_OVERDUE_CUTOFF_TIME, ServerErrorCode.ERROR_INVALID_TIME_SLOT -> {
                message.postValue(e.message)
                delay(150L)
                pageIndex = HomeTabCartFragment.PAGE_DATE
            }
            else -> {
                val closingMessage = context.getString(
                    R.string.cart_order_restaurant_is_closing
                )
                // The closing message is known only by comparing the server text with the app's
                // own string resource, so a different text leads to the failure dialog.
                if (e.message == closingMessage) {
                    message.postValue(closingMessage)
                } else {
                    _orderDialogType.value = Pair(2, null)
                }
            }
        }
    }

    companion object {
        /**
         * The number of time slots on one page. The paging methods above compute every page bound
         * and page count from it.
         */
        private const val COUNT_ON_PAGE = 12
    }
}
