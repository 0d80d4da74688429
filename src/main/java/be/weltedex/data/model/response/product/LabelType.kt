package be.weltedex.data.model.response.product

/**
 * 1 veggie, 2 vegan, 3 spicy, 4 new, 5 promo.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class LabelType
