/*
 * CartManager keeps an in-memory copy of the shopping cart and the checkout choices around it. A
 * background collector started at construction mirrors every emission of repository.getCart() into
 * the manager's fields. Callers edit items, options and validation flags directly on that Cart
 * object, which bumps cartVersion for most item changes. They then call save() to copy the
 * manager's fields back onto the cart and persist it through repository.addToCart.
 * createOrderRequestParams combines the cart with the selected date, timeslot, grouping, address
 * and payment choice to build an OrderRQ. The date, timeslot and payment method live only here and
 * are never written into the cart.
 */
package be.weltedex.cart

import android.content.Context

import androidx.lifecycle.asLiveData

import be.weltedex.config.PickUpOptionsType
import be.weltedex.coreSDK.extensions.textFormatRequest
import be.weltedex.data.model.PlaceAutocomplete
import be.weltedex.data.model.request.order.OrderRQ
import be.weltedex.data.model.request.order.createOrderCreateProduct
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.cart.Cart
import be.weltedex.data.model.response.cart.CartItem
import be.weltedex.data.model.response.cart.CartTimeslot
import be.weltedex.data.model.response.cart.QuantityType
import be.weltedex.data.model.response.cart.getTotalFee
import be.weltedex.data.model.response.cart.getTotalFeeWithVatAndCoupon
import be.weltedex.data.model.response.history.History
import be.weltedex.data.model.response.loyalty.Loyalty
import be.weltedex.data.model.response.product.CouponResult
import be.weltedex.data.model.response.product.Group
import be.weltedex.data.model.response.product.Product
import be.weltedex.data.model.response.product.getVatByOrderType
import be.weltedex.data.model.response.product.isSupportDelivery
import be.weltedex.data.model.response.workspace.WorkspaceDelivery
import be.weltedex.data.model.response.payment.PaymentMethodItem
import be.weltedex.data.source.repository.Repository

import java.time.LocalDate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

/**
 * One instance holds the cart state for its callers; every mutating method works on the same
 * shared cart object rather than on a copy.
 */
class CartManager(
    private val context: Context,
    private val repository: Repository
) {
    /**
     * Null until the repository flow emits a stored cart or createEmptyCart runs; only this class
     * replaces the reference.
     */
    var cart: Cart? = null
        private set

    var deliveryMode: PickUpOptionsType? = null
    var deliveryAddress: PlaceAutocomplete? = null
    var note: String? = null
    var orderDetail: History? = null
    /**
     * Kept apart from cart.restaurant; save() copies it onto the cart only when it is non-null, so
     * getRestaurant() does not see it before then.
     */
    private var _restaurant: Restaurant? = null
    var grouping: Group? = null
    var couponCode: String? = null
    var loyaltyDetail: Loyalty? = null
    var addressType: Int? = null
    var couponDetail: CouponResult? = null
    var paymentMethodItem: PaymentMethodItem? = null
    /**
     * Incremented by addCartItem, setNewCartItem, removeProduct, removeOption, destroyCart and
     * resetCartManager; quantity changes made through updateCartItemQuantity alone,
     * updateCartItemByProductId and the validation methods leave it unchanged.
     */
    var cartVersion: Int = 0
        private set


    private var _selectedTime: CartTimeslot? = null

    private var _selectedDate: LocalDate? = null

    private var _workspaceDelivery: WorkspaceDelivery? = null

    init {
        // Keep the local state in sync with the stored cart
        GlobalScope.launch(Dispatchers.IO) {
            // Each emission overwrites all mirrored fields, with null when the stored cart is
            // null, so local edits not yet saved can be replaced by a later emission; the selected
            // date, time and payment method are not touched here.
            repository.getCart().collect {
                cart = it
                note = it?.note
                orderDetail = it?.orderDetail
                _restaurant = it?.restaurant
                grouping = it?.groupOrder
                couponCode = it?.couponCode
                couponDetail = it?.couponDetail
                loyaltyDetail = it?.loyaltyDetail
                deliveryMode = it?.deliveryMode()
                addressType = it?.deliveryAddressType
                deliveryAddress = it?.deliveryAddress
                _workspaceDelivery = it?.workspaceDelivery
            }
        }
    }

    /**
     * Each call wraps a fresh getCart() flow in a new LiveData, independent of the collector
     * started in init.
     */
    fun getCartAsLiveData() = repository.getCart().asLiveData()

    /**
     * Only the in-memory cart is replaced; nothing is persisted until save() runs.
     */
    fun createEmptyCart(restaurant: Restaurant) {
        cart = null
        cart = Cart(restaurant)
        _restaurant = restaurant
    }

    /**
     * Type 0 adds one and type 1 subtracts one with a floor of 1, so quantity 1 with type 1 stays
     * 1. The method returns true whenever an item with that createdAt exists, even when productId
     * differs and nothing changes.
     */
    fun updateCartItemQuantity(
        @QuantityType quantityType: Int,
        productId: Long,
        createdAt: Long
    ): Boolean {
        val itemModel = getCartItemByTime(createdAt)
        itemModel?.let {
            if (itemModel.products.id == productId) {
                itemModel.updatedAt = System.currentTimeMillis()
                when (quantityType) {
                    0 ->
                        itemModel.quantities += 1

                    1 ->
                        itemModel.quantities = if (itemModel.quantities > 1) itemModel.quantities - 1 else 1
                }
            }
            return true
        }
        return false
    }

    /**
     * Returns null when there is no cart or item list; a product appearing in several items yields
     * its id several times.
     */
    fun getCartItemsId(): List<Long>? {
        return getCartItem()?.map {
            it.products.id
        }
    }

    fun getCartItemsByProductId(productId: Long): List<CartItem>? = cart?.cartItems?.filter {
        it.products.id == productId
    }

    fun getCartItemByIndex(index: Int): CartItem? = cart?.cartItems?.getOrNull(index)

    /**
     * createdAt serves as the item's identity key here and in removeProduct and removeOption, and
     * the first match wins.
     */
    fun getCartItemByTime(createdAt: Long): CartItem? = cart?.cartItems?.firstOrNull {
        it.createdAt == createdAt
    }

    /**
     * Merges into an existing item of the same product when the flattened option-item ids match as
     * sets of equal size. For example, new ids [3,5] against existing [5,3] increment that item by
     * one and return. Items where either side has null options are never merged.
     */
    fun addCartItem(cartItem: CartItem): Boolean {
        val itemsAvailable = getCartItemsByProductId(cartItem.products.id)
        // Because forEach is inline, the return true below exits addCartItem itself, not just the
        // loop.
        run forEach@{
            itemsAvailable?.forEach { item ->
                val newOptions = cartItem.options?.flatMap {
                    it.optionItems ?: emptyList()
                }?.map {
                    it.id
                }?.toMutableList()

                val oldOptions = item.options?.flatMap {
                    it.optionItems ?: emptyList()
                }?.map {
                    it.id
                }?.toMutableList()
                if (newOptions != null &&
                    oldOptions != null &&
                    newOptions.size == oldOptions.size &&
                    newOptions.containsAll(oldOptions)
                ) {
                    updateCartItemQuantity(
                        0,
                        cartItem.products.id,
                        item.createdAt
                    )
                    this.cartVersion += 1
                    return true
                }
            }
        }
        // Without a match the item is appended to a copy of the list, and minVat is recomputed
        // before the list is stored; with no cart, false is returned and nothing changes.
        val newItems = cart?.cartItems?.toMutableList()?.apply {
            add(cartItem)
        } ?: mutableListOf(cartItem)

        cart?.let {
            checkMinVat(newItems)
            it.cartItems = newItems
        } ?: return false
        this.cartVersion += 1
        return true
    }

    /**
     * Replaces the whole list, or sets it to null when given null; cartVersion is bumped even when
     * there is no cart.
     */
    fun setNewCartItem(cartItems: List<CartItem>?) {
        cart?.apply {
            if(!cartItems.isNullOrEmpty()){
                checkMinVat(cartItems)
            }
            this.cartItems = cartItems?.toMutableList()
        }
        this.cartVersion += 1
    }

    // Flags the item with the lowest VAT for the current delivery mode
    private fun checkMinVat(items: List<CartItem>){
        // Does nothing without a delivery mode, so earlier minVat flags stay. Otherwise it clears
        // all flags and scans linearly for the lowest VAT under the current mode. For VATs [6, 21,
        // 12] the first item is flagged, and ties keep the earlier item.
        if (items.isNotEmpty() && deliveryMode?.value != null) {
            items.forEach {
                it.minVat = false
            }

            val iterator = items.iterator()

            if (iterator.hasNext()) {
                var nextItem = iterator.next()
                if (!iterator.hasNext()) {
                    nextItem.minVat = true
                } else {
                    // The !! relies on the deliveryMode?.value check above. A missing VAT counts
                    // as -1.0, which beats any real rate and is itself replaced by the next item
                    // compared.
                    var currentMinVat =
                        nextItem.products.vat?.getVatByOrderType(getDeliveryModeValue()!!) ?: -1.0
                    do {
                        val compareItem = iterator.next()
                        val vat =
                            compareItem.products.vat?.getVatByOrderType(getDeliveryModeValue()!!) ?: -1.0

                        if (currentMinVat > vat || currentMinVat == -1.0) {
                            currentMinVat = vat
                            nextItem = compareItem
                        }
                    } while (iterator.hasNext())

                    nextItem.minVat = true
                }
            }
        }
    }

    /**
     * Replaces the item at the index without recomputing minVat or bumping cartVersion. When the
     * cart has a null item list, the bounds check is skipped and an empty list is stored with true
     * returned.
     */
    fun updateCartItemByProductId(cartItemIndex: Int, cartItem: CartItem?): Boolean {
        cartItem ?: return false
        val items = cart?.cartItems?.toMutableList() ?: mutableListOf()
        cart?.cartItems?.size?.let { size ->
            if (cartItemIndex < 0 || size <= cartItemIndex) {
                return false
            }
            items[cartItemIndex] = cartItem
        }
        cart?.cartItems = items
        return true
    }

    fun setSelectedDate(date : LocalDate?){
        this._selectedDate = date
    }

    fun setSelectedTime(time : CartTimeslot?){
        this._selectedTime = time
    }

    /**
     * Fire-and-forget write on the IO dispatcher. It mutates the shared cart object off the
     * caller's thread before handing it to repository.addToCart.
     */
    fun save() {
        GlobalScope.launch(Dispatchers.IO) {
            cart?.apply {
                _restaurant?.also {
                    this.restaurant = it
                }
                // Without a delivery mode the cart is stored as TakeAway, and its address and
                // workspace delivery are cleared.
                this@CartManager.deliveryMode?.let {
                    this.deliveryMode = it.value
                    this.deliveryAddress = this@CartManager.deliveryAddress
                    this.workspaceDelivery = _workspaceDelivery
                } ?: kotlin.run {
                    this.deliveryMode = PickUpOptionsType.TakeAway.value
                    this.deliveryAddress = null
                    this.workspaceDelivery = null
                }
                this.note = this@CartManager.note
                this.groupOrder = grouping
                this.couponCode = this@CartManager.couponCode
                this.orderDetail = this@CartManager.orderDetail
                this.couponDetail = this@CartManager.couponDetail
                this.loyaltyDetail = this@CartManager.loyaltyDetail
                this.deliveryAddressType = addressType
                repository.addToCart(this)
            }
        }
    }

    fun totalProductsInCart(): Int = cart?.totalProduct() ?: 0

    fun products(): List<Product>? {
        return cart?.cartItems?.map {
            it.products
        }
    }

    /**
     * The response is keyed by the product id as a string. Any product that is absent, or all
     * products when the map is null, become invalid; for example {"12": true} leaves only product
     * 12 deliverable. Every item's updatedAt is refreshed.
     */
    fun validateItemsDelivery(validateResponse: Map<String, Boolean>?) {
        val currentTime = System.currentTimeMillis()
        cart?.apply {
            cartItems?.forEach {
                it.updatedAt = currentTime
                it.products.validDelivery =
                    validateResponse?.get(it.products.id.toString()) == true
            }
        }
    }

    /**
     * Marks every product deliverable again and refreshes each updatedAt.
     */
    fun removeValidateItemDelivery() {
        cart?.apply {
            val currentTime = System.currentTimeMillis()
            cartItems?.forEach {
                it.updatedAt = currentTime
                it.products.validDelivery = true
            }
        }
    }

    /**
     * Same keying as validateItemsDelivery, applied to productAvailable instead.
     */
    fun validateItemsAvailable(validateResponse: Map<String, Boolean>?) {
        val currentTime = System.currentTimeMillis()
        cart?.apply {
            cartItems?.forEach {
                it.updatedAt = currentTime
                it.products.productAvailable =
                    validateResponse?.get(it.products.id.toString()) == true
            }
        }
    }

    fun removeValidateItemAvailable() {
        cart?.apply {
            val currentTime = System.currentTimeMillis()
            cartItems?.forEach {
                it.updatedAt = currentTime
                it.products.productAvailable = true
            }
        }
    }

    /**
     * Marks every product unavailable, the opposite of removeValidateItemAvailable.
     */
    fun markAllItemNotAvailable() {
        cart?.apply {
            val currentTime = System.currentTimeMillis()
            cartItems?.forEach {
                it.updatedAt = currentTime
                it.products.productAvailable = false
            }
        }
    }

    /**
     * Empties the in-memory list only, without persisting or changing cartVersion.
     */
    fun removeAllProducts() {
        cart?.cartItems = mutableListOf()
    }

    /**
     * Removes items matching both createdAt and productId. The callback receives true when the
     * cart became empty. When nothing matched, it still receives false and cartVersion is bumped.
     * None of this runs when the item list is null.
     */
    fun removeProduct(productId: Long, createdAt: Long, isDestroyCart: (Boolean) -> Unit) {
        cart?.cartItems?.let {
            val items = it.toMutableList()
            items.removeIf { focusItem ->
                focusItem.createdAt == createdAt && focusItem.products.id == productId
            }
            if (items.size == 0) {
                removeAllProducts()
                isDestroyCart(true)
            } else {
                cart?.apply {
                    checkMinVat(items)
                    this.cartItems = items
                }
                isDestroyCart(false)
            }
            this.cartVersion += 1
        }
    }

    /**
     * Removes whole option entries by their own id, not individual option items. It returns true
     * whenever the item exists, the product matches and its options list is non-null, even if no
     * id matched.
     */
    fun removeOption(optionId: Int, productId: Long, createdAt: Long): Boolean {
        val itemModel = getCartItemByTime(createdAt)
        itemModel?.let {
            if (itemModel.products.id != productId) {
                return false
            }
            itemModel.options?.let {
                val items = itemModel.options?.toMutableList() ?: mutableListOf()
                items.removeIf { option ->
                    option.id == optionId
                }
                itemModel.options = items
                itemModel.updatedAt = System.currentTimeMillis()
                this.cartVersion += 1
                return true
            }
        }
        return false
    }

    /**
     * The repository delete runs asynchronously on the default dispatcher. The in-memory cart
     * stays in place unless the repository flow later emits null.
     */
    fun destroyCart() {
        cartVersion++
        GlobalScope.launch {
            repository.destroyCart()
        }
    }

    /**
     * Clears checkout selections only; the cart, coupon and loyalty fields are kept.
     */
    fun resetCartManager(){
        cartVersion++
        _selectedDate = null
        _selectedTime = null
        paymentMethodItem = null
        orderDetail = null
    }

    /**
     * A coupon takes precedence over a loyalty reward, and the reward is used only when no coupon
     * detail is set. Either value is passed to each item's fee calculation and summed. With a
     * coupon but no items, the result is 0.0.
     */
    fun getTotalPaid(): Double {
        var total = 0.0
        return couponDetail?.let {
            val valueCoupon = it.discount
            getCartItem()?.forEach { cartItem ->
                total += cartItem.getTotalFeeWithVatAndCoupon(valueCoupon)
            }
            total
        } ?: kotlin.run {
            if (loyaltyDetail?.rewardData != null) {
                val value = loyaltyDetail?.rewardData?.reward ?: 0.0
                getCartItem()?.forEach { cartItem ->
                    total += cartItem.getTotalFeeWithVatAndCoupon(value)
                }
                total
            } else {
                getTotalPaidWithoutDiscount()
            }
        }
    }

    /**
     * Sums each item's plain fee; returns 0.0 when there is no cart.
     */
    fun getTotalPaidWithoutDiscount(): Double {
        var total = 0.0
        getCartItem()?.forEach { total += it.getTotalFee() }
        return total
    }

    /**
     * Reads the cart's restaurant, not _restaurant.
     */
    fun getRestaurant() = cart?.restaurant

    fun setRestaurant(value: Restaurant?) {
        _restaurant = value ?: throw IllegalArgumentException("Restaurant can not be null")
    }

    /**
     * Returns false for a null id or a missing cart before comparing restaurant ids.
     */
    fun checkCurrentRestaurantInCart(restaurantId: Long?): Boolean {
        restaurantId ?: return false
        cart ?: return false
        return getRestaurant()?.id == restaurantId
    }

    fun getCartItem(): List<CartItem>? = cart?.cartItems

    fun getDeliveryModeValue(): Int? = deliveryMode?.value

    fun setWorkSpaceDelivery(workspace: WorkspaceDelivery?) {
        this._workspaceDelivery = workspace
    }

    /**
     * Some fields come from the stored cart (workspace, group, coupon and items) and others from
     * this manager's fields (loyalty, grouping, address and note). Edits made here but not yet
     * saved therefore reach only the second group. Returns null without a cart.
     */
    fun createOrderRequestParams(): OrderRQ?{
        return cart?.let {
            val selectedDate = _selectedDate.textFormatRequest()
            val selectedTime = _selectedTime?.time
            // With no timeslot the time part falls back to 00:00:00 after the formatted date.
            val dateTime = if(selectedTime != null) "$selectedDate $selectedTime" else "$selectedDate 00:00:00"
            OrderRQ().apply {
                this.workspaceID = it.restaurant.id
                this.date = selectedDate
                this.time = selectedTime
                this.dateTime = dateTime
                this.settingTimeSlotDetailId = _selectedTime?.id
                this.groupId = it.groupOrder?.id
                this.rewardId = this@CartManager.loyaltyDetail?.id
                this.couponCode = it.couponCode
                this.couponID = it.couponDetail?.id
                // A grouping overrides the chosen delivery mode: Delivery when the group supports
                // it, otherwise TakeAway.
                this.type = if(this@CartManager.grouping != null){
                    if(this@CartManager.grouping.isSupportDelivery()){
                        PickUpOptionsType.Delivery.value
                    }else{
                        PickUpOptionsType.TakeAway.value
                    }
                }else{
                    this@CartManager.getDeliveryModeValue()
                }
                this.lat = this@CartManager.deliveryAddress?.latitude
                this.lng = this@CartManager.deliveryAddress?.longitude
                this.addressType = this@CartManager.addressType
                // With a grouping, the group's address is used only for delivery groups, otherwise
                // an empty string; without one, the chosen address text or an empty string is
                // used.
                this.address = if(this@CartManager.grouping != null){
                    if(this@CartManager.grouping.isSupportDelivery()){
                        this@CartManager.grouping?.addressDisplay ?: ""
                    }else{
                        ""
                    }
                }else{
                    this@CartManager.deliveryAddress?.fullText ?: ""
                }
                this.settingDeliveryConditionId = _workspaceDelivery?.id
                this.note = this@CartManager.note
                // Each line is built with the cart's coupon and loyalty details, so per-item
                // discounts follow the saved cart.
                this.items =
                    it.cartItems?.map { item ->
                        item.createOrderCreateProduct(
                            it.couponDetail,
                            it.loyaltyDetail
                        )
                    }
                // paymentMethodItem is set only from outside and cleared by resetCartManager, so
                // both payment fields are null until a caller chooses one.
                this.paymentMethod = paymentMethodItem?.paymentMethodType
                this.settingPaymentId = paymentMethodItem?.settingPaymentId
                this.oldOrderId = this@CartManager.orderDetail?.id
            }
        }
    }
}
