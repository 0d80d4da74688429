/*
 * Declares the Retrofit endpoints of the backend, grouped by account, restaurants, templates,
 * products, coupons and loyalty, groups, orders and notifications. Each method is a suspend
 * function that returns the decoded body, and a non-2xx status throws retrofit2.HttpException
 * instead. Null @Query, @Field, @Header and @Part arguments are left out of the request. A null
 * @Path or @Body value makes Retrofit throw IllegalArgumentException before anything is sent, so
 * nullable ids need a value before the call.
 */
package be.weltedex.data.source.remote

import be.weltedex.BuildConfig
import be.weltedex.coreSDK.request.model.ApiResponseBound
import be.weltedex.data.model.Paging
import be.weltedex.data.model.geocoder.GeocodeResponse
import be.weltedex.data.model.request.ContactRQ
import be.weltedex.data.model.request.HomeTabSearchRequest
import be.weltedex.data.model.request.job.JobsRequest
import be.weltedex.data.model.request.order.OrderPaymentMethodRQ
import be.weltedex.data.model.request.order.OrderRQ
import be.weltedex.data.model.response.CategoryResponse
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.RestaurantRP
import be.weltedex.data.model.response.User
import be.weltedex.data.model.response.auth.ChangePasswordRP
import be.weltedex.data.model.response.auth.TokenResponse
import be.weltedex.data.model.response.cart.CartTimeSlotRP
import be.weltedex.data.model.response.cart.HolidayTime
import be.weltedex.data.model.response.group.GroupRestaurantResponse
import be.weltedex.data.model.response.history.History
import be.weltedex.data.model.response.loyalty.Loyalty
import be.weltedex.data.model.response.notification.NotificationResponse
import be.weltedex.data.model.response.notification.RegisterNotify
import be.weltedex.data.model.response.option.OptionResponse
import be.weltedex.data.model.response.payment.PaymentLinks
import be.weltedex.data.model.response.payment.PaymentMethod
import be.weltedex.data.model.response.product.CouponResult
import be.weltedex.data.model.response.product.Group
import be.weltedex.data.model.response.product.Product
import be.weltedex.data.model.response.product.ProductCategory
import be.weltedex.data.model.response.workspace.WorkSpaceOpeningHour
import be.weltedex.data.model.response.workspace.WorkSpaceTemplateSetting
import be.weltedex.data.model.response.workspace.WorkspaceDelivery
import be.weltedex.data.model.response.workspace.WorkspacePreferenceSettings
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The backend's REST API, relative to BuildConfig.apiBaseUrl(). Every answer is the JSON envelope
 * ApiResponseBound (data, message, success); only the geocoder answers Google's own shape.
 * Product id lists go as repeated ids query parameters, and availability answers are maps from the
 * product id as text to a flag.
 */
interface ApiService {

    // Account

    @FormUrlEncoded
    @POST("auth/login")
    suspend fun userLoginAsync(
        @Field("email") email: String?,
        @Field("password") password: String
    ): ApiResponseBound<User>

    /**
     * Sends only the e-mail as a form field, and the answer's data is text.
     */
    @FormUrlEncoded
    @POST("auth/forgot-password")
    suspend fun userForgotPassword(@Field("email") email: String): ApiResponseBound<String>

    /**
     * All four fields are nullable, and any null one is left out of the form body rather than sent
     * empty.
     */
    @FormUrlEncoded
    @POST("auth/reset-password")
    suspend fun resetPassword(
        @Field("email") email: String?,
        @Field("password") password: String?,
        @Field("password_confirmation") passwordConfirmation: String?,
        @Field("token") token: String?
    ): ApiResponseBound<ChangePasswordRP>

    /**
     * Exchanges a token for the same User answer that userLoginAsync gives for e-mail and
     * password.
     */
    @FormUrlEncoded
    @POST("auth/login/token")
    suspend fun validateLoginWithToken(@Field("token") token: String?): ApiResponseBound<User>

    /**
     * The caller supplies the full Authorization header value; with null no header is sent, and
     * the answer's data is a TokenResponse.
     */
    @POST("auth/refresh")
    suspend fun refreshToken(@Header("Authorization") token: String?): ApiResponseBound<TokenResponse>

    /**
     * Sends the verification token as a form field and answers a User.
     */
    @FormUrlEncoded
    @POST("auth/register/verify")
    suspend fun validateRegister(@Field("token") token: String?): ApiResponseBound<User>

    /**
     * Every field except birthday is non-null, so all of them go in the form; gender goes as its
     * Int text, and lat 50.85 goes as "50.85".
     */
    @FormUrlEncoded
    @POST("auth/register")
    suspend fun register(
        @Field("first_name") firstName: String,
        @Field("last_name") lastName: String,
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("password_confirmation") passwordConfirmation: String,
        @Field("birthday") birthday: String?,
        @Field("gender") gender: Int,
        @Field("address") address: String,
        @Field("lat") lat: Double,
        @Field("lng") lng: Double,
        @Field("phone") phone: String
    ): ApiResponseBound<User>

    /**
     * GET on profile reads the User, while updateUserProfile uses PUT on the same path.
     */
    @GET("profile")
    suspend fun userProfile(): ApiResponseBound<User>

    /**
     * The whole User goes as the JSON body through the configured converter, and the answer is the
     * User as the server returns it.
     */
    @PUT("profile")
    suspend fun updateUserProfile(@Body body: User?): ApiResponseBound<User>

    @Multipart
    @POST("profile/avatar")
    suspend fun uploadAvatar(@Part file: MultipartBody.Part?): ApiResponseBound<User>

    /**
     * DELETE on the same path as uploadAvatar, and it answers the User after the removal.
     */
    @DELETE("profile/avatar")
    suspend fun deleteAvatar(): ApiResponseBound<User>

    // Restaurants (workspaces)

    @GET("categories")
    suspend fun getAllCategories(
        @Query("limit") limit: Int = 500,
        @Query("page") page: Int = 1
    ): ApiResponseBound<Paging<CategoryResponse>>

    /**
     * Search filters go in the JSON body and paging and category in the query; the answer is a
     * plain list rather than a Paging page.
     */
    @POST("workspaces/search")
    suspend fun findRestaurantWithProducts(
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("category_id") categoryId: Int? = null,
        @Body body: HomeTabSearchRequest
    ): ApiResponseBound<List<CategoryResponse>>

    /**
     * Only lat, lng and radius lack defaults, so a call with those three alone sends lat, lng,
     * page=1, limit=10 and radius.
     */
    @GET("workspaces")
    suspend fun getRestaurantDistance(
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 10,
        @Query("radius") distance: Long,
        @Query("category_id") categoryId: Int? = null,
        @Query("open_type") openType: Int? = null,
        @Query("order_by") orderBy: String? = null,
        @Query("keyword") keyWord: String? = null,
        @Query("filter") filter: Int? = null
    ): ApiResponseBound<RestaurantRP>

    /**
     * page has a default but limit does not, so a call that skips page must name the arguments
     * that follow it.
     */
    @GET("workspaces/liked")
    suspend fun getRestaurantLiked(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int,
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?,
        @Query("radius") radius: Long
    ): ApiResponseBound<RestaurantRP>

    /**
     * Takes the same parameters as getRestaurantLiked and answers the same RestaurantRP shape, on
     * the ordered path.
     */
    @GET("workspaces/ordered")
    suspend fun getRestaurantOrdered(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int,
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?,
        @Query("radius") radius: Long
    ): ApiResponseBound<RestaurantRP>

    /**
     * workspaceId fills the path segment, so getRestaurantDetail(12) requests workspaces/12.
     */
    @GET("workspaces/{workspaceId}")
    suspend fun getRestaurantDetail(@Path("workspaceId") workspaceId: Long?): ApiResponseBound<Restaurant>

    /**
     * Answers the list from which isTakeAwayOpening and isDeliveryOpening pick the first entry of
     * a given type.
     */
    @GET("workspaces/{workspaceId}/opening-hours")
    suspend fun getOpeningHour(@Path("workspaceId") workspaceId: Long?): ApiResponseBound<List<WorkSpaceOpeningHour>>

    /**
     * Answers the delivery conditions for the given point as a list.
     */
    @GET("workspaces/{workspaceId}/delivery-conditions")
    suspend fun workspaceValidateDelivery(
        @Path("workspaceId") workspaceId: Long?,
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?
    ): ApiResponseBound<List<WorkspaceDelivery>>

    /**
     * Same query as workspaceValidateDelivery, but the min path answers one WorkspaceDelivery
     * instead of a list.
     */
    @GET("workspaces/{workspaceId}/delivery-conditions/min")
    suspend fun workspaceMinValidateDelivery(
        @Path("workspaceId") workspaceId: Long?,
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?
    ): ApiResponseBound<WorkspaceDelivery>

    /**
     * There is no paging, so the whole HolidayTime list comes in one answer.
     */
    @GET("workspaces/{workspaceId}/holiday-exceptions")
    suspend fun getHolidayExceptions(@Path("workspaceId") workspaceId: Long?): ApiResponseBound<List<HolidayTime>>

    /**
     * date goes as text in whatever format the caller builds, and type is the same query parameter
     * that getDayWithTimeSlot fills from orderMode.
     */
    @GET("workspaces/{workspaceId}/timeslots")
    suspend fun timeSlotOfDate(
        @Path("workspaceId") workspaceId: Long?,
        @Query("date") date: String?,
        @Query("type") type: Int
    ): ApiResponseBound<CartTimeSlotRP>

    /**
     * Answers a map keyed by day text with a Boolean per day, and the Kotlin name orderMode is
     * sent as type.
     */
    @GET("workspaces/{workspaceId}/timeslot-days")
    suspend fun getDayWithTimeSlot(
        @Path("workspaceId") workspaceId: Long?,
        @Query("type") orderMode: Int
    ): ApiResponseBound<Map<String, Boolean>>

    /**
     * Answers the settings from which getMinTimeOrderByOrderType reads the take-out and delivery
     * minimum times.
     */
    @GET("workspaces/{workspaceId}/settings/preference")
    suspend fun getPreferenceSettings(@Path("workspaceId") workspaceId: Long?): ApiResponseBound<WorkspacePreferenceSettings>

    /**
     * Reads template settings by workspace id, while getTemplateRestaurantSetting reads the same
     * type by template token.
     */
    @GET("workspaces/{workspaceId}/settings/template")
    suspend fun getRestaurantSettings(@Path("workspaceId") workspaceId: Long?): ApiResponseBound<WorkSpaceTemplateSetting>

    /**
     * A null groupId drops group_id, so the request then carries only the workspace id.
     */
    @GET("workspaces/{workspaceId}/payment-methods")
    suspend fun getPaymentMethods(
        @Path("workspaceId") workspaceId: Long?,
        @Query("group_id") groupId: Long?
    ): ApiResponseBound<List<PaymentMethod>>

    /**
     * The Kotlin name restaurantId fills {workspaceId}, and the ContactRQ goes as JSON; the
     * answer's data has the same ContactRQ type.
     */
    @POST("workspaces/{workspaceId}/contacts")
    suspend fun createContact(
        @Path("workspaceId") restaurantId: Long?,
        @Body body: ContactRQ
    ): ApiResponseBound<ContactRQ>

    /**
     * Paging and keyword are all nullable with no defaults, and each null one is left out of the
     * query.
     */
    @GET("workspaces/{workspaceId}/coupons")
    suspend fun getCoupons(
        @Path("workspaceId") restaurantId: Long?,
        @Query("limit") limit: Int?,
        @Query("page") page: Int?,
        @Query("keyword") keyWord: String?
    ): ApiResponseBound<Paging<CouponResult>>

    /**
     * Posts a JobsRequest as JSON for the workspace, and the answer's data is the same type.
     */
    @POST("workspaces/{workspaceId}/jobs")
    suspend fun submitTemplateJobs(
        @Path("workspaceId") workspaceId: Long?,
        @Body requestBody: JobsRequest
    ): ApiResponseBound<JobsRequest>

    /**
     * The pages hold ProductCategory items, each carrying its own products, rather than a flat
     * product list.
     */
    @GET("workspaces/{workspaceId}/products")
    suspend fun getProducts(
        @Path("workspaceId") workspaceId: Long?,
        @Query("keyword") keyword: String?,
        @Query("limit") limit: Int?,
        @Query("page") page: Int?
    ): ApiResponseBound<Paging<ProductCategory>>

    /**
     * The order here is requestType, keyword, page, limit, unlike getProducts' keyword, limit,
     * page, so positional calls must follow each signature.
     */
    @GET("workspaces/{workspaceId}/groups")
    suspend fun getGroups(
        @Path("workspaceId") workspaceId: Long?,
        @Query("request_type") requestType: String?,
        @Query("keyword") keyword: String?,
        @Query("page") page: Int?,
        @Query("limit") limit: Int?
    ): ApiResponseBound<Paging<Group>>

    /**
     * Reads workspaces/{id}/loyalty, while getLoyaltyDetail reads workspaces/{id}/my-loyalty; both
     * answer a Loyalty.
     */
    @GET("workspaces/{workspaceId}/loyalty")
    suspend fun getTemplateLoyalty(@Path("workspaceId") id: Long?): ApiResponseBound<Loyalty>

    // Templates: the restaurant or group an app is built for, named by its token

    @GET("templates/{token}")
    suspend fun getTemplateRestaurantDetail(@Path("token") token: String): ApiResponseBound<Restaurant>

    /**
     * token is a non-null String here, so this call cannot hit the null path case.
     */
    @GET("templates/{token}/settings")
    suspend fun getTemplateRestaurantSetting(@Path("token") token: String): ApiResponseBound<WorkSpaceTemplateSetting>

    /**
     * Answers the group together with its restaurants list in one GroupRestaurantResponse.
     */
    @GET("group-templates/{token}")
    suspend fun getRestaurantByGroup(@Path("token") token: String?): ApiResponseBound<GroupRestaurantResponse>

    /**
     * Fetches the same GroupRestaurantResponse by numeric id under group-templates/by-id instead
     * of by token.
     */
    @GET("group-templates/by-id/{id}")
    suspend fun getRestaurantsByGroupId(@Path("id") id: Long?): ApiResponseBound<GroupRestaurantResponse>

    // Products

    @GET("product-categories/{categoryId}")
    suspend fun getCategoryDetail(@Path("categoryId") categoryId: Long?): ApiResponseBound<ProductCategory>

    /**
     * productId is a non-null Long, so this path is always filled.
     */
    @GET("products/{productId}")
    suspend fun getProductDetail(@Path("productId") productId: Long): ApiResponseBound<Product>

    /**
     * limit and page are optional, yet the answer is a plain list of OptionResponse, not a Paging
     * page.
     */
    @GET("products/{productId}/options")
    suspend fun getProductsOptions(
        @Path("productId") productId: Long,
        @Query("limit") limit: Int?,
        @Query("page") page: Int?
    ): ApiResponseBound<List<OptionResponse>>

    /**
     * Sends no page or limit, yet the answer is a Paging of Product.
     */
    @GET("products/{productId}/suggestions")
    suspend fun getProductSuggestions(@Path("productId") productId: Long): ApiResponseBound<Paging<Product>>

    /**
     * likeProduct and unlikeProduct share one path and differ only by POST and DELETE;
     * toggleLikeProduct uses its own toggle-like path.
     */
    @POST("products/{productId}/like")
    suspend fun likeProduct(@Path("productId") productId: Long?): ApiResponseBound<Product>

    @DELETE("products/{productId}/like")
    suspend fun unlikeProduct(@Path("productId") productId: Long?): ApiResponseBound<Product>

    @POST("products/{productId}/toggle-like")
    suspend fun toggleLikeProduct(@Path("productId") productId: Long?): ApiResponseBound<Product>

    /**
     * Checks one product and answers a single Boolean, while validateProductsTimeSlot checks many
     * ids at once and answers a map.
     */
    @GET("products/{productId}/validate-timeslot")
    suspend fun validateTimeSlot(@Path("productId") productId: Long?): ApiResponseBound<Boolean>

    /**
     * For ids [3, 7] the query is ids=3&ids=7, and the map comes back keyed "3" and "7"; an empty
     * array sends no ids.
     */
    @GET("products/availability")
    suspend fun checkProductAvailable(@Query("ids") productIds: LongArray?): ApiResponseBound<Map<String, Boolean>>

    /**
     * Same ids query and map answer as checkProductAvailable, on the delivery path.
     */
    @GET("products/delivery")
    suspend fun validateDelivery(@Query("ids") productIds: LongArray?): ApiResponseBound<Map<String, Boolean>>

    /**
     * date and time go as separate query texts, each dropped when null, beside the repeated ids.
     */
    @GET("products/validate-timeslot")
    suspend fun validateProductsTimeSlot(
        @Query("date") date: String?,
        @Query("time") time: String?,
        @Query("ids") productIds: LongArray?
    ): ApiResponseBound<Map<String, Boolean>>

    // Coupons and loyalty

    @GET("coupons/{couponId}")
    suspend fun getCouponDetail(@Path("couponId") couponId: Long?): ApiResponseBound<CouponResult>

    /**
     * Looks a coupon up by its code rather than its id and answers the same CouponResult type as
     * getCouponDetail.
     */
    @GET("coupons/validate")
    suspend fun validateCoupon(@Query("code") code: String?): ApiResponseBound<CouponResult>

    /**
     * Sends the coupon code with the product ids and answers a flag per product id text.
     */
    @GET("coupons/validate-products")
    suspend fun validateProductCoupon(
        @Query("code") couponCode: String?,
        @Query("ids") productIds: LongArray?
    ): ApiResponseBound<Map<String, Boolean>>

    /**
     * page and limit are non-null Ints here, so both are always sent.
     */
    @GET("loyalties")
    suspend fun getLoyalties(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ApiResponseBound<Paging<Loyalty>>

    /**
     * The workspace goes in the path here, while loyaltyRedeem and getMyRedeem send it as
     * workspace_id in the query.
     */
    @GET("workspaces/{workspaceId}/my-loyalty")
    suspend fun getLoyaltyDetail(@Path("workspaceId") id: Long?): ApiResponseBound<Loyalty>

    /**
     * A POST without a body: loyaltyId fills the path and workspaceId the query.
     */
    @POST("loyalties/{loyaltyId}/redeem")
    suspend fun loyaltyRedeem(
        @Path("loyaltyId") loyaltyId: Long?,
        @Query("workspace_id") workspaceId: Long?
    ): ApiResponseBound<Loyalty>

    /**
     * All three filters default to null and each null one is dropped, so a call without arguments
     * sends loyalties/last-reward with no query.
     */
    @GET("loyalties/last-reward")
    suspend fun getLastRewardPhysical(
        @Query("loyalty_id") loyaltyId: Long? = null,
        @Query("redeem_id") redeemId: Long? = null,
        @Query("workspace_id") workspaceId: Long? = null
    ): ApiResponseBound<Loyalty>

    /**
     * A null workspaceId sends the request without workspace_id.
     */
    @GET("loyalties/my-redeem")
    suspend fun getMyRedeem(@Query("workspace_id") workspaceId: Long?): ApiResponseBound<Loyalty>

    /**
     * The workspace and reward ids default to null but ids has no default, so productIds must be
     * passed, by name if the others are skipped.
     */
    @GET("rewards/validate-products")
    suspend fun validateRewardProducts(
        @Query("workspace_id") workspaceId: Long? = null,
        @Query("reward_id") rewardId: Long? = null,
        @Query("ids") productIds: LongArray?
    ): ApiResponseBound<Map<String, Boolean>>

    // Groups

    @GET("groups/{groupId}")
    suspend fun getGroupDetail(@Path("groupId") groupId: Long?): ApiResponseBound<Group>

    // Orders and payment

    @GET("orders")
    suspend fun getHistories(
        @Query("workspace_id") workspaceId: Long?,
        @Query("page") page: Int?,
        @Query("limit") limit: Int?
    ): ApiResponseBound<Paging<History>>

    /**
     * Answers one History, the same type that createOrder and updateOrderPayment return.
     */
    @GET("orders/{orderId}")
    suspend fun getOrderDetail(@Path("orderId") orderId: Long?): ApiResponseBound<History>

    /**
     * The OrderRQ goes as JSON, and the created order comes back as a History.
     */
    @POST("orders")
    suspend fun createOrder(@Body body: OrderRQ?): ApiResponseBound<History>

    /**
     * A POST without a body, and the answer's data is a Boolean.
     */
    @POST("orders/{orderId}/cancel")
    suspend fun cancelOrder(@Path("orderId") orderId: Long?): ApiResponseBound<Boolean>

    /**
     * Sends the OrderPaymentMethodRQ as the JSON body of a PUT and answers the order as a History.
     */
    @PUT("orders/{orderId}/payment")
    suspend fun updateOrderPayment(
        @Path("orderId") orderId: Long?,
        @Body body: OrderPaymentMethodRQ
    ): ApiResponseBound<History>

    /**
     * totalPrice is sent as form text, so the caller picks its number format, e.g. "12.50"; the
     * answer holds the payment links.
     */
    @FormUrlEncoded
    @POST("orders/{orderId}/mollie")
    suspend fun getMollieUrls(
        @Path("orderId") orderId: Long?,
        @Field("total_price") totalPrice: String
    ): ApiResponseBound<PaymentLinks>

    // Notifications

    @GET("notifications")
    suspend fun getNotifications(
        @Query("workspace_id") workspaceId: Long?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ApiResponseBound<Paging<NotificationResponse>>

    /** Without an id, every notification is marked read. */
    @POST("notifications/read")
    suspend fun readNotify(@Query("id") idNotify: Long?): ApiResponseBound<String>

    /**
     * Registers a device with its FCM token, and type goes as a plain Int form field.
     */
    @FormUrlEncoded
    @POST("devices")
    suspend fun registerNotify(
        @Field("device_id") deviceID: String?,
        @Field("fcm_token") fcmToken: String?,
        @Field("type") type: Int
    ): ApiResponseBound<RegisterNotify>

    /**
     * enableNotify and disableNotify send the same device_id and type fields and differ only in
     * their path.
     */
    @FormUrlEncoded
    @POST("devices/enable")
    suspend fun enableNotify(
        @Field("device_id") deviceID: String?,
        @Field("type") type: Int
    ): ApiResponseBound<String>

    /**
     * Counterpart of enableNotify, posting the same fields to devices/disable.
     */
    @FormUrlEncoded
    @POST("devices/disable")
    suspend fun disableNotify(
        @Field("device_id") deviceID: String?,
        @Field("type") type: Int
    ): ApiResponseBound<String>

    // Reverse geocoding, answered in Google's Geocoding API shape at BuildConfig.geocodingBaseUrl()

    @GET
    suspend fun getGeoCoding(
        @Url url: String = BuildConfig.geocodingBaseUrl() + "json",
        @Query("latlng") latlng: String,
        @Query("key") key: String
    ): GeocodeResponse
}
