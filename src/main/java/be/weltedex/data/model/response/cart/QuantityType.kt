package be.weltedex.data.model.response.cart

/**
 * A change of a cart item's quantity: 0 one more, 1 one less.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class QuantityType
