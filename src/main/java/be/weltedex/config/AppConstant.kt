/*
 * Groups app-wide fixed values in nested objects: defaults for location and paging, timing values,
 * string keys for passing and storing data, error codes, language codes and settings links.
 * Readers and writers match on the string values, not the constant names. Changing a value breaks
 * any data saved under the old string.
 */
package be.weltedex.config

object AppConstant {
    const val ADDRESS_DEFAULT = "Limburgplein 1, 3500 Hasselt"
    const val LATITUDE_DEFAULT = 50.927982
    const val LONGITUDE_DEFAULT = 5.338541
    /**
     * This equals the non-group distance in PickUpOptionsType.distance, but the two are not
     * linked, so changing one does not change the other.
     */
    const val RADIUS: Long = 40000
    const val LIMIT = 20
    const val OFFSET = 0
    const val DURATION_TOAST = 3000L
    /**
     * 5 * 60 * 1000 gives 300000, five minutes counted in milliseconds. This one is an Int, while
     * the next constant is a Long because of its L suffix.
     */
    const val TIME_TO_ORDER_CART = 5 * 60 * 1000
    /**
     * 30 * 60 * 1000L gives 1800000, which is thirty minutes in milliseconds.
     */
    const val TIME_TO_REMINDER_ORDER = 30 * 60 * 1000L

    /**
     * Key strings for Bundle entries. Each value must stay unique among the keys used in the same
     * Bundle, or entries overwrite each other.
     */
    object BundleKey {
        const val ID = "id"
        const val DATA = "data"
        const val DATE = "date"
        const val HAS_BACK = "has_back"
        const val ACTION = "action"
        const val TOKEN = "token"
        const val LONGITUDE = "longitude"
        const val LATITUDE = "latitude"
        const val SEARCH_FROM = "searchFrom"
        const val LOGIN_FROM = "loginFrom"
        const val HAS_DELETE_AVATAR = "has_delete_avatar"
        const val NOTIFICATION = "notification"
        const val PLACE_ADDRESS = "place_address"
        const val TITLE = "title"
        const val DESCRIPTION = "description"
        const val MESSAGE = "message"
        const val EMAIL = "email"
        const val NAVIGATION = "navigation"
        const val ACTION_TYPE = "action.type"
    }

    object ResultKey {
        const val SEARCH_LOCATION_KEY = "search_location_key"
        const val RESTAURANT_DETAIL = "restaurant_detail"
        const val PRODUCT_KEY = "product_key"
        const val ORDER_KEY = "orderKey"
        const val SHOP_CART = "shopCart"
        const val UPLOAD_PROFILE_AVATAR = "upload_profile_avatar"
    }

    object Product {
        const val PRODUCT_ID = "product.id"
        /**
         * This is a Long marker for "no product", so compare it with Long ids. The cart marker
         * below is an Int.
         */
        const val NO_ID = -1L
    }

    object Cart {
        const val NO_CART_ITEM = -1
        const val RESTAURANT_DETAIL = "cart.restaurant_detail"
        const val ORDER_TYPE = "cart.order_type"
        const val DELIVERY_ADDRESS = "cart.delivery_address"
        const val DELIVERY_ADDRESS_TYPE = "cart.delivery_address.type"
        const val DEFAULT_QUANTITY = 1
        const val GROUP_ORDER = "cart.group_order"

        // error code
        const val CODE_INVALID_TIME_SLOT = 1
    }

    object User {
        const val MIN_YEAR_TO_REGISTER = 13
        const val MIN_DAY_TO_REGISTER = 1
    }

    object Notifications {
        const val DEFAULT_LOAD_NOTIFICATION = 200
    }

    object Template {
        const val APP_MODE = "template.theme.mode"
        const val APP_CURRENT_TYPE = "template.type"
        const val APP_CURRENT_TOKEN = "template.token"
        const val APP_PRIMARY_COLOR = "template.color.primary"

        /**
         * A six-digit hex color string of the "#RRGGBB" form.
         */
        const val DEFAULT_PRIMARY = "#ECB85A"
    }

    object Language {
        /**
         * Two-letter ISO 639-1 language codes.
         */
        const val Nl = "nl"
        const val Fr = "fr"
        const val En = "en"
    }

    object Settings {
        const val APP_MORE_INFO = "https://www.ordering.example/"
        const val APP_PRIVACY_POLICY = "https://ordering.example/pdf/Privacy-policy-FINAL.pdf"
        const val APP_TERMS_AND_CONDITIONS =
            "https://ordering.example/pdf/Algemene-voorwaarden-eindgebruiker%20FINAL.pdf"

        const val APP_LIMIT_GEOCODE = 10
    }

    /**
     * Distinct integers from 1 to 9. A code from the server is compared with these values, so each
     * one must stay unique.
     */
    object ServerErrorCode {
        const val ERROR_COUPON_CODE_INVALID = 1
        const val ERROR_COUPON_EXPIRED = 2
        const val ERROR_COUPON_MAX_TIME_ALL = 3
        const val ERROR_COUPON_MAX_TIME_SINGLE = 4
        const val ERROR_REWARD_REWARD_EXPIRED = 5
        const val ERROR_LOYALTY_ALREADY_REDEEM = 6
        const val ERROR_ORDER_INVALID_TIMESLOT = 7
        const val ERROR_ORDER_OVERDUE_CUTOFF_TIME = 8
        const val ERROR_INVALID_TIME_SLOT = 9
    }

    object Analytics {
        const val ORDER_ERROR = "order_error"
        const val CONTENT_ERROR = "content_error"
        const val REQUEST_BODY = "request_body"
        const val REQUEST_ERROR = "request_error"
        const val REQUEST_MESSAGE ="request_message"
        const val ORDER_PARAMS ="order_params"
        const val RESTAURANT_ID = "restaurant_id"
    }
}
