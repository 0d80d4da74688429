/*
 * Turns each remote request of the app into a cold Flow of Resource values: Loading first, then
 * one Success or Error. Most methods hand a single ApiService call to safeApiResult, which reads
 * the body's success flag. Methods that combine several requests build their own flow instead:
 * they start the requests with async inside a supervisorScope, await them together in
 * emitSafeApiResult, and so turn the combined payload, or the first exception met, into one
 * Resource. All paths share handleErrorResponse for errors. It maps IOException, HttpException and
 * any other throwable to an Error, raises the login event on 401 and logs HTTP failures to
 * analytics. Some methods hand their collector or this instance to top-level functions that emit
 * the results themselves.
 */
package be.weltedex.data.source.remote

import android.content.Context
import be.weltedex.BuildConfig
import be.weltedex.coreSDK.extensions.await
import be.weltedex.coreSDK.request.model.ApiResponseBound
import be.weltedex.coreSDK.request.model.ErrorResponse
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.Paging
import be.weltedex.data.model.PlaceAutocomplete
import be.weltedex.data.model.request.ContactRQ
import be.weltedex.data.model.request.HomeTabSearchRequest
import be.weltedex.data.model.request.job.JobsRequest
import be.weltedex.data.model.request.order.OrderPaymentMethodRQ
import be.weltedex.data.model.request.order.OrderRQ
import be.weltedex.data.model.response.CategoryResponse
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.RestaurantRP
import be.weltedex.data.model.response.TabHomeGroup
import be.weltedex.data.model.response.User
import be.weltedex.data.model.response.auth.ChangePasswordRP
import be.weltedex.data.model.response.auth.TokenResponse
import be.weltedex.data.model.response.cart.CartItem
import be.weltedex.data.model.response.cart.CartTimeSlotRP
import be.weltedex.data.model.response.cart.HolidayTime
import be.weltedex.data.model.response.group.GroupRestaurantResponse
import be.weltedex.data.model.response.history.History
import be.weltedex.data.model.response.history.OrderProduct
import be.weltedex.data.model.response.loyalty.Loyalty
import be.weltedex.data.model.response.notification.NotificationResponse
import be.weltedex.data.model.response.notification.RegisterNotify
import be.weltedex.data.model.response.option.OptionResponse
import be.weltedex.data.model.response.payment.OnlinePaymentCombine
import be.weltedex.data.model.response.payment.PaymentLinks
import be.weltedex.data.model.response.payment.PaymentMethod
import be.weltedex.data.model.response.product.CouponResult
import be.weltedex.data.model.response.product.Group
import be.weltedex.data.model.response.product.Product
import be.weltedex.data.model.response.product.ProductCategory
import be.weltedex.data.model.response.workspace.WorkSpaceDateSettings
import be.weltedex.data.model.response.workspace.WorkSpaceOpeningHour
import be.weltedex.data.model.response.workspace.WorkSpaceTemplateSetting
import be.weltedex.data.model.response.workspace.WorkspaceDelivery
import be.weltedex.data.source.remote.getGeoCoding as googleGeoCoding
import be.weltedex.data.source.remote.getRestaurant as restaurantGroups
import be.weltedex.data.source.repository.Remote
import be.weltedex.extensions.logEventRequestFailed
import be.weltedex.template.utils.appToken
import be.weltedex.utils.AppEvent
import com.blankj.utilcode.util.LogUtils
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.supervisorScope
import kotlinx.serialization.json.Json
import okhttp3.MultipartBody
import retrofit2.HttpException

/**
 * The Remote implementation. Its dependencies come in through the constructor; apiService and
 * context are internal, so other code in the same module can reach them through an instance.
 */
class RemoteImpl(
    private val appEvent: AppEvent,
    internal val apiService: ApiService,
    private val jsonConverter: Json,
    private val place: PlacesClient,
    @ApplicationContext internal val context: Context
) : Remote {

    /**
     * Created on the first HTTP error that handleErrorResponse logs, and not before. Kotlin's
     * default lazy initialisation is synchronized, so concurrent first errors share one instance.
     */
    private val firebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(context)
    }

    override fun userLoginAsync(
        email: String?, password: String
    ): Flow<Resource<User>> {
        // Like most methods here, the call runs inside safeApiResult. Nothing is requested until
        // the flow is collected; each collection sends the request again.
        return safeApiResult { apiService.userLoginAsync(email, password) }
    }

    override fun userForgotPasswordAsync(email: String): Flow<Resource<String>> {
        return safeApiResult { apiService.userForgotPassword(email) }
    }

    override fun resetPassword(
        email: String?, password: String?, confirmPassword: String?, token: String?
    ): Flow<Resource<ChangePasswordRP>> {
        return safeApiResult {
            apiService.resetPassword(
                email, password, confirmPassword, token
            )
        }
    }

    override fun validateAccountWithToken(token: String?): Flow<Resource<User>> {
        return safeApiResult { apiService.validateLoginWithToken(token) }
    }

    override fun refreshToken(token: String?): Flow<Resource<TokenResponse>> {
        return safeApiResult { apiService.refreshToken(token) }
    }

    override fun validateRegister(token: String?): Flow<Resource<User>> {
        return safeApiResult { apiService.validateRegister(token) }
    }

    override fun register(
        first_name: String,
        last_name: String,
        email: String,
        password: String,
        passwordConfirmation: String,
        birthday: String?,
        gender: Int,
        address: String,
        lat: Double,
        lng: Double,
        phone: String
    ): Flow<Resource<User>> {
        return safeApiResult {
            apiService.register(
                first_name,
                last_name,
                email,
                password,
                passwordConfirmation,
                birthday,
                gender,
                address,
                lat,
                lng,
                phone
            )
        }
    }

    /**
     * This lookup goes to the Places SDK rather than ApiService, so it bypasses
     * handleErrorResponse: a failure gives an Error with the exception's message only, with no
     * HTTP code, no 401 login event and no analytics. It has no flowOn, so it runs in the
     * collector's context.
     */
    override fun getCurrentPlaceLocationByPlaceId(placeId: String): Flow<Resource<Place>> = flow {
        emit(Resource.Loading)
        // A new session token is made for each lookup; none is shared between calls.
        val sessionToken = AutocompleteSessionToken.newInstance()
        // Only the ID, name, coordinates and address are requested; the Places SDK leaves the
        // other fields of the returned Place unset.
        val request = FetchPlaceRequest.builder(
            placeId, arrayListOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS)
        ).setSessionToken(sessionToken).build()

        val response = try {
            place.fetchPlace(request).await()
        } catch (e: Exception) {
            emit(Resource.Error(message = e.message ?: "Get location failed"))
            e.printStackTrace()
            // Ends the flow right after the Error, so a failed lookup never reaches the Success
            // emission below.
            return@flow
        }
        emit(Resource.Success(response.place))
    }

    override fun getAllCategory(limit: Int, page: Int): Flow<Resource<Paging<CategoryResponse>>> {
        return safeApiResult { apiService.getAllCategories(limit, page) }
    }

    override fun getCategoryDetail(categoryId: Long?): Flow<Resource<ProductCategory>> {
        return safeApiResult { apiService.getCategoryDetail(categoryId) }
    }

    override fun getCategoriesWithRestaurant(
        request: HomeTabSearchRequest, limit: Int, page: Int
    ): Flow<Resource<List<CategoryResponse>>> {
        // emitSafeApiResult receives the payload itself rather than the ApiResponseBound, so the
        // body's success flag is never read: only a thrown exception becomes an Error, and a body
        // without data gives Success(null).
        return flow {
            emit(Resource.Loading)
            emitSafeApiResult {
                apiService.findRestaurantWithProducts(limit = limit, page = page, body = request).data
            }
        }
            .flowOn(Dispatchers.IO)
    }

    override fun getProductDetail(
        productId: Long, limit: Int?, page: Int?
    ): Flow<Resource<Product>> {
        return flow {
            emit(Resource.Loading)
            // The two requests run one after the other, and either one throwing turns the whole
            // result into an Error.
            emitSafeApiResult {
                val response = apiService.getProductDetail(productId)
                val options = apiService.getProductsOptions(productId, limit, page)
                // Attaches the options to the product object it returns. When the product data is
                // null, the options are dropped and the result is Success(null).
                response.data?.productOptions = options.data
                response.data
            }
        }
            .flowOn(Dispatchers.IO)
    }

    override suspend fun getProductDetailWithOptions(productId: Long, limit: Int?, page: Int?) =
        supervisorScope {
            val response = asyncIO { apiService.getProductDetail(productId).data }
            val options = asyncIO { apiService.getProductsOptions(productId, limit, page).data }
            // Any failure while awaiting the results gives null instead of a partial product (the
            // supervisor scope keeps a failed request from failing the caller).
            runCatching {
                // When the product comes back null, apply is skipped and options.await() is never
                // called, so a result or failure of the options request is ignored.
                response.await()?.apply {
                    this.productOptions = options.await()
                }
            }.getOrNull()
        }

    override fun getProductOption(
        productId: Long, limit: Int?, page: Int?
    ): Flow<Resource<List<OptionResponse>>> {
        return safeApiResult { apiService.getProductsOptions(productId, limit, page) }
    }

    override fun likeProduct(productId: Long?): Flow<Resource<Product>> {
        return safeApiResult { apiService.likeProduct(productId) }
    }

    override fun unLikeProduct(productId: Long?): Flow<Resource<Product>> {
        return safeApiResult { apiService.unlikeProduct(productId) }
    }

    override fun toggleLikeProduct(productId: Long?): Flow<Resource<Product>> {
        return safeApiResult { apiService.toggleLikeProduct(productId) }
    }

    override fun checkProductAvailable(productIds: LongArray): Flow<Resource<Map<String, Boolean>>> {
        return safeApiResult { apiService.checkProductAvailable(productIds) }
    }

    override fun validateDelivery(productIds: LongArray?): Flow<Resource<Map<String, Boolean>>> {
        return flow {
            emit(Resource.Loading)
            emitSafeApiResult {
                apiService.validateDelivery(productIds).data
            }
        }
            .flowOn(Dispatchers.IO)
    }

    override fun validateDeliveryAndProductItem(
        workspaceId: Long?,
        lat: Double?,
        lng: Double?,
        productIds: LongArray?
    ): Flow<Resource<Pair<List<WorkspaceDelivery>?, Map<String, Boolean>?>>> {
        // Loading is emitted before either request starts. supervisorScope waits for both async
        // children before the flow completes, even after an Error has been emitted.
        return flow {
            supervisorScope {
                emit(Resource.Loading)
                // The delivery-condition and product-delivery requests run concurrently. The pair
                // is built only after both finish.
                val deliveries = async {
                    apiService.workspaceValidateDelivery(
                        workspaceId, lat, lng
                    ).data
                }
                val productItems = async {
                    apiService.validateDelivery(productIds).data
                }
                emitSafeApiResult {
                    // deliveries is awaited first, so when both requests fail, the Error describes
                    // the delivery-condition failure.
                    deliveries.await() to productItems.await()
                }
            }
        }
            .flowOn(Dispatchers.IO)
    }

    override fun validateTimeSlot(productId: Long?): Flow<Resource<Boolean>> {
        return safeApiResult { apiService.validateTimeSlot(productId) }
    }

    override fun userProfile(): Flow<Resource<User>> {
        return safeApiResult { apiService.userProfile() }
    }

    override fun uploadAvatar(file: MultipartBody.Part?): Flow<Resource<User>> {
        return safeApiResult { apiService.uploadAvatar(file) }
    }

    override fun deleteAvatar(): Flow<Resource<User>> {
        return safeApiResult { apiService.deleteAvatar() }
    }

    override fun getRestaurantDistance(
        latitude: Double?,
        longitude: Double?,
        page: Int,
        limit: Int,
        radius: Long,
        categoryId: Int?,
        openType: Int?,
        orderBy: String?,
        keyword: String?
    ): Flow<Resource<RestaurantRP>> {
        return safeApiResult {
            apiService.getRestaurantDistance(
                latitude = latitude,
                longitude = longitude,
                page = page,
                limit = limit,
                distance = radius,
                categoryId = categoryId,
                openType = openType,
                orderBy = orderBy,
                keyWord = keyword
            )
        }
    }

    override fun getRestaurantOrdered(
        latitude: Double?, longitude: Double?, page: Int, limit: Int, radius: Long
    ): Flow<Resource<RestaurantRP>> {
        return safeApiResult {
            apiService.getRestaurantOrdered(page, limit, latitude, longitude, radius)
        }
    }

    override fun getRestaurantLiked(
        latitude: Double?, longitude: Double?, page: Int, limit: Int, radius: Long
    ): Flow<Resource<RestaurantRP>> {
        return safeApiResult {
            apiService.getRestaurantLiked(
                page, limit, latitude, longitude, radius
            )
        }
    }

    override fun updateUserProfile(body: User?): Flow<Resource<User>> {
        return safeApiResult { apiService.updateUserProfile(body) }
    }

    override fun getRestaurantDetail(id: Long?): Flow<Resource<Restaurant>> {
        return safeApiResult { apiService.getRestaurantDetail(id) }
    }

    override fun getRestaurantDetailWithOpenTime(workspaceId: Long?): Flow<Resource<Pair<Restaurant?, List<WorkSpaceOpeningHour>?>>> {
        return flow {
            supervisorScope {
                emit(Resource.Loading)
                // Both async blocks keep the whole ApiResponseBound, but only .data is used, so
                // success false with data still yields a Success pair.
                val workspace = async { apiService.getRestaurantDetail(workspaceId) }
                val openHour = async { apiService.getOpeningHour(workspaceId) }
                emitSafeApiResult {
                    // Example: the detail request succeeds and the opening-hours request returns
                    // HTTP 404. The second await throws HttpException, and the flow emits
                    // Error(404, ...) instead of a half-filled pair.
                    workspace.await().data to openHour.await().data
                }
            }
        }
            .flowOn(Dispatchers.IO)
    }

    override fun getOpeningHour(workspaceId: Long?): Flow<Resource<List<WorkSpaceOpeningHour>>> {
        return safeApiResult { apiService.getOpeningHour(workspaceId) }
    }

    override fun workspaceValidateDelivery(
        workspaceId: Long?, lat: Double?, lng: Double?
    ): Flow<Resource<List<WorkspaceDelivery>>> {
        return safeApiResult { apiService.workspaceValidateDelivery(workspaceId, lat, lng) }
    }

    override fun workspaceMinValidateDelivery(
        workspaceId: Long?, lat: Double?, lng: Double?
    ): Flow<Resource<WorkspaceDelivery>> {
        return safeApiResult { apiService.workspaceMinValidateDelivery(workspaceId, lat, lng) }
    }

    override fun getRestaurant(
        latitude: Double?, longitude: Double?, radius: Long
    ): Flow<Resource<List<TabHomeGroup>>> {
        // The home tab's groups (near, ordered, liked), built in RemoteImplGetRestaurantFlow.
        return restaurantGroups(latitude, longitude, radius)
            .flowOn(Dispatchers.IO)
    }

    override fun getCoupons(
        id: Long?, limit: Int?, page: Int?, keyword: String?
    ): Flow<Resource<Paging<CouponResult>>> {
        return safeApiResult {
            apiService.getCoupons(
                restaurantId = id, limit = limit, page = page, keyWord = keyword
            )
        }
    }

    override fun getCouponDetail(id: Long?): Flow<Resource<CouponResult>> {
        return safeApiResult { apiService.getCouponDetail(couponId = id) }
    }

    override fun validateCoupon(code: String?): Flow<Resource<CouponResult>> {
        return safeApiResult { apiService.validateCoupon(code) }
    }

    override fun validateProductCoupon(
        couponCode: String, productIds: LongArray?
    ): Flow<Resource<Map<String, Boolean>>> {
        return safeApiResult { apiService.validateProductCoupon(couponCode, productIds) }
    }

    override fun validateCouponCodeAndProduct(
        couponCode: String?, productIds: LongArray?
    ): Flow<Resource<Pair<CouponResult?, Map<String, Boolean>?>>> {
        return flow {
            supervisorScope {
                emit(Resource.Loading)
                // The same coupon code goes to both the coupon check and the per-product check. A
                // null code is passed through unchanged.
                val couponResult = async { apiService.validateCoupon(couponCode).data }
                val productItem =
                    async { apiService.validateProductCoupon(couponCode, productIds).data }
                emitSafeApiResult {
                    couponResult.await() to productItem.await()
                }
            }
        }
            .flowOn(Dispatchers.IO)
    }

    override fun getProductSuggestions(productId: Long): Flow<Resource<Paging<Product>>> {
        return safeApiResult { apiService.getProductSuggestions(productId) }
    }

    override fun getProducts(
        workspaceId: Long?, keyword: String?, limit: Int?, page: Int?
    ): Flow<Resource<Paging<ProductCategory>>> {
        return safeApiResult { apiService.getProducts(workspaceId, keyword, limit, page) }
    }

    override fun getLoyalties(page: Int, limit: Int): Flow<Resource<Paging<Loyalty>>> {
        return safeApiResult {
            apiService.getLoyalties(page, limit)
        }
    }

    override fun getLoyaltyDetail(id: Long?, isTemplate: Boolean): Flow<Resource<Loyalty>> {
        return safeApiResult {
            // isTemplate chooses the endpoint. Both branches return the same ApiResponseBound
            // type, so either one goes through the same success and error mapping.
            if (isTemplate) {
                apiService.getTemplateLoyalty(id)
            } else {
                apiService.getLoyaltyDetail(id)
            }
        }
    }

    override fun loyaltyRedeem(workspaceId: Long?, loyaltyId: Long?): Flow<Resource<Loyalty>> {
        return safeApiResult { apiService.loyaltyRedeem(loyaltyId, workspaceId) }
    }

    override fun getMyRedeem(
        workspaceId: Long?, productIds: LongArray
    ): Flow<Resource<Pair<Loyalty?, Map<String, Boolean>?>>> {
        // The card's redeemed reward that no order used yet, with the cart's products it applies
        // to; an Error when there is none (GetMyRedeemFlow, which answers from its own context).
        @Suppress("UNCHECKED_CAST")
        return channelFlow<Resource<*>> { getMyRedeemFlow(workspaceId, productIds) { send(it) } }
            .flowOn(Dispatchers.IO) as Flow<Resource<Pair<Loyalty?, Map<String, Boolean>?>>>
    }

    override fun validateRewardProducts(
        workspaceId: Long?, rewardId: Long, productIds: LongArray
    ): Flow<Resource<Map<String, Boolean>>> {
        return safeApiResult {
            apiService.validateRewardProducts(
                workspaceId,
                rewardId,
                productIds
            )
        }
    }

    override fun getLastRewardPhysical(
        loyaltyId: Long?, redeemId: Long?
    ): Flow<Resource<Loyalty>> {
        return safeApiResult {
            apiService.getLastRewardPhysical(
                loyaltyId,
                redeemId
            )
        }
    }

    override fun getGroups(
        workspaceId: Long?, requestType: String?, keyword: String?, page: Int?, limit: Int?
    ): Flow<Resource<Paging<Group>>> {
        return safeApiResult {
            apiService.getGroups(workspaceId, requestType, keyword, page, limit)
        }
    }

    override fun getGroupDetail(groupId: Long?): Flow<Resource<Group>> {
        return safeApiResult { apiService.getGroupDetail(groupId) }
    }

    override fun createContact(restaurantId: Long?, body: ContactRQ): Flow<Resource<ContactRQ>> {
        return safeApiResult { apiService.createContact(restaurantId, body) }
    }

    override fun getHistories(
        workspaceId: Long?, page: Int?, limit: Int?
    ): Flow<Resource<Paging<History>>> {
        return safeApiResult {
            apiService.getHistories(workspaceId, page, limit)
        }
    }

    override fun getOrderDetail(orderId: Long?): Flow<Resource<History>> {
        return safeApiResult { apiService.getOrderDetail(orderId) }
    }

    override fun createOrder(body: OrderRQ?): Flow<Resource<History>> {
        return safeApiResult { apiService.createOrder(body) }
    }

    override fun createOfflineOrder(orderBody: OrderRQ?): Flow<Resource<History>> {
        return flow {
            emit(Resource.Loading)
            // Uses the same endpoint as createOrder, but takes .data directly, so the body's
            // success flag is not consulted and only exceptions become an Error.
            emitSafeApiResult { apiService.createOrder(orderBody).data }
        }
            .flowOn(Dispatchers.IO)
    }

    override fun createOnlineOrder(
        totalPrice: Double, orderBody: OrderRQ?
    ): Flow<Resource<OnlinePaymentCombine>> {
        // Checks the restaurant is open, creates the order, then asks its payment link
        // (CreateOnlineOrderFlow).
        return flow {
            // The collector itself is passed in, so the helper emits every state of the order
            // flow, including Loading, on its own.
            createOnlineOrderFlow(this, orderBody, totalPrice)
        }
            .flowOn(Dispatchers.IO)
    }

    override fun createReOrder(oldOrder: History?): Flow<Resource<Triple<Restaurant, List<CartItem>, Boolean>?>> {
        // The restaurant, the items that can still be ordered and the delivery outcome
        // (RemoteImplReOrderLoad); Success(null) when the old order cannot be repeated.
        return flow {
            // A null old order gives Success(null) without a Loading first. Otherwise a reorder
            // object built on this instance emits into the same collector.
            if (oldOrder == null) emit(Resource.Success(null))
            else RemoteImplReOrderFlow(this@RemoteImpl, oldOrder).emitReOrder(this)
        }
            .flowOn(Dispatchers.IO)
    }

    override fun clearOrder(orderId: Long?): Flow<Resource<Boolean>> {
        return safeApiResult { apiService.cancelOrder(orderId) }
    }

    override suspend fun fetchNewProductInfo(
        history: OrderProduct?,
        checkDelivery: Boolean,
        callback: ((Boolean) -> Unit)?,
        supportOrderAgain: ((Boolean) -> Unit)?
    ): CartItem? =
        // The current product with the options of the old order (FetchNewProductInfo); null
        // without an old item.
        history?.let {
            // The overload takes its arguments in a different order. The nullable callbacks are
            // wrapped, so it always receives non-null lambdas, which do nothing when the caller
            // passed null.
            fetchNewProductInfo(it, { removed -> callback?.invoke(removed) }, checkDelivery) { supported ->
                supportOrderAgain?.invoke(supported)
            }
        }

    override fun getMolliePaymentUrl(
        orderId: Long, totalPrice: Double
    ): Flow<Resource<PaymentLinks>> {
        return safeApiResult {
            // The price is sent as Kotlin's Double text, e.g. 12.5 becomes "12.5" and 10.0 becomes
            // "10.0". Values of 10^7 and above use exponent form such as "1.0E7".
            apiService.getMollieUrls(orderId, totalPrice.toString())
        }
    }

    override fun getHolidayExceptions(
        workspaceId: Long?,
        groupOrderId: Long?,
        orderMode: Int,
        isGroupOrderMode: Boolean
    ): Flow<Resource<WorkSpaceDateSettings>> {
        // Holidays plus the group (group orders) or the preferences and time slots
        // (HolidayExceptionsIoBlock).
        return flow {
            // Unlike the single-argument overload below, which returns only the holiday list, this
            // one lets the helper emit the combined date settings into the collector.
            holidayExceptionsFlow(this, workspaceId, isGroupOrderMode, orderMode, groupOrderId)
        }
            .flowOn(Dispatchers.IO)
    }

    override fun getHolidayExceptions(workspaceId: Long?): Flow<Resource<List<HolidayTime>>> {
        return safeApiResult { apiService.getHolidayExceptions(workspaceId) }
    }

    override fun getOrderTimeSlot(
        workspaceId: Long?, date: String?, type: Int
    ): Flow<Resource<CartTimeSlotRP>> {
        return safeApiResult { apiService.timeSlotOfDate(workspaceId, date, type) }
    }

    override fun getDayHasTimeSlot(
        workspaceId: Long?, orderMode: Int
    ): Flow<Resource<Map<String, Boolean>>> {
        return safeApiResult {
            apiService.getDayWithTimeSlot(workspaceId, orderMode)
        }
    }

    override fun validateProductsTimeSlot(
        date: String?, time: String?, productIds: LongArray?
    ): Flow<Resource<Map<String, Boolean>>> {
        return safeApiResult {
            apiService.validateProductsTimeSlot(date, time, productIds)
        }
    }

    override fun getPaymentMethods(
        workspaceId: Long?, groupId: Long?
    ): Flow<Resource<List<PaymentMethod>?>> {
        // With a group, the methods the group accepts (PaymentMethodsFlow).
        return flow {
            // The collector is passed as receiver and this instance as argument, so the helper can
            // make its own ApiService calls and emit the result.
            paymentMethods(this@RemoteImpl, workspaceId, groupId)
        }
            .flowOn(Dispatchers.IO)
    }

    override fun updatePayment(
        orderId: Long?, body: OrderPaymentMethodRQ
    ): Flow<Resource<History>> {
        return safeApiResult { apiService.updateOrderPayment(orderId, body) }
    }

    override fun getNotifications(
        workspaceId: Long?, page: Int, limit: Int
    ): Flow<Resource<Paging<NotificationResponse>>> {
        return safeApiResult {
            apiService.getNotifications(workspaceId, page, limit)
        }
    }

    override fun readNotify(idNotify: Long?): Flow<Resource<String>> {
        return safeApiResult { apiService.readNotify(idNotify) }
    }

    override fun registerNotify(
        deviceID: String?, fcmToken: String?, type: Int
    ): Flow<Resource<RegisterNotify>> {
        return safeApiResult { apiService.registerNotify(deviceID, fcmToken, type) }
    }

    override fun enableNotify(deviceID: String?, type: Int): Flow<Resource<String>> {
        return safeApiResult { apiService.enableNotify(deviceID, type) }
    }

    override fun disableNotify(deviceID: String?, type: Int): Flow<Resource<String>> {
        return safeApiResult { apiService.disableNotify(deviceID, type) }
    }

    override fun getGroupTemplateByToken(token: String?): Flow<Resource<GroupRestaurantResponse>> {
        // The group's screens pass no token (""): the app's own token names its group.
        return safeApiResult { apiService.getRestaurantByGroup(token?.ifEmpty { null } ?: appToken) }
    }

    override fun getGroupTemplateById(id: Long?): Flow<Resource<GroupRestaurantResponse>> {
        return safeApiResult { apiService.getRestaurantsByGroupId(id) }
    }

    override fun getTemplateRestaurantSetting(
        token: String?
    ): Flow<Resource<WorkSpaceTemplateSetting>> {
        // Unlike getGroupTemplateByToken, an empty token is sent as it is; only null falls back to
        // appToken.
        return safeApiResult {
            apiService.getTemplateRestaurantSetting(
                token
                    ?: appToken
            )
        }
    }

    override fun getTemplateRestaurantDetail(): Flow<Resource<Pair<Restaurant?, WorkSpaceTemplateSetting?>>> {
        return flow {
            supervisorScope {
                emit(Resource.Loading)
                // Both requests use values fixed for this build, the workspace id from BuildConfig
                // and the app token, so this method takes no arguments.
                val detail = async { apiService.getRestaurantDetail(appWorkspaceId).data }
                val template = async { apiService.getTemplateRestaurantSetting(appToken).data }
                emitSafeApiResult {
                    detail.await() to template.await()
                }
            }
        }
            .flowOn(Dispatchers.IO)
    }

    override fun getTemplateRestaurantAndSetting(workspaceId: Long?): Flow<Resource<Triple<Restaurant?, WorkSpaceTemplateSetting?, List<WorkSpaceOpeningHour>>>> {
        return flow {
            supervisorScope {
                emit(Resource.Loading)
                val detail =
                    async { apiService.getRestaurantDetail(workspaceId = workspaceId).data }
                val template = async { apiService.getTemplateRestaurantSetting(appToken).data }
                val opening = async { apiService.getOpeningHour(workspaceId = workspaceId).data }
                emitSafeApiResult {
                    // A null opening-hours payload becomes an empty list, while the restaurant and
                    // the template setting can still come back as null.
                    Triple(detail.await(), template.await(), opening.await().orEmpty())
                }
            }
        }
            .flowOn(Dispatchers.IO)
    }

    override fun submitJob(
        workspaceId: Long?, requestBody: JobsRequest
    ): Flow<Resource<JobsRequest>> {
        return safeApiResult { apiService.submitTemplateJobs(workspaceId, requestBody) }
    }

    override fun getGeoCoding(
        latitude: Double?, longitude: Double?
    ): Flow<Resource<PlaceAutocomplete?>> {
        // Google's reverse geocoding (GeoCodingFlow).
        return googleGeoCoding(latitude, longitude)
            .flowOn(Dispatchers.IO)
    }

    override fun getAllGeoCoding(
        latitude: Double?, longitude: Double?
    ): Flow<Resource<List<PlaceAutocomplete>?>> {
        // The street addresses at the point (AllGeoCodingEmitter, GetAllGeoCoding).
        return flow {
            // The helper gets this instance and the collector, and emits the geocoding results
            // itself.
            emitAllGeoCoding(this@RemoteImpl, latitude, longitude)
        }
            .flowOn(Dispatchers.IO)
    }

    /**
     * The workspace (restaurant) this build of the app is for.
     */
    internal val appWorkspaceId: Long get() = BuildConfig.WORKSPACE_ID

    /**
     * Emits Success with what block returns, or the Error that its exception maps to. The requests
     * that block awaits run in a supervisor scope, so that a failed one (an HTTP error) reaches
     * block through await and becomes an Error, instead of failing the flow.
     */
    private suspend fun <T> FlowCollector<Resource<T>>.emitSafeApiResult(block: suspend () -> T?) {
        emit(
            try {
                // A block that returns null still yields Success(null); only a thrown exception
                // becomes an Error.
                Resource.Success(block())
            } catch (throwable: Throwable) {
                handleErrorResponse(throwable)
            }
        )
    }

    internal fun <T> safeApiResult(apiCall: suspend () -> ApiResponseBound<T>): Flow<Resource<T>> =
        flow {
            emit(Resource.Loading)
            emit(
                try {
                    handleSuccessResponse(apiCall.invoke())
                } catch (throwable: Throwable) {
                    handleErrorResponse(throwable)
                }
            )
        }.flowOn(Dispatchers.IO)

    // Returns the payload only when the call reports success; any failure yields null.
    internal suspend fun <T> safeApiCoroutineResult(apiCall: suspend () -> ApiResponseBound<T>): T? {
        return try {
            val response = apiCall.invoke()
            // A null success flag counts as failure, because only true passes the check.
            if (response.success == true) response.data else null
        } catch (throwable: Throwable) {
            null
        }
    }

    /**
     * The same mapping as safeApiResult, but it returns a single value with no Loading and runs in
     * the caller's context, for code that composes several results itself.
     */
    internal suspend fun <T> safeApiCoroutineResourceResult(apiCall: suspend () -> ApiResponseBound<T>): Resource<T> {
        return try {
            handleSuccessResponse(apiCall.invoke())
        } catch (throwable: Throwable) {
            handleErrorResponse(throwable)
        }
    }

    /**
     * Any success flag other than true becomes an Error, using the server's message or a fallback
     * text. Success can still carry null data.
     */
    private fun <T> handleSuccessResponse(result: ApiResponseBound<T>): Resource<T> {
        return if (result.success == true)
            Resource.Success(result.data)
        else
            Resource.Error(message = result.message ?: "Unknown error(1000)")
    }

    /**
     * The checks run in this order: IOException first, which covers failed connections; then
     * HttpException, with the parsed body; then any other throwable, whose own message is used.
     * Every throwable is logged first.
     */
    internal suspend fun <T> handleErrorResponse(throwable: Throwable): Resource<T> {
        LogUtils.e(throwable)
        return if (throwable is IOException) Resource.Error(message = "Error, no internet connection")
        else if (throwable is HttpException) {
            val httpCode = throwable.code()
            // The body is parsed first through a peeked source, which leaves the buffer unread, so
            // errorBody().string() below can still read it for analytics.
            val responseError = convertErrorBody(throwable)
            if (httpCode == 401) {
                // A 401 raises the login event before the Error is returned, so the event is
                // emitted before the collector receives the Error.
                appEvent.loginEvent.emit(true)
            }
            // runCatching keeps an analytics or body-reading failure from replacing the Error
            // being built.
            runCatching {
                firebaseAnalytics.logEventRequestFailed(
                    throwable.message(),
                    throwable.response()?.errorBody()?.string()
                )
            }
            // Carries the HTTP code and the server's message, plus the code and email fields of
            // the error data when the body provided them.
            Resource.Error(
                httpCode,
                responseError?.message ?: "Unknown error(1001)",
                responseError?.data?.code,
                responseError?.data?.email
            )
        } else Resource.Error(
            message = throwable.message ?: "Unknown error(1002)"
        )
    }

    private fun convertErrorBody(throwable: HttpException): ErrorResponse? = try {
        // Reads the body as UTF-8 text through okio's peek and decodes it as ErrorResponse. A
        // missing body gives null; malformed JSON or an unreadable source also gives null through
        // the catch below, so the caller uses its fallback message.
        throwable.response()?.errorBody()?.source()?.peek()?.readUtf8()?.let {
            jsonConverter.decodeFromString(ErrorResponse.serializer(), it)
        }
    } catch (e: Exception) {
        null
    }
}
