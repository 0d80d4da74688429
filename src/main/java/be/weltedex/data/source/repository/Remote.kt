/*
 * Gathers all remote calls into one interface. It inherits the order, payment, group, restaurant,
 * product, notification, template and Google Places declarations, and it adds login, profile,
 * history, category, coupon, loyalty and delivery or time-slot validation calls. Each call returns
 * a Flow of Resource, so a caller collects it to get the result. Several validation calls return a
 * Pair, for example a coupon together with a product map, so one collection gives both results.
 */
package be.weltedex.data.source.repository

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.Paging
import be.weltedex.data.model.request.ContactRQ
import be.weltedex.data.model.request.HomeTabSearchRequest
import be.weltedex.data.model.response.CategoryResponse
import be.weltedex.data.model.response.TabHomeGroup
import be.weltedex.data.model.response.User
import be.weltedex.data.model.response.auth.ChangePasswordRP
import be.weltedex.data.model.response.auth.TokenResponse
import be.weltedex.data.model.response.history.History
import be.weltedex.data.model.response.loyalty.Loyalty
import be.weltedex.data.model.response.product.CouponResult
import be.weltedex.data.model.response.product.Product
import be.weltedex.data.model.response.product.ProductCategory
import be.weltedex.data.model.response.workspace.WorkspaceDelivery

import com.google.android.libraries.places.api.model.Place

import kotlinx.coroutines.flow.Flow

import okhttp3.MultipartBody

/**
 * Any implementation must supply the members of all eight inherited interfaces as well as those
 * declared below.
 */
interface Remote : OrderRemote,
    PaymentRemote,
    GroupRemote,
    RestaurantRemote,
    ProductRemote,
    NotificationRemote,
    TemplateRemote,
    GooglePlaceApis {
    /**
     * email may be null but password may not, and the User inside the result may be null.
     */
    fun userLoginAsync(email: String?, password: String): Flow<Resource<User?>>

    fun userForgotPasswordAsync(email: String): Flow<Resource<String?>>

    /**
     * page defaults to 1 and limit to 20, so a call without them asks for the first page with
     * limit 20.
     */
    fun getHistories(
        workspaceId: Long?,
        page: Int? = 1,
        limit: Int? = 20
    ): Flow<Resource<Paging<History>?>>

    /**
     * Latitude and longitude may be null, but radius is required.
     */
    fun getRestaurant(
        latitude: Double?,
        longitude: Double?,
        radius: Long
    ): Flow<Resource<List<TabHomeGroup>?>>

    /**
     * Paging defaults to page 1 with limit 500 and cannot be null, unlike in getProducts.
     */
    fun getCategoriesWithRestaurant(
        request: HomeTabSearchRequest,
        limit: Int = 500,
        page: Int = 1
    ): Flow<Resource<List<CategoryResponse>?>>

    fun resetPassword(
        email: String?,
        password: String?,
        confirmPassword: String?,
        token: String?
    ): Flow<Resource<ChangePasswordRP>>

    fun refreshToken(token: String?): Flow<Resource<TokenResponse?>>

    fun userProfile(): Flow<Resource<User?>>

    fun updateUserProfile(body: User?): Flow<Resource<User>>

    /**
     * Entries of the returned page are nullable ProductCategory values, so callers must skip
     * nulls.
     */
    fun getProducts(
        workspaceId: Long?,
        keyword: String? = null,
        limit: Int? = 500,
        page: Int? = 1
    ): Flow<Resource<Paging<ProductCategory?>>>

    fun getAllCategory(limit: Int = 500, page: Int = 1): Flow<Resource<Paging<CategoryResponse?>>>

    /**
     * All fields except birthday are required, including the coordinates and the gender code.
     */
    fun register(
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
        phone: String,
    ): Flow<Resource<User?>>

    fun getCategoryDetail(
        categoryId: Long?
    ): Flow<Resource<ProductCategory?>>

    fun createContact(restaurantId: Long?, body: ContactRQ): Flow<Resource<ContactRQ?>>

    fun getCouponDetail(id: Long?): Flow<Resource<CouponResult?>>

    fun getLoyalties(page: Int, limit: Int = 20): Flow<Resource<Paging<Loyalty>?>>

    fun loyaltyRedeem(workspaceId: Long?, loyaltyId: Long?): Flow<Resource<Loyalty?>>

    /**
     * isTemplate is required and has no default, so every caller must choose which kind of loyalty
     * detail to load.
     */
    fun getLoyaltyDetail(id: Long?, isTemplate: Boolean): Flow<Resource<Loyalty?>>

    fun validateDelivery(productIds: LongArray?): Flow<Resource<Map<String, Boolean>>>

    /**
     * Returns delivery options and a product map in one Pair, and either half may be null.
     */
    fun validateDeliveryAndProductItem(
        workspaceId: Long?,
        lat: Double?,
        lng: Double?,
        productIds: LongArray?
    ): Flow<Resource<Pair<List<WorkspaceDelivery>?, Map<String, Boolean>?>>>

    /**
     * Returns a single WorkspaceDelivery, while workspaceValidateDelivery below takes the same
     * arguments and returns a list.
     */
    fun workspaceMinValidateDelivery(
        workspaceId: Long?,
        lat: Double?,
        lng: Double?
    ): Flow<Resource<WorkspaceDelivery?>>

    fun workspaceValidateDelivery(
        workspaceId: Long?,
        lat: Double?,
        lng: Double?
    ): Flow<Resource<List<WorkspaceDelivery>?>>

    fun validateCoupon(code: String?): Flow<Resource<CouponResult?>>

    fun validateCouponCodeAndProduct(
        couponCode: String?,
        productIds: LongArray?
    ): Flow<Resource<Pair<CouponResult?, Map<String, Boolean>?>>>

    /**
     * All paging arguments default to null rather than page 1, unlike the other list calls.
     */
    fun getCoupons(id: Long?,
                   limit: Int? = null,
                   page: Int? = null,
                   keyword: String? = null
    ): Flow<Resource<Paging<CouponResult>?>>

    fun validateProductCoupon(
        couponCode: String,
        productIds: LongArray?
    ): Flow<Resource<Map<String, Boolean>>>

    /**
     * Every argument defaults to null, so the call can be made with no arguments at all.
     */
    fun validateProductsTimeSlot(
        date: String? = null,
        time: String? = null,
        productIds: LongArray? = null
    ): Flow<Resource<Map<String, Boolean>>>

    fun getLastRewardPhysical(
        loyaltyId: Long?,
        redeemId: Long?
    ): Flow<Resource<Loyalty?>>

    /**
     * Takes an OkHttp MultipartBody.Part, which may be null.
     */
    fun uploadAvatar(file: MultipartBody.Part?): Flow<Resource<User?>>

    fun getProductSuggestions(productId: Long): Flow<Resource<Paging<Product>>>

    /**
     * Pairs the redeemed Loyalty with a product map, and both may be null.
     */
    fun getMyRedeem(workspaceId: Long?, productIds: LongArray): Flow<Resource<Pair<Loyalty?, Map<String, Boolean>?>>>
    /**
     * Returns a Google Places Place, which may be null, for the given place id.
     */
    fun getCurrentPlaceLocationByPlaceId(placeId: String): Flow<Resource<Place?>>

    fun validateRewardProducts(
        workspaceId: Long?,
        rewardId: Long,
        productIds: LongArray
    ): Flow<Resource<Map<String, Boolean>>>

    fun deleteAvatar(): Flow<Resource<User?>>

    fun validateTimeSlot(productId: Long?): Flow<Resource<Boolean>>
    fun validateAccountWithToken(token: String?): Flow<Resource<User?>>
    fun validateRegister(token: String?): Flow<Resource<User?>>
}
