/*
 * Holds one immutable snapshot of the restaurant product screen: name, photo, opening hours,
 * coupons, several product category lists, location, flags and an optional holiday message. Every
 * field has a default, so RestaurantState() is an empty, not-loading state, and a change is made
 * by copying it with new values.
 */
package be.weltedex.feature.product

import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.product.CouponResult
import be.weltedex.data.model.response.product.ProductCategory
import be.weltedex.data.model.response.workspace.WorkSpaceOpeningHour

/**
 * The lists and texts are nullable and default to null, so a field that was never set can be told
 * apart from an empty list.
 */
data class RestaurantState(
        val loading: Boolean = false,
        val restaurantName: String? = null,
        val openingHours: List<WorkSpaceOpeningHour>? = null,
        val photo: String? = null,
        val coupons: List<CouponResult>? = null,
        val categories: List<ProductCategory>? = null,
        val originalProducts: List<ProductCategory>? = null,
        val products: List<ProductCategory>? = null,
        val productsFilter: List<ProductCategory>? = null,
        val latitude: Double? = null,
        val longitude: Double? = null,
        val categoryPosition: Int = 0,
        val isLogin: Boolean = false,
        val isFilterLiked: Boolean = false,
        val isSearch: Boolean = false,
        val restaurant: Restaurant? = null,
        val holidayMessage: String? = null
)
