/*
 * Backs the order-history screen: it loads a paged list of past orders, loads one order's detail,
 * and runs the re-order flow that rebuilds the cart from that detail. Every re-order step reads
 * the detail held in _historyDetailLiveData, so getOrderDetail has to have succeeded first;
 * otherwise each step returns early. getCreateOrderWithOpeningTime checks that the restaurant
 * currently serves the order's type, then makeReOrder settles any conflict with the existing cart
 * and branches on type. A take-away order goes straight to continueReOrder. A delivery order waits
 * for an address, which validateDeliver checks. A group order waits for a group, whose assignment
 * through the groupOrder setter starts continueReOrder. The private vars carry these choices
 * between the asynchronous steps, and loadingFirst in the shared state is raised and lowered
 * around each repository call.
 */
package be.weltedex.feature.homeHistory

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import be.weltedex.BuildConfig
import be.weltedex.R
import be.weltedex.base.BaseStateVM
import be.weltedex.cart.CartManager
import be.weltedex.config.PickUpOptionsType
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.coreSDK.utils.liveData.SingleLiveEvent
import be.weltedex.data.model.PlaceAutocomplete
import be.weltedex.data.model.response.isGroupOpeningEnable
import be.weltedex.data.model.response.history.History
import be.weltedex.data.model.response.history.getOrderType
import be.weltedex.data.model.response.product.Group
import be.weltedex.data.model.response.workspace.isDeliveryOpening
import be.weltedex.data.model.response.workspace.isTakeAwayOpening
import be.weltedex.data.source.repository.Repository
import be.weltedex.data.state.RestaurantValidate
import be.weltedex.feature.home.tabCart.dialog.delivery.AddressType
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first

/**
 * Screen data goes through the base state (loading flags and the history list). Single outcomes
 * such as "open a dialog" are sent as one-shot events, so the UI reacts only once to each.
 */
class HomeHistoryVM(
    @ApplicationContext private val context: Context,
    private val repository: Repository,
    private val cartManager: CartManager
) : BaseStateVM<HomeHistoryState>(HomeHistoryState()) {
    /**
     * Single source of the selected order's detail; every re-order step reads it through
     * getHistoryDetailValue.
     */
    private val _historyDetailLiveData = MutableLiveData<History>()
    /**
     * Set to true only after the rebuilt cart has been saved in continueReOrder.
     */
    private val _reOrderState = SingleLiveEvent<Boolean>(null)

    /**
     * Emitted with isValid false when the cart belongs to another restaurant, so the UI can ask
     * before replacing it.
     */
    private val _orderCartState = SingleLiveEvent<RestaurantValidate>()
    private val _openGetAddressDialog = SingleLiveEvent<Boolean>(null)
    private val _openSelectGroupOrderDialog = SingleLiveEvent<Boolean>(null)
    private val _showPopupNotifyConfirmDelivery = SingleLiveEvent<Boolean>(null)
    private val _showPopupNotifyThisOrderNotSupportDelivery = SingleLiveEvent<Boolean>(null)
    /**
     * Raised whenever the re-order cannot go on: no restaurant id, no store data, unknown order
     * type, or the order's type is not open now.
     */
    private val _openingHour = SingleLiveEvent<Boolean>(null)

    /**
     * Reset at the start of each makeReOrder call and set there once the order type is known.
     */
    private var _orderMode: PickUpOptionsType? = null
    private var _groupOrder: Group? = null
    /**
     * Stored only after validateDeliver confirms the address; continueReOrder needs both this and
     * _deliveryAddressInputType to put delivery details into the cart.
     */
    private var _deliveryAddress: PlaceAutocomplete? = null
    /**
     * Comes from updateAddressInputType and must be set before validateDeliver succeeds, or the
     * delivery address is not copied to the cart.
     */
    private var _deliveryAddressInputType: Int? = null
    /**
     * Keeps the coupon across the cart rebuild; it is null whenever the cart held a different
     * restaurant.
     */
    private var _currentCouponInCart: String? = null

    val orderCartState : LiveData<RestaurantValidate> = _orderCartState
    val historyDetail : LiveData<History> = _historyDetailLiveData
    val openAddressDialogLiveData : LiveData<Boolean> = _openGetAddressDialog
    val openSelectGroupOrderLiveData : LiveData<Boolean> = _openSelectGroupOrderDialog
    val showPopupNotifyConfirmDeliveryLiveData : LiveData<Boolean> = _showPopupNotifyConfirmDelivery
    val showPopupNotifyThisOrderNotSupportDelivery : LiveData<Boolean> = _showPopupNotifyThisOrderNotSupportDelivery
    val reOrderStateLiveData : LiveData<Boolean> = _reOrderState
    val openingHourLiveData: LiveData<Boolean> = _openingHour
    fun getHistoryDetailValue() = _historyDetailLiveData.value

    /**
     * Success with null data leaves the previously loaded detail in place and only clears the
     * loading flag.
     */
    fun getOrderDetail(orderId: Long?) {
        viewModelScope.launch {
            repository.getOrderDetail(orderId).collect { res ->
                when (res) {
                    is Resource.Loading -> {
                        _state.value = stateValue.copy(loadingFirst = true)
                    }
                    is Resource.Success -> {
                        res.data?.let {
                            _historyDetailLiveData.value = it
                        }
                        _state.value = stateValue.copy(loadingFirst = false)
                    }
                    is Resource.Error -> {
                        message.postValue(res.message)
                        _state.value = stateValue.copy(loadingFirst = false)
                    }
                }
            }
        }
    }

    /**
     * Needs a loaded order detail with a workspace. A null place or missing detail returns quietly
     * without touching the loading flag.
     */
    fun validateDeliver(place: PlaceAutocomplete?) {
        if (place == null) return
        val restaurantDetail = getHistoryDetailValue() ?: return
        val workspace = restaurantDetail.workspace ?: return
        viewModelScope.launch {
            repository.workspaceValidateDelivery(workspace.id, place.latitude, place.longitude).collect { res ->
                when (res) {
                    Resource.Loading -> {
                        _state.value = stateValue.copy(loadingFirst = true)
                    }
                    is Resource.Success -> {
                        // An empty validation result means the address is outside delivery
                        // coverage, so the user is told and no address is stored. A non-empty
                        // result stores the place and moves straight on to building the cart.
                        if (res.data.isNullOrEmpty()) {
                            _showPopupNotifyConfirmDelivery.value = true
                        } else {
                            _deliveryAddress = place
                            continueReOrder()
                        }
                        _state.value = stateValue.copy(loadingFirst = false)
                    }
                    is Resource.Error -> {
                        res.message?.let { message.postValue(it) }
                        _state.value = stateValue.copy(loadingFirst = false)
                    }
                }

            }
        }
    }

    fun updateAddressInputType(@AddressType type: Int) {
        _deliveryAddressInputType = type
    }

    /**
     * Paging is driven by the caller: page 1 with isRefresh replaces the list, and any call
     * without isRefresh appends.
     */
    fun getHistories(
        page: Int = 1,
        limit: Int = 20,
        isRefresh: Boolean = false,
        isReLoading: Boolean = true
    ) {
        viewModelScope.launch {
            val template = withContext(Dispatchers.IO) {
                repository.getTemplateRestaurant().first()
            }
            // Falls back to the built-in workspace id when no template restaurant is stored.
            val workspace = template?.id ?: BuildConfig.WORKSPACE_ID

            repository.getHistories(workspace, page, limit).collect { res ->
                when (res) {
                    Resource.Loading -> {
                        // Worked cases: the defaults (page 1, isRefresh false, isReLoading true)
                        // give loadingFirst true, isRefresh false, isLoadMore false. A
                        // pull-to-refresh (isRefresh true, isReLoading false) gives loadingFirst
                        // false and isRefresh true. Page 2 with the other defaults gives
                        // loadingFirst true and isLoadMore true.
                        _state.value = stateValue.copy(
                            loadingFirst = isReLoading || (!isRefresh && page == 1),
                            isRefresh = isRefresh && !isReLoading,
                            isLoadMore = page > 1
                        )
                    }
                    is Resource.Success -> {
                        val mData =
                            if (!isRefresh) {
                                // Appends the new page to the current list, whatever the page
                                // number. For example, 20 held plus 20 received gives 40. If the
                                // response has no data, the current list is kept.
                                res.data?.data?.let { stateValue.histories?.plus(it) ?: it } ?: stateValue.histories
                            }
                            else {
                                // A refresh replaces the list outright, so a refresh whose
                                // response has no data leaves the list null.
                                res.data?.data
                            }
                        _state.value = stateValue.copy(
                            loadingFirst = false,
                            isRefresh = false,
                            isLoadMore = false,
                            histories = mData
                        )
                    }
                    is Resource.Error -> {
                        _message.value = res.message
                        _state.value = stateValue.copy(loadingFirst = false, isRefresh = false, isLoadMore = false)
                    }
                }
            }
        }
    }

    fun getCreateOrderWithOpeningTime(
        isRemoveFirst: Boolean = false,
    ) {
        viewModelScope.launch {
            // Without a restaurant id there is nothing to check opening hours against, so the
            // closed-hours event is shown instead.
            val restaurantId = getHistoryDetailValue()?.workspaceID ?: run {
                _openingHour.value = true
                return@launch
            }
            repository.getRestaurantDetailWithOpenTime(restaurantId).collect { result ->
                when (result) {
                    is Resource.Loading -> {
                        _state.value = stateValue.copy(loadingFirst = true)
                    }
                    is Resource.Success -> {
                        // The result pairs the store, which holds the group-opening setting, with
                        // its working-hours data, which holds the take-away and delivery openings.
                        val currentStore = result.data?.first
                        val currentWorking = result.data?.second
                        if (currentStore != null) {
                            val groupOperating = currentStore.isGroupOpeningEnable()
                            val takeAwayOperating = currentWorking.isTakeAwayOpening()
                            val deliveryOperating = currentWorking.isDeliveryOpening()

                            val orderType = getHistoryDetailValue()?.getOrderType()
                            if (orderType == null) {
                                _openingHour.value = true
                                _state.value = stateValue.copy(loadingFirst = false)
                                return@collect
                            }
                            // Each order type is checked only against its own flag. For example, a
                            // Delivery order while delivery is closed stops here even if take-away
                            // is open. A type other than these three passes straight to
                            // makeReOrder.
                            if ((orderType == PickUpOptionsType.TakeAway && !takeAwayOperating)) {
                                _openingHour.value = true
                                _state.value = stateValue.copy(loadingFirst = false)
                                return@collect
                            }
                            if ((orderType == PickUpOptionsType.Delivery && !deliveryOperating)) {
                                _openingHour.value = true
                                _state.value = stateValue.copy(loadingFirst = false)
                                return@collect
                            }
                            if ((orderType == PickUpOptionsType.GroupOrder && !groupOperating)) {
                                _openingHour.value = true
                                _state.value = stateValue.copy(loadingFirst = false)
                                return@collect
                            }
                            makeReOrder(isRemoveFirst)
                        } else {
                            _openingHour.value = true
                            _state.value = stateValue.copy(loadingFirst = false)
                        }
                    }
                    is Resource.Error -> {
                        message.postValue(result.message)
                        _state.value = stateValue.copy(loadingFirst = false)
                    }
                }
            }
        }
    }

    /**
     * Clears the choices left by an earlier attempt, so a new re-order never reuses an old
     * address, group or mode.
     */
    private fun makeReOrder(
        isRemoveFirst: Boolean = false,
    ) {
        _orderMode = null
        _groupOrder = null
        _deliveryAddress = null
        _deliveryAddressInputType = null

        val detail = getHistoryDetailValue() ?: return
        val workspace = detail.workspace ?: return
        val orderType = detail.type?.let { PickUpOptionsType.fromInt(it) } ?: return

        // Computed once, before the coroutine, and used both to keep the coupon and to detect a
        // cart from another restaurant.
        val isSameRestaurantInCart = cartManager.checkCurrentRestaurantInCart(workspace.id)

        viewModelScope.launch {
            // Keep the coupon only when it is the same restaurant
            _currentCouponInCart = if (isSameRestaurantInCart) cartManager.cart?.couponCode else null
            // Not ask to clear cart old
            if (!isRemoveFirst) {
                // if the cart is not null and not same current restaurant
                if (cartManager.cart != null && !isSameRestaurantInCart) {
                    // Ends the flow and asks the UI to confirm. Confirming is expected to call
                    // back with isRemoveFirst true, which takes the branch that clears the cart.
                    _state.value = stateValue.copy(loadingFirst = false)
                    _orderCartState.value =
                        RestaurantValidate(
                            isValid = false,
                            currentRestaurant = workspace,
                            cartRestaurant = cartManager.getRestaurant()
                        )
                    return@launch
                }


                // case the order is the take away then remove the old cart of the same restaurant
                val isRemoveOldCart = orderType == PickUpOptionsType.TakeAway && !isRemoveFirst
                // For a take-away re-order into the same restaurant, the old cart is discarded so
                // its items are not mixed with the re-ordered ones. Other types keep it at this
                // point.
                if (cartManager.cart != null && isSameRestaurantInCart && isRemoveOldCart) {
                    cartManager.destroyCart()
                    cartManager.resetCartManager()
                }
            }
            // Remove old cart
            else {
                // The caller has already agreed to drop the current cart, so it is destroyed
                // without asking.
                cartManager.destroyCart()
                cartManager.resetCartManager()
            }
            // if re-order is group order
            if (detail.group != null) {
                // A group attached to the order takes precedence over its numeric type. With a
                // known group id, the group is fetched and its setter continues the flow;
                // otherwise the user is asked to pick one.
                _orderMode = PickUpOptionsType.GroupOrder
                // Active group
                detail.groupId?.let {
                    getGroupOrderDetail(it)
                } ?: run {
                    _openSelectGroupOrderDialog.value = true
                }
            }
            // if is Takeaway re-order
            else if (orderType == PickUpOptionsType.TakeAway) {
                _orderMode = PickUpOptionsType.TakeAway
                continueReOrder()
            }
            // if is Delivery re-order
            else if (orderType == PickUpOptionsType.Delivery) {
                _orderMode = PickUpOptionsType.Delivery
                // Delivery needs an address first; the flow resumes in validateDeliver once the
                // dialog returns one.
                _openGetAddressDialog.value = true
            }

            // Clears the loading flag that this step's checks and dialogs leave behind.
            _state.value = stateValue.copy(loadingFirst = false)
        }
    }

    /**
     * Works out its own mode from the detail, giving a group precedence over type as makeReOrder
     * does, rather than reading _orderMode.
     */
    private fun continueReOrder() {
        viewModelScope.launch {
            val detail = getHistoryDetailValue() ?: return@launch
            val orderMode =
                    if (detail.group != null) {
                        PickUpOptionsType.GroupOrder
                    } else {
                        detail.type?.let { PickUpOptionsType.fromInt(it) } ?: return@launch
                    }

            repository.createReOrder(detail).collect { res ->
                when (res) {
                    Resource.Loading -> {
                        _state.value = stateValue.copy(loadingFirst = true)
                    }
                    is Resource.Success -> {
                        // The triple holds the restaurant, the products that can still be ordered,
                        // and whether some products were dropped because they do not support
                        // delivery.
                        val restaurant = res.data?.first
                        val productList = res.data?.second
                        val isHasNotSupportedDelivery = res.data?.third
                        // No usable products ends the flow. The message shown depends on whether
                        // delivery support was the reason; the "not available" text is used
                        // otherwise.
                        if (productList.isNullOrEmpty()) {
                            if (isHasNotSupportedDelivery == true) {
                                _showPopupNotifyThisOrderNotSupportDelivery.value = true
                            } else {
                                message.postValue(context.getString(R.string.reorder_products_are_not_available_or_did_not_exist))
                            }
                            _state.value = stateValue.copy(loadingFirst = false)
                            return@collect
                        } else if (restaurant == null) {
                            message.postValue(context.getString(R.string.cart_order_restaurant_is_closing))
                            _state.value = stateValue.copy(loadingFirst = false)
                            return@collect
                        }


                        // The cart is created only after both checks pass, so a failed re-order
                        // never leaves an empty cart behind.
                        cartManager.createEmptyCart(restaurant)

                        // Puts back the coupon saved in makeReOrder, which applies only when the
                        // restaurant is unchanged.
                        _currentCouponInCart?.let { cartManager.couponCode = it }

                        if (orderMode == PickUpOptionsType.TakeAway) {
                            cartManager.deliveryMode = PickUpOptionsType.TakeAway
                        }

                        // Delivery mode is set only when the address and its input type are both
                        // known; otherwise the cart keeps whatever mode createEmptyCart gave it.
                        if (orderMode == PickUpOptionsType.Delivery && _deliveryAddress != null && _deliveryAddressInputType != null) {
                            cartManager.deliveryAddress = _deliveryAddress
                            cartManager.addressType = _deliveryAddressInputType
                            cartManager.deliveryMode = PickUpOptionsType.Delivery
                        }

                        // Reads the public groupOrder, which getGroupOrderDetail fills in before
                        // triggering this method.
                        if (orderMode == PickUpOptionsType.GroupOrder && groupOrder != null) {
                            cartManager.deliveryMode = PickUpOptionsType.GroupOrder
                            cartManager.grouping = groupOrder
                        }

                        cartManager.setNewCartItem(productList)
                        // Items are added before saving, so the saved cart already contains the
                        // re-ordered products when the success event fires.
                        cartManager.save()

                        _reOrderState.value = true
                        _state.value = stateValue.copy(loadingFirst = false)
                    }
                    is Resource.Error -> {
                        message.postValue(res.message)
                        _state.value = stateValue.copy(loadingFirst = false)
                    }
                }
            }
        }
    }

    /**
     * On success the loading flag is left raised, because assigning groupOrder starts
     * continueReOrder, which manages the flag from then on.
     */
    private fun getGroupOrderDetail(groupOrderId: Long) {
        viewModelScope.launch {
            repository.getGroupDetail(groupOrderId).collect { res ->
                when (res) {
                    Resource.Loading -> {
                        _state.value = stateValue.copy(loadingFirst = true)
                    }
                    is Resource.Success -> {
                        if (res.data != null) {
                            // Goes through the setter on purpose: the assignment is what continues
                            // the re-order.
                            groupOrder = res.data
                        } else {
                            _openSelectGroupOrderDialog.value = true
                            _state.value = stateValue.copy(loadingFirst = false)
                        }
                    }
                    is Resource.Error -> {
                        message.postValue(res.message)
                        _state.value = stateValue.copy(loadingFirst = false)
                    }
                }
            }
        }
    }

    /**
     * Public so a group can be supplied from outside. Any assignment, null included, starts
     * continueReOrder, and a null group simply leaves grouping unset in the cart.
     */
    var groupOrder: Group?
        get() = _groupOrder
        set(value) {
            _groupOrder = value
            continueReOrder()
        }
}
