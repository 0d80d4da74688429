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

class HomeTabCartVM @Inject constructor(
    private val repository: Repository,
    private val cartManager: CartManager,
    @ApplicationContext private val context: Context
) : BaseStateVM<HomeTabCartState>(HomeTabCartState()) {
    private var _restaurantDetail: Restaurant? = null

    private var currentCartVersion = 0

    private var hideScreen: Boolean = false

    private var isGotoOrder: Boolean = false

    var deliveryMode: PickUpOptionsType? = null
    private var isLogin = false
    private var restaurantId: Long? = null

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

    private val _cartDetail = MutableLiveData<Cart>()
    private val _productSuggestions = SingleLiveEvent<List<Product>>()
    private val _validDelivery = SingleLiveEvent<Pair<Boolean, String?>>()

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

    private val _popupGroupOrderShow =
        SingleLiveEvent<Pair<Boolean, List<WorkSpaceOpeningHour>?>>() // Show popup (group order), list time open restaurant

    fun getGroupOrderShowLiveData(): LiveData<Pair<Boolean, List<WorkSpaceOpeningHour>?>> =
        _popupGroupOrderShow

    fun getProductSuggestions(): LiveData<List<Product>> {
        return _productSuggestions
    }

    fun getCartDetailLiveData(): LiveData<Cart> {
        return _cartDetail
    }

    fun getCartDetail(): Cart? {
        return cartManager.cart
    }

    fun getPageChange(): LiveData<HomeTabCartPageState> {
        return _tabCartState.asLiveData()
    }

    private val _paymentDialogType = SingleLiveEvent(Pair<Int?, Long?>(0, null))
    private val _orderDialogType = SingleLiveEvent(Pair<Int?, Long?>(0, null))
    private val _mollieOrderLink = SingleLiveEvent<PaymentLinks>()
    private val _openingHour = MutableStateFlow<Triple<Boolean, Boolean, Boolean>?>(Triple(true, true, true))
    private val _showConfirmDateTimeSlot =
        MutableStateFlow<Pair<Int, Map<String, Boolean>?>?>(Pair(0, null))

    fun getMollieOrderLink(): LiveData<PaymentLinks> = _mollieOrderLink

    var pageIndex: Int
        get() = getTabCartStateValue().pageIndex
        set(value) {
            // Setting the page index also sets `enableTab` to true.
            _tabCartState.value = getTabCartStateValue().copy(pageIndex = value, enableTab = true)
        }

    init {
        handleUserFlow()
    }

    fun getValidDelivery(): LiveData<Pair<Boolean, String?>> = _validDelivery

    fun getShowConfirmDateTimeSlot(): LiveData<Pair<Int, Map<String, Boolean>?>?> {
        return _showConfirmDateTimeSlot.asLiveData()
    }

    fun getPaymentDialogType(): LiveData<Pair<Int?, Long?>> = _paymentDialogType

    fun getOrderDialogType(): LiveData<Pair<Int?, Long?>> = _orderDialogType

    fun getOpeningHourLiveData(): LiveData<Triple<Boolean, Boolean, Boolean>?> {
        return _openingHour.asLiveData()
    }

    fun getOpeningHour(): Triple<Boolean, Boolean, Boolean>? {
        return _openingHour.value
    }

    private fun handleUserFlow() {
        viewModelScope.launch {
        }
    }

    fun getSelectedTimeSlot(): CartTimeslot? {
        return getStateValue().timeSelected
    }

    fun setSelectedTimeSlot(cartTimeslot: CartTimeslot?) {
        // The selection is kept in the cart manager and in the state, so both return the same
        // slot.
        cartManager.selectedTime = cartTimeslot
        val data = getStateValue()
        _state.value = data.copy(timeSelected = cartTimeslot)
    }

    fun updateItemQuantity(productId: Long, createdAt: Long, @QuantityType quantityType: Int) {
        viewModelScope.launch {
            // Each cart change is saved right after it is made.
            cartManager.updateCartItemQuantity(quantityType, productId, createdAt)
            cartManager.save()
        }
    }

    /**
     * Validates a coupon code and sets the coupon validity status for a cart.
     *
     * @param code The coupon code to validate.
     * @param showMessage Set to true if a UI message is needed for the result; defaults to false.
     */
    fun validateCouponCode(code: String, showMessage: Boolean = false) {
        viewModelScope.launch {
            // An empty code clears the coupon without a network call.
            if (code.isEmpty()) {
                cartManager.couponCode = null
                cartManager.couponDetail = null
                _state.value = getStateValue().copy(couponCode = null, couponDetail = null)
                return@launch
            }
            repository.validateCoupon(
                code,
                cartManager.products()?.map { it.id }?.toLongArray()
            )
                .collect { req ->
                    when (req) {
                        is Resource.Loading -> {
                            _state.value = getStateValue().copy(isLoading = true)
                        }
                        is Resource.Success -> {
                            _state.value = getStateValue().copy(isLoading = false)
                            val result = req.data
                            // A coupon is accepted only when the status is true and its detail is
                            // active and in the future. In every other case the coupon is cleared.
                            if (result?.status == true && result.detail?.isActiveAndFuture == true) {
                                // An accepted coupon removes any applied reward, which keeps
                                // coupon and reward exclusive.
                                removeReward()
                                cartManager.couponCode = code
                                cartManager.couponDetail = result.detail
                            } else {
                                if (showMessage) {
                                    message.postValue(result?.message)
                                }
                                cartManager.couponCode = null
                                cartManager.couponDetail = null
                            }
                            cartManager.save()
                            _state.value = getStateValue().copy(
                                couponCode = cartManager.couponCode,
                                couponDetail = cartManager.couponDetail
                            )
                        }
                        is Resource.Error -> {
                            _state.value = getStateValue().copy(isLoading = false)
                            if (showMessage) {
                                message.postValue(req.message)
                            }
                            cartManager.couponCode = null
                            cartManager.couponDetail = null
                            _state.value = getStateValue().copy(couponCode = null, couponDetail = null)
                        }
                        else -> {}
                    }
                }
        }
    }

    fun removeCouponCode() {
        cartManager.couponCode = null
        cartManager.couponDetail = null
        cartManager.save()
        _state.value = getStateValue().copy(
            couponCode = null,
            couponDetail = null,
            errorValidateVoucher = null,
            totalRebate = null
        )
        // With the coupon gone, a reward may be offered again, so the reward is reloaded.
        getMyRedeem()
    }

    fun removeReward() {
        cartManager.loyaltyDetail = null
        cartManager.save()
        _state.value = getStateValue().copy(applyReward = false)
        // The reward is fetched again only when no reward is held in the state.
        if (getStateValue().reward == null) {
            getMyRedeem()
        }
    }

    fun applyReward() {
        // A coupon and a loyalty reward are exclusive, and a reward that is already applied is not
        // replaced.
        if (cartManager.couponCode != null) return
        if (cartManager.loyaltyDetail?.rewardData != null) return

        val reward = getStateValue().reward
        if (reward != null) {
            _state.value =
                getStateValue().copy(isLoading = false, applyReward = true)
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

    fun removeProduct(productId: Long, createdAt: Long) {
        viewModelScope.launch {
            cartManager.removeCartItem(productId, createdAt)
            cartManager.save()
        }
    }

    fun loadPaymentMethod() {
        viewModelScope.launch {
            val payments = repository.getPayments(1, 10)
            payments.collect { request ->
                when (request) {
                    is Resource.Success -> {
                        _state.value = getStateValue().copy(
                            paymentMethodList = handleCreatePaymentMethodData(request.data?.data)
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    fun switchModeTakeAway() {
        viewModelScope.launch {
            // Take away drops the group, the delivery address, the delivery workspace and the
            // per-item delivery flags.
            cartManager.apply {
                grouping = null
                deliveryAddress = null
                workSpaceDelivery = null
                addressType = null
                removeValidateItemDelivery()
                deliveryMode = PickUpOptionsType.TakeAway
                save()
            }
        }
    }

    fun switchModeDelivery(
        deliveryAddress: PlaceAutocomplete,
        addressType: Int,
        onlyValidate: Boolean = false,
        showSupportDeliveryPopup: Boolean = false
    ) {
        viewModelScope.launch {
            cartManager.apply {
                var isDeliveryValid = true
                // When the cart has no item list, no check is made and `isDeliveryValid` stays
                // true, so the mode is switched. collect returns only when the flow completes, so
                // the flag is final before the check below.
                cartItem?.apply {
                    repository.validateProductDelivery(
                        products = map { it.products.id }.toLongArray(),
                        workSpaceId = deliveryAddress.detail?.workSpace?.id,
                        street = deliveryAddress.detail?.address?.street,
                        city = deliveryAddress.detail?.address?.city,
                        zipCode = deliveryAddress.detail?.address?.zip,
                        latitude = deliveryAddress.detail?.latitude,
                        longitude = deliveryAddress.detail?.longitude
                    )
                        .collect { req ->
                            when (req) {
                                is Resource.Success -> {
                                    isDeliveryValid = isValidate(req.data)
                                }
                                is Resource.Error -> {
                                    isDeliveryValid = false
                                    if (showSupportDeliveryPopup) {
                                        message.postValue(req.message)
                                    }
                                }
                                else -> {}
                            }
                        }
                }

                // An invalid address leaves the cart unchanged. The popup event is sent only when
                // it was asked for.
                if (!isDeliveryValid) {
                    if (showSupportDeliveryPopup) {
                        _validDelivery.value = Pair(true, null)
                    }
                    return@launch
                }
                // With `onlyValidate` set, the check runs but the cart mode is never changed.
                if (onlyValidate) {
                    return@launch
                }

                // Any group is dropped, and earlier per-item delivery flags are cleared before the
                // new address is stored.
                grouping = null
                removeValidateItemDelivery()
                workSpaceDelivery = deliveryAddress.detail?.workSpace
                this.addressType = addressType
                this.deliveryAddress = deliveryAddress
                this.deliveryMode = PickUpOptionsType.Delivery
                save()
            }
        }
    }

    fun switchModeGroupOrder(
        group: Group?,
        showSupportDeliveryPopup: Boolean = false
    ) {
        viewModelScope.launch {
            cartManager.apply {
                // A null group does nothing. A group without delivery switches straight away with
                // no check.
                if (group != null) {
                    if (group.isSupportDelivery) {
                        validateDeliveryGroup(group, showSupportDeliveryPopup)
                    } else {
                        removeValidateItemDelivery()
                        workSpaceDelivery = null
                        deliveryMode = PickUpOptionsType.GroupOrder
                        grouping = group
                        save()
                    }
                }
            }
        }
    }

    private suspend fun validateDeliveryGroup(group: Group?, showSupportDeliveryPopup: Boolean = false): Boolean {
        // With no cart item list, this returns at once and the mode is not switched.
        val products = cartManager.cartItem?.map { it.products.id }?.toLongArray() ?: return true
        cartManager.apply {
            repository.validateDelivery(
                products = products
            )
                .collect { req ->
                    when (req) {
                        is Resource.Loading -> {
                            _state.value = getStateValue().copy(isLoading = true)
                        }
                        is Resource.Error -> {
                            if (showSupportDeliveryPopup) {
                                message.postValue(req.message)
                            }
                            _state.value = getStateValue().copy(isLoading = false)
                        }
                        is Resource.Success -> {
                            _state.value = getStateValue().copy(isLoading = false)
                            val isDeliveryValid = isValidate(req.data)
                            if (isDeliveryValid) {
                                removeValidateItemDelivery()
                                workSpaceDelivery = null
                                deliveryMode = PickUpOptionsType.GroupOrder
                                grouping = group
                                save()
                                // `Pair(false, null)` tells observers that every item can be
                                // delivered.
                                _validDelivery.value = Pair(false, null)
                            } else {
                                // Items that fail the check are marked, but the cart still
                                // switches to group order. The popup is only sent when it was
                                // asked for.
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

    fun enableTabCart(cartIndex: Int) {
        // Index n enables tabs 0 to n. Any other value, such as -1, disables all three tabs.
        _tabCartState.value = when (cartIndex) {
            0 -> getTabCartStateValue().copy(
                enableCartTab = true, enablePurchaseInfoTab = false, enablePaymentTab = false
            )
            1 -> getTabCartStateValue().copy(
                enableCartTab = true, enablePurchaseInfoTab = true, enablePaymentTab = false
            )
            2 -> getTabCartStateValue().copy(
                enableCartTab = true, enablePurchaseInfoTab = true, enablePaymentTab = true
            )
            else -> getTabCartStateValue().copy(
                enableCartTab = false, enablePurchaseInfoTab = false, enablePaymentTab = false
            )
        }
    }

    fun startCartFlow() {
        viewModelScope.launch {
            cartManager.apply {
                // With no cart, `_cartDetail` keeps its last value.
                if (cart == null) {
                    return@launch
                }
                _cartDetail.value = cartManager.cart
                // An empty cart locks every tab, returns to page 0 and drops the coupon.
                if (cartManager.cartItem.isNullOrEmpty()) {
                    _tabCartState.value = getTabCartStateValue().copy(
                        enableCartTab = false, enablePurchaseInfoTab = false,
                        enablePaymentTab = false, pageIndex = 0
                    )
                    cartManager.couponCode = null
                    cartManager.couponDetail = null
                }
            }
        }
    }

    fun getHoliday() {
        viewModelScope.launch {
            val workSpaceId = cartManager.restaurant?.workSpace?.id ?: return@launch
            repository.getHoliday(workSpaceId).collect { req ->
                when (req) {
                    is Resource.Success -> {
                        _state.value = getStateValue().copy(
                            holidaySettings = req.data?.settings
                        )
                        // The lead time used by the slot calculation is read from these holiday
                        // settings, so slots are recomputed as soon as the settings arrive.
                        calculateTimeSlotAgain()
                    }
                    is Resource.Error -> {
                        _state.value = getStateValue().copy(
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
        getStateValue().apply {
            // The work starts again from `timeSlotsOrigin`, so a changed lead time can remove more
            // slots. `timeSlots` holds the list with only past slots removed. The visible page is
            // taken from the list whose active flags were recomputed.
            val timeSortBeforeNow = removeTimeSlotBeforeNow(
                timeSlotsOrigin,
                this
            )
            val timeSlotRevert = calculateTimeSlot(timeSortBeforeNow, this)
            _state.value = copy(
                timeSlots = timeSortBeforeNow,
                timeSlot = getTimeSlotByPage(
                    timeSlotPage,
                    timeSlotRevert
                )
            )
        }
    }

    /**
     *  Moves to the previous page of time slots
     */
    fun previousTimeSlotPage() {
        val stateValue = getStateValue()
        if (stateValue.timeSlotPage > 0) {
            val timeSlotPageChange = stateValue.timeSlotPage - 1
            _state.value = stateValue.copy(
                timeSlotPage = timeSlotPageChange,
                timeSlot = getTimeSlotByPage(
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
        val stateValue = getStateValue()
        // A fractional page count lets a partly filled last page be reached. With 30 slots (2.5
        // pages), pages 0 and 1 can advance and page 2 cannot. With 24 slots (2.0 pages), only
        // page 0 can advance.
        val pageCount = (stateValue.timeSlots?.size ?: 0).toDouble() / COUNT_ON_PAGE
        if (stateValue.timeSlotPage < (pageCount.minus(
                1
            ))
        ) {
            val timeSlotPageChange = stateValue.timeSlotPage + 1
            _state.value = stateValue.copy(
                timeSlotPage = timeSlotPageChange,
                timeSlot = getTimeSlotByPage(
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
        val countPageFloat = (getStateValue().timeSlots?.size ?: 0).toDouble() / COUNT_ON_PAGE
        val countPageInt = countPageFloat.toInt()
        // This is ceiling division. 30 slots give 2.5, so 3 pages; 24 slots give exactly 2 pages;
        // no slots give 0 pages.
        return if (countPageFloat > countPageInt) countPageInt + 1 else countPageInt
    }

    fun updateDateSelected(localDate: LocalDate?) {
        // Picking the same day again returns early, so the current page and the selected time are
        // kept.
        if (getStateValue().daySelected == localDate) {
            return
        }
        cartManager.selectedDate = localDate//Save selected Date
        _state.value = getStateValue().copy(
            timeSlotPage = 0,
            timeSelected = null,
            daySelected = localDate
        )//Update state -> to reload list time slot (day changed)

        cartManager.cart?.apply {
            // A group order gets no list of slots. The group's receive time becomes the single
            // selected slot.
            if (!isGroupOrderMode) {
                getTimeSlotOfDateAndType(
                    restaurant.id,
                    localDate,
                    deliveryMode
                )
            } else {
                setSelectedTimeSlot(
                    CartTimeslot(
                        productCreatedAt = groupOrder?.receiveTime
                    )
                )
            }
        }
    }

    fun clearSelectedDateTime() {
        cartManager.selectedDate = null
        cartManager.selectedTime = null
        _state.value = getStateValue().copy(
            timeSlotsOrigin = null,
            timeSlots = null,
            timeSlot = null,
            timeSlotPage = 0,
            timeSelected = null,
            daySelected = null,
            dataValidate = null
        )
    }

    fun clearPaymentMethod() {
        cartManager.paymentMethodItem = null
        _state.value = getStateValue().copy(
            paymentMethodList = null,
            paymentMethod = null
        )
    }

    /**
     * A null map counts as invalid, an empty map counts as valid, and any false entry makes the
     * whole map invalid. For example, {a=true, b=false} is invalid.
     */
    private fun isValidate(data: Map<String, Boolean>?): Boolean {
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

    fun processValidateProductItem(
        dataValidate: Map<String, Boolean>?
    ) {
        viewModelScope.launch {
            _state.value = getStateValue().copy(
                dataValidate = dataValidate
            )
            // When every item is valid, the cart and purchase info tabs are enabled. Otherwise,
            // the failing items are marked in the cart and saved.
            if (isValidate(dataValidate)) {
                enableTabCart(1)
            } else {
                cartManager.validateItemsDelivery(dataValidate)
                cartManager.save()
            }
        }
    }

    fun validateProductsDate() {
        viewModelScope.launch {
            val ids = cartManager.products()?.map { it.id }?.toLongArray()
            validateProductAvailable(ids) { isAvailable ->
                if (isAvailable) {
                    validateProductsTimeSLot()
                }
            }
        }
    }

    private fun validateProductsTimeSLot() {
        viewModelScope.launch {
            val cartDetail = getCartDetail() ?: return@launch
            repository.validateProductsTimeSLot(
                cartDetail.products()?.map { it.id },
                cartDetail.workSpaceDelivery?.id ?: cartDetail.restaurant.workSpaceID,
                cartDetail.deliveryMode?.plus(1),
                getSelectedTimeSlot()?.time,
                getStateValue().totalFee
            ).collect { req ->
                when (req) {
                    is Resource.Success -> {
                        processValidateProductItem(req.data)
                    }
                    is Resource.Error -> {
                        handleOrderFailed(req)
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Checks that the given products are available and reports the result to [callback].
     */
    private fun validateProductAvailable(
        ids: LongArray?,
        callback: ((Boolean) -> Unit)?
    ) {
        // An empty id array returns without calling the callback, so nothing follows. A null array
        // still goes on to the request.
        if (ids?.isEmpty() == true) {
            return
        }
        viewModelScope.launch {
            repository.getProductAvailable(
                workSpace = getCartDetail()?.restaurant?.workSpace?.id,
                ids = ids?.joinToString(separator = ",")
            ).collect {
                when (it) {
                    is Resource.Success -> {
                        // Products count as available only when the response list is not empty.
                        callback?.invoke(!it.data.isNullOrEmpty())
                    }
                    is Resource.Error -> {
                        message.postValue(it.message)
                        callback?.invoke(false)
                    }
                    else -> {

                    }
                }
            }
        }
    }

    fun checkShowSuggestion(isShowCallBack: (Boolean) -> Unit) {
        val countCategory = cartManager.cartItem?.map {
            it.products.categoryID
        }?.distinct()

        // Suggestions are shown only when every item shares one category. An empty or missing cart
        // gives false.
        isShowCallBack(countCategory?.size == 1)
    }

    fun getProductsSuggestion(categoryId: Long) {
        viewModelScope.launch {
            repository.getProductsSuggestion(
                getCartDetail()?.restaurant?.id,
                categoryId,
                1,
            ).collect { req ->
                when (req) {
                    is Resource.Success -> {
                        req.data?.data?.apply {
                            val productIds = cartManager.cartItem?.map { it.products.id }
                            // Products already in the cart are left out of the suggestions.
                            _productSuggestions.value = filter { product ->
                                productIds?.any {
                                    it == product.id
                                } != true
                            }
                        }
                    }
                    else -> {}
                }

            }
        }
    }

    fun updatePaymentMethod(data: PaymentMethodItem) {
        val paymentMethod = getStateValue().paymentMethod
        // Choosing an item of the same type as the current one is ignored, and the earlier item is
        // kept.
        if (paymentMethod == null || paymentMethod.type != data.type) {
            _state.value = getStateValue().copy(
                paymentMethod = data
            )
            cartManager.paymentMethodItem = data
        }
    }

    fun createOrder() {
        val paymentMethod = cartManager.paymentMethodItem
        paymentMethod?.apply {
            val totalFee = getStateValue().totalFee ?: return
            // Types 2 and 3, or type 0 with a total of exactly 0, create the order and open the
            // order dialog. Type 0 with a non-zero total opens the payment dialog instead. Any
            // other type does nothing, and so does a missing total.
            if (paymentMethodType == 2 ||
                paymentMethodType == 3 ||
                (paymentMethodType == 0 && totalFee == 0.0)
            ) {
                val request = cartManager.createOrderRequestParams()
                viewModelScope.launch {
                    repository.createOrder(request).collect { req ->
                        when (req) {
                            is Resource.Loading -> {
                                _state.value = getStateValue().copy(isLoading = true)
                            }
                            is Resource.Success -> {
                                _state.value = getStateValue().copy(isLoading = false)
                                cartManager.orderDetail = req.data
                                cartManager.save()
                                _orderDialogType.value = Pair(1, req.data?.id)
                            }
                            is Resource.Error -> {
                                handleOrderFailed(req)
                            }
                            else -> {}
                        }
                    }
                }
            } else if (paymentMethodType == 0) {
                val request = cartManager.createOrderRequestParams()
                if (getStateValue().totalFee == null) return
                viewModelScope.launch {
                    repository.createOrder(request).collect { req ->
                        when (req) {
                            is Resource.Loading -> {
                                _state.value = getStateValue().copy(isLoading = true)
                            }
                            is Resource.Success -> {
                                _state.value = getStateValue().copy(isLoading = false)
                                cartManager.orderDetail = req.data
                                cartManager.save()
                                _paymentDialogType.value = Pair(1, req.data?.id)
                            }
                            is Resource.Error -> {
                                handleOrderFailed(req)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    fun updateNote(note: Editable?) {
        cartManager.note = note?.toString()
        cartManager.save()
    }

    fun getRestaurant(): Restaurant? {
        if (cartManager.cart == null) return null
        return cartManager.cart?.restaurant
    }

    fun removeCart() {
        // The state is reset before the cart is destroyed. Setting pageIndex last also turns
        // `enableTab` back on.
        resetState()
        cartManager.destroyCart()
        cartManager.resetCartManager()
        pageIndex = 0
    }

    fun reloadCartDetail() {
        viewModelScope.launch {
            // This only reloads when an order has been created. The refreshed order is saved, and
            // then the cart is posted.
            val orderId = cartManager.orderDetail?.id ?: return@launch
            repository.getDetailHistory(
                orderId,
                refreshLoading = {

                }).collect { req ->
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
        val restaurant = cartManager.restaurant
        restaurant?.apply {
            viewModelScope.launch {
                repository.getRestaurantOpenHourSetting(this@apply.id).collect { req ->
                    when (req) {
                        is Resource.Success -> {
                            _restaurantDetail = req.data
                        }
                        is Resource.Error -> {
                            // On error, every opening hour flag falls back to true. On success,
                            // only `_restaurantDetail` is updated.
                            _openingHour.value = Triple(true, true, true)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    fun checkRestaurantIsClosed() {
        cartManager.cart?.apply {
            val id = restaurant?.id ?: return
            viewModelScope.launch {
                repository.getRestaurantOpenHourSetting(
                    id
                ).collect {
                    when (it) {
                        is Resource.Loading -> {
                            _state.value = getStateValue().copy(isLoading = true)
                        }
                        is Resource.Success -> {
                            // The restaurant counts as closing when any opening hour has a config
                            // flagged as past its maximum time. Which flag is checked depends on
                            // whether deliveryMode is 2.
                            val isClosed =
                                it.data?.workSpace?.openingHours?.any { openHour ->
                                    when (deliveryMode) {
                                        2 -> {
                                            openHour.openingHourConfig?.find { hourConfig ->
                                                hourConfig.isReceiveOrderExceedMaxTime
                                            } != null
                                        }
                                        else -> {
                                            openHour.openingHourConfig?.find { hourConfig ->
                                                hourConfig.isShippingExceedMaxTime
                                            } != null
                                        }
                                    }
                                }
                            _state.value = getStateValue().copy(isLoading = false)
                            if (isClosed == true) {
                                message.postValue(context.getString(R.string.cart_order_restaurant_is_closing))
                            }
                        }
                        is Resource.Error -> {
                            message.postValue(it.message)
                            _state.value = getStateValue().copy(isLoading = false)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun getGroupOrderDetailAndUpdateCart(groupId: Long?) {
        viewModelScope.launch {
            repository.getGroupOrderDetail(
                groupId ?: return@launch
            ).collect { req1 ->
                when (req1) {
                    is Resource.Success -> {
                        req1.data?.group?.apply {
                            // The posted cart is a copy holding the group and its workspace, and
                            // `cartManager.cart` itself is not changed. With no cart, nothing is
                            // posted.
                            _cartDetail.postValue(
                                (cartManager.cart
                                    ?: return@collect).copy(
                                    workSpaceDelivery = workspace,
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
    private fun calculateTimeSlot(data: List<CartTimeslot>?, state: HomeTabCartState): List<CartTimeslot>? {
        // Clone value from origin list data
        val timeSlotClone = data?.map {
            // Each slot is copied so that switching off `active` below leaves the caller's list
            // unchanged, for example `timeSlotsOrigin` in the state.
            it.copy()
        }
        //Value Order
        val productFee = state.totalFee ?: 0.0
        // Earliest allowed time: now plus the minimum order lead time
        val now = LocalDateTime.now().plusMinutes(
            state.holidaySettings?.preferenceSettings
                ?.getMinTimeOrderByOrderType(cartManager.deliveryModeValue) ?: 0L
        )
        // The filtered list is not kept. The map only changes `active` on the cloned items, so the
        // returned list still holds slots of every type, and only slots matching the current
        // delivery mode can be switched off.
        timeSlotClone?.filter {
            it.type == cartManager.deliveryModeValue
        }?.map {
            if (it.active == true) {
                val timeSlotDateAndTime = it.dateAndTime
                // The first matching rule switches the slot off, and slots that are already
                // inactive are never switched back on. Order count: with currentOrder 9 and
                // maxOrder 10, 10 > 10 is false and the slot stays active; with currentOrder 10 it
                // is switched off. Price: with currentPrice 80, a cart total of 25 and maxPrice
                // 100, 105 > 100 switches it off.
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
    private fun removeTimeSlotBeforeNow(
        data: List<CartTimeslot>?,
        state: HomeTabCartState
    ): List<CartTimeslot>? {
        val now = LocalDateTime.now().plusMinutes(
            state.holidaySettings?.preferenceSettings
                ?.getMinTimeOrderByOrderType(cartManager.deliveryModeValue) ?: 0L
        )
        // isBefore is strict. At 12:00 with a 30 minute lead, a 12:30 slot is dropped and a 12:45
        // slot is kept.
        return data?.filter { cartTimeslot ->
            now.isBefore(cartTimeslot.dateAndTime)
        }
    }

    private fun getTimeSlotOfDateAndType(
        restaurantID: Long?,
        from: LocalDate?,
        type: Int?
    ) {
        if (from == null) {
            return
        }
        viewModelScope.launch {
            val result = cartManager.syncTimeSlot(restaurantID, from, type)
            // The slots are limited to the requested type and sorted by time. This list is stored
            // as `timeSlotsOrigin` before past slots are removed, so calculateTimeSlotAgain can
            // recompute from it later.
            val data = getTimeSlotByType(result, type)//filter default
            // This clears the selection in both the cart manager and the state. The state is read
            // only after this call, so the copy below keeps the cleared selection instead of
            // overwriting it.
            if (data.isNullOrEmpty()) {
                setSelectedTimeSlot(null)
            }
            // The state is read after the suspending sync, so changes made while the request ran
            // are kept. The page index was reset to 0 by updateDateSelected.
            val state = getStateValue()
            var timeSlots = removeTimeSlotBeforeNow(data, state)
            timeSlots = calculateTimeSlot(timeSlots, state)
            _state.value = state.copy(
                timeSlotsOrigin = data,
                timeSlots = timeSlots,
                timeSlot = getTimeSlotByPage(
                    state.timeSlotPage,
                    timeSlots
                )
            )
        }
    }

    private fun getTimeSlotByType(
        result: List<CartTimeslot>?,
        deliveryMode: Int?
    ): List<CartTimeslot>? {
        return result?.filter {
            it.type == deliveryMode
        }?.sortedBy {
            it.dateAndTime
        }
    }

    private fun handleCreatePaymentMethodData(payments: List<PaymentMethod>?): List<PaymentMethod> {
        var methodsList = payments?.filter { method ->
            return@filter (if (method.takeout && getCartDetail()?.isTakeAwayMode == true) {
                true
            } else if (method.delivery && getCartDetail()?.isDeliveryMode == true) {
                true
            } else if (method.inHouse && getCartDetail()?.isGroupOrderMode == true) {
                true
            } else {
                false
            })
        }?.map { method ->
            method.createMethods(context)
            return@map method
        }/*Builds the method items with the current context*/

        // Type 0 methods without an API token are left out.
        methodsList = methodsList?.filter { method ->
            return@filter !(method.apiToken.isNullOrEmpty() && method.type == 0)
        }/*Hide type 0 methods without an API token*/
        return methodsList ?: emptyList()
    }

    private fun getTimeSlotByPage(
        page: Int,
        timeSlotsOrigin: List<CartTimeslot>?
    ): List<CartTimeslot>? {
        val start = (page * COUNT_ON_PAGE)
        val end = ((page + 1) * COUNT_ON_PAGE)
        // Page n covers indices n*12 up to (n+1)*12, with the end cut to the list size. With 30
        // slots, page 2 returns indices 24 to 29.
        return timeSlotsOrigin?.subList(start, minOf(end, timeSlotsOrigin.size))
    }

    /**
     * Loads the loyalty reward available for the cart products
     */
    private fun getMyRedeem(
        isDelay: Boolean = false
    ) {
        // No reward is loaded while a coupon is set, which matches the rule in applyReward.
        if (cartManager.couponCode != null)
            return

        val restaurant = cartManager.restaurant ?: return
        val id = restaurant.id
        val productIds = cartManager.products()?.map { it.id }?.toLongArray()
        viewModelScope.launch {
            if (isDelay) {
                // The optional 150 ms wait delays the reward request.
                delay(150L)
            }
            repository.getMyRedeem(
                restaurantId = id,
                productIds = productIds
            )
                .collect {
                    when (it) {
                        is Resource.Success -> {
                            _state.value = getStateValue().copy(
                                reward = it.data
                            )
                        }
                        is Resource.Error -> {
                            _state.value = getStateValue().copy(
                                reward = null
                            )
                        }
                        else -> {

                        }
                    }
                }
        }
    }

    private fun resetState() {
        // This sets `_openingHour` to null, not to its initial all-true value.
        _openingHour.value = null
        _validDelivery.value = null
        _mollieOrderLink.value = null
        _orderDialogType.value = null
        _paymentDialogType.value = null
        _productSuggestions.value = null
        _showConfirmDateTimeSlot.value = null
        _state.value = HomeTabCartState()
    }

    private suspend fun handleOrderFailed(e: Resource.Error<*>) {
        _state.value = getStateValue().copy(isLoading = false)
        // A 404 means the stored order is gone. It is cleared and saved on the IO dispatcher
        // before the error is handled.
        if (e.httpCode == 404) {
            // The order no longer exists on the server
            withContext(Dispatchers.IO) {
                cartManager.orderDetail = null
                cartManager.save()
            }
        }
        // Codes 7, 8 and 9 post the server message and then, 150 ms later, switch to page 0 or
        // page 1. Any other code shows either the closing message or the order failure dialog.
        when (e.code) {
            7 -> {
                message.postValue(e.message)
                delay(150L)
                pageIndex = 0
            }
            8, 9 -> {
                message.postValue(e.message)
                delay(150L)
                pageIndex = 1
            }
            else -> {
                val closingMessage = context.getString(
                    R.string.cart_order_restaurant_is_closing
                )
                // This compares the server message with the app's localized string. It only
                // matches when both texts are the same.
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
         * This is the number of time slots shown on one page.
         */
        private const val COUNT_ON_PAGE = 12
    }
}
