package be.weltedex.data.model.response.history

/**
 * The kind of row in an order summary (OrderDisplay).
 */
enum class ConfirmOrderType {
    TITLE,
    DESCRIPTION,
    CART,
    DIVIDER,
    SUB_TOTAL,
    COUPON,
    DELIVERY,
    TOTAL,
    DATE_TIME,
    KEY_VALUE
}
