package be.weltedex.data.model.response

/**
 * An extra a restaurant offers: 1 group orders, 2 loyalty.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ExtraType

/**
 * True when the restaurant has the group-order extra (type 1) and it is active; false for null.
 */
fun Restaurant?.isGroupOpeningEnable(): Boolean =
    this?.extras?.any { it.type == 1 && it.active == true } ?: false
