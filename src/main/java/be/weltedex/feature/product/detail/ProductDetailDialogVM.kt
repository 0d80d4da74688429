/*
 * Backs a product detail dialog. It loads a product by id, toggles its like flag, and decides how
 * the product can be ordered: pickup mode, delivery address, and whether any existing cart belongs
 * to the same restaurant. checkRestaurantIsClosed chooses a mode or raises a popup, and then
 * reaches checkCartBelongTo, which publishes validateRestaurantLiveData. The caller may then run
 * clearOldCart, and saveOrUpdateCart writes the item through CartManager. Setting productId before
 * or after calling getProductDetail drives the product fetch.
 */
package be.weltedex.feature.product.detail

import android.content.Context
import androidx.lifecycle.LiveData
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
import be.weltedex.data.model.response.isGroupOpeningEnable
import be.weltedex.data.model.response.cart.CartItem
import be.weltedex.data.model.response.option.OptionResponse
import be.weltedex.data.model.response.product.Group
import be.weltedex.data.model.response.product.Product
import be.weltedex.data.model.response.product.isSupportDelivery
import be.weltedex.data.model.response.workspace.WorkSpaceOpeningHour
import be.weltedex.data.model.response.workspace.isDeliveryOpening
import be.weltedex.data.model.response.workspace.isTakeAwayOpening
import be.weltedex.data.source.repository.Repository
import be.weltedex.data.state.RestaurantValidate
import be.weltedex.feature.home.tabCart.dialog.delivery.AddressType
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ProductDetailDialogVM(
  private val repository: Repository,
  private var cartManager: CartManager,
  @ApplicationContext private val context: Context
) : BaseStateVM<ProductDetailDialogState>(ProductDetailDialogState()) {

  /**
   * Has to be set by the caller: saveOrUpdateCart, checkRestaurantIsClosed and validateDeliver
   * each stop early while it is null.
   */
  var restaurant: Restaurant? = null

  /**
   * Null means no mode has been chosen yet, and checkIfProductSupportDelivery then reports
   * support. It is filled by checkRestaurantIsClosed or validateDeliver.
   */
  var deliveryMode: PickUpOptionsType? = null
  @AddressType
  var deliveryAddressType: Int? = null
  var deliveryAddress: PlaceAutocomplete? = null
  /**
   * Copied into a newly created cart; in GroupOrder mode, its isSupportDelivery decides whether
   * the category check runs.
   */
  var groupOrder: Group? = null

  /**
   * Starts with a default value because validateRestaurantValue reads it with !! and copies from
   * it.
   */
  private val _validateRestaurantState = SingleLiveEvent<RestaurantValidate>(RestaurantValidate())

  /**
   * -1 means no product is selected; getProductDetail ignores that value.
   */
  private var _productId: MutableStateFlow<Long> = MutableStateFlow(-1)

  /**
   * first is whether group opening is enabled, second holds the opening hours; openingHours and
   * isGroupOpeningEnable read them back.
   */
  private val _popupGroupOrderShow = SingleLiveEvent<Pair<Boolean, List<WorkSpaceOpeningHour>?>?>()
  private val _popupNotSupportDelivery = SingleLiveEvent<Boolean?>(null)
  private val _likeProduct = SingleLiveEvent<Pair<Boolean, Product?>?>(null)
  /**
   * checkRestaurantIsClosed only ever emits Pair(true, false) here.
   */
  private val _showPopupSelectAddress = SingleLiveEvent<Pair<Boolean, Boolean>?>(null)

  /**
   * true means the address is missing or cannot be served, false means it was accepted, and null
   * is the idle value.
   */
  private val _showPopupNotifyConfirmDelivery = MutableStateFlow<Boolean?>(null)
  private val _openingHour = MutableStateFlow<Pair<Boolean, Boolean>?>(null)

  /**
   * Emits true whenever the repository holds a user.
   */
  val isLogin = repository.getUser()
    .map { it != null }
    .asLiveData()

  /**
   * Mirrors login status into the screen state for as long as the ViewModel lives.
   */
  init {
    viewModelScope.launch {
      repository.getUser().collect {
        _state.value = stateValue.copy(isLogin = it != null)
      }
    }
  }

  /**
   * asLiveData builds a new LiveData on each read of this property, so observers should read it
   * once.
   */
  val openingHourLiveData: LiveData<Pair<Boolean, Boolean>?>
    get() = _openingHour.asLiveData()

  val openingHours: List<WorkSpaceOpeningHour>?
    get() = _popupGroupOrderShow.value?.second

  val isGroupOpeningEnable: Boolean
    get() = _popupGroupOrderShow.value?.first == true

  val groupOrderShowLiveData: LiveData<Pair<Boolean, List<WorkSpaceOpeningHour>?>?>
    get() = _popupGroupOrderShow

  val showPopupNotifyConfirmDelivery: LiveData<Boolean?>
    get() = _showPopupNotifyConfirmDelivery.asLiveData()

  val showPopupSelectAddressLiveData: LiveData<Pair<Boolean, Boolean>?>
    get() = _showPopupSelectAddress

  val popupNotSupportDelivery: LiveData<Boolean?>
    get() = _popupNotSupportDelivery

  val likeProductLiveData: LiveData<Pair<Boolean, Product?>?>
    get() = _likeProduct

  /**
   * Writing here pushes the id into the flow that getProductDetail collects, which starts a fetch.
   */
  var productId: Long
    get() = _productId.value
    set(value) {
      _productId.value = value
    }

  private val validateRestaurantValue: RestaurantValidate
    get() = _validateRestaurantState.value!!

  val validateRestaurantLiveData: LiveData<RestaurantValidate>
    get() = _validateRestaurantState

  /**
   * On success the result goes both to the one-shot like event and to the state, so productDetail
   * is replaced by the returned product.
   */
  fun toggleLikeProduct() {
    viewModelScope.launch {
      repository.toggleLikeProduct(productId).collect {
        when (it) {
          is Resource.Loading -> {
            _state.value = stateValue.copy(isLoading = true)
          }
          is Resource.Success -> {
            _likeProduct.value = Pair(it.data?.liked == true, it.data)
            _state.value = stateValue.copy(isLoading = false, productDetail = it.data, likeProduct = it.data?.liked == true)
          }
          is Resource.Error -> {
            message.postValue(it.message)
            _state.value = stateValue.copy(isLoading = false)
          }
        }
      }
    }
  }

  /**
   * Needs a loaded product and a restaurant, otherwise it reports (false, null) at once. A new
   * cart takes this dialog's delivery settings. An existing cart keeps its own. The second
   * listener argument is null if the category lookup fails.
   */
  fun saveOrUpdateCart(options: List<@JvmSuppressWildcards OptionResponse>, quantities: Int, listener: (isSuccess: Boolean, isSupportDelivery: Boolean?) -> Unit) {
    val _restaurant = restaurant
    val data = stateValue.productDetail

    if (data == null || _restaurant == null) {
      listener.invoke(false, null)
      return
    }

    viewModelScope.launch {
      if (cartManager.cart == null) {
        cartManager.createEmptyCart(_restaurant)
        cartManager.deliveryMode = deliveryMode
        cartManager.addressType = deliveryAddressType
        cartManager.deliveryAddress = deliveryAddress
        cartManager.grouping = groupOrder
      }

      val item = CartItem(data)
        .apply {
          this.options = options.toMutableList()
          this.quantities = quantities
        }

      cartManager.addCartItem(item)
      cartManager.save()

      // Runs after the cart is saved; in Delivery mode the listener fires only once the category
      // request finishes.
      checkIfProductSupportDelivery {
        listener.invoke(true, it)
      }
    }
  }

  /**
   * Does nothing until a product is loaded. Without a cached cart the result is always valid; with
   * one, it is valid only when the restaurant ids match.
   */
  fun checkCartBelongTo() {
    val product = stateValue.productDetail ?: return
    viewModelScope.launch {

      // Awaited immediately, so this is a plain sequential read of the first cached cart.
      val cartAsync = async { repository.getCart().first() }
      val cachedCart = cartAsync.await()

      // For example, a cart restaurant id of 5 and a current id of 5 gives true; a null current
      // restaurant with a cart present gives false.
      val isSameRestaurant = cachedCart == null || (restaurant != null && cachedCart.restaurant.id == restaurant!!.id)

      _validateRestaurantState.value = when (cachedCart) {
        null -> {
          validateRestaurantValue.let {
            it.copy(
              isValid = true,
              currentRestaurant = restaurant,
              cartRestaurant = null,
              selectedProduct = product
            )
          }
        }
        else -> {
          validateRestaurantValue.let {
            it.copy(
              isValid = isSameRestaurant,
              cartRestaurant = cachedCart.restaurant,
              currentRestaurant = restaurant,
              selectedProduct = product
            )
          }
        }
      }
    }
  }

  /**
   * Shows loading while the cart is destroyed and for 200 ms after, then calls addToCard on the
   * main scope.
   */
  fun clearOldCart(addToCard: () -> Unit) {
    viewModelScope.launch {
      _state.value = stateValue.copy(isLoading = true)
      repository.destroyCart()
      delay(200)
      _state.value = stateValue.copy(isLoading = false)
      addToCard()
    }
  }

  private var _restaurantDetail: Restaurant? = null

  private var _openingHourSetting: List<WorkSpaceOpeningHour>? = null

  /**
   * With no cart, the first match wins: group ordering gives the group popup, then takeaway
   * selects TakeAway, then delivery asks for an address, and otherwise a closed message is shown.
   * With an existing cart, that cart's mode is reused and the restaurant check runs.
   */
  fun checkRestaurantIsClosed() {
    val _restaurant = restaurant?.id ?: run {
      message.postValue(context.getString(R.string.cart_can_not_add_product_to_cart_cuz_restaurant_is_closed))
      return
    }

    viewModelScope.launch {

      repository.getRestaurantDetailWithOpenTime(_restaurant).collect {
        when (it) {
          Resource.Loading -> {
            _state.value = stateValue.copy(isLoading = true)
          }
          is Resource.Success -> {
            // Missing data becomes two nulls, which go into the opening checks as nullable
            // receivers.
            val (_res, _setting) = it.data ?: Pair(null, null)
            val isGroupOpening = _res.isGroupOpeningEnable()
            val isTakeAwayOpening = _setting.isTakeAwayOpening()
            val isDeliveryOpening = _setting.isDeliveryOpening()

            _restaurantDetail = _res
            _openingHourSetting = _setting

            _state.value = stateValue.copy(isLoading = false)

            // Only TakeAway, and the existing-cart branch, go straight to checkCartBelongTo; the
            // popup branches depend on later user input.
            if (cartManager.cart == null) {
              when {
                isGroupOpening -> {
                  _popupGroupOrderShow.value = Pair(isGroupOpening, _setting)
                }
                isTakeAwayOpening -> {
                  deliveryMode = PickUpOptionsType.TakeAway
                  checkCartBelongTo()
                }
                isDeliveryOpening -> {
                  _showPopupSelectAddress.value = Pair(true, false)
                }
                else -> {
                  message.postValue(context.getString(R.string.cart_can_not_add_product_to_cart_cuz_restaurant_is_closed))
                }
              }
            } else {
              deliveryMode = cartManager.deliveryMode
              checkCartBelongTo()
            }
          }
          is Resource.Error -> {
            message.postValue(it.message)
            _state.value = stateValue.copy(isLoading = false)
          }
        }
      }
    }
  }

  /**
   * Null and TakeAway answer true synchronously. Delivery always, and GroupOrder only for a group
   * that supports delivery, defer to the category check.
   */
  private fun checkIfProductSupportDelivery(callBack: (Boolean?) -> Unit) {
    when (deliveryMode) {
      null -> {
        callBack.invoke(true)
        return
      }
      PickUpOptionsType.TakeAway -> {
        callBack.invoke(true)
      }
      PickUpOptionsType.Delivery -> {
        checkCategorySupportDelivery(callBack)
      }
      PickUpOptionsType.GroupOrder -> {
        if (groupOrder?.isSupportDelivery() == true) {
          checkCategorySupportDelivery(callBack)
        } else {
          callBack.invoke(true)
        }
      }
      else -> Unit
    }
  }

  /**
   * Looks up the loaded product's category; an error yields null, and a missing availableDelivery
   * counts as false.
   */
  private fun checkCategorySupportDelivery(callBack: (Boolean?) -> Unit) {
    viewModelScope.launch {
      val productDetail = stateValue.productDetail
      repository.getCategoryDetail(productDetail?.categoryID).collect {
        when (it) {
          is Resource.Error -> {
            callBack.invoke(null)
            _state.value = stateValue.copy(isLoading = false)
            message.postValue(it.message)
          }
          is Resource.Success -> {
            _state.value = stateValue.copy(isLoading = false)
            callBack.invoke(it.data?.availableDelivery == true)
          }
          is Resource.Loading -> {
            _state.value = stateValue.copy(isLoading = true)
          }
        }
      }
    }
  }

  /**
   * A missing restaurant or place is treated as not deliverable. A non-empty list from the
   * repository accepts the address.
   */
  fun validateDeliver(place: PlaceAutocomplete?) {
    val resId = restaurant?.id

    if (resId == null || place == null) {
      _showPopupNotifyConfirmDelivery.value = true
      return
    }

    viewModelScope.launch {
      repository.workspaceValidateDelivery(resId, place.latitude, place.longitude).collect {
        when (it) {
          Resource.Loading -> {
            _state.value = stateValue.copy(isLoading = true)
          }
          is Resource.Success -> {
            if (it.data?.isNotEmpty() == true) {
              // Stores the address and mode before checkCartBelongTo, which then publishes the
              // restaurant check for delivery.
              deliveryAddress = place
              deliveryMode = PickUpOptionsType.Delivery
              checkCartBelongTo()

              _showPopupNotifyConfirmDelivery.value = false

              _state.value = stateValue.copy(isLoading = false)
            } else {
              _showPopupNotifyConfirmDelivery.value = true

              // StateFlow drops equal values, so resetting to null after 200 ms lets a later
              // rejection emit true again.
              delay(200)
              _showPopupNotifyConfirmDelivery.value = null

              _state.value = stateValue.copy(isLoading = false)
            }
          }
          is Resource.Error -> {
            it.message?.let { message.postValue(it) }
            _state.value = stateValue.copy(isLoading = false)
          }
        }
      }
    }
  }

  /**
   * Collects the id flow for the ViewModel's lifetime. Each product request is collected to
   * completion before the next id is taken, and since StateFlow keeps only the latest value, ids
   * set in between may be skipped.
   */
  fun getProductDetail() {
    viewModelScope.launch {
      _productId.collect {
        if (it != -1L) {
          repository.getProductDetail(it).collect {
            when (it) {
              is Resource.Loading -> {
                _state.value = stateValue.copy(isLoading = true)
              }
              is Resource.Success -> {
                _state.value = stateValue.copy(isLoading = false, productDetail = it.data, likeProduct = it.data?.liked == true)
              }
              is Resource.Error -> {
                message.postValue(it.message)
                _state.value = stateValue.copy(isLoading = false)
              }
            }
          }
        }
      }
    }
  }
}
