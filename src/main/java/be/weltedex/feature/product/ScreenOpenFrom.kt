package be.weltedex.feature.product

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Where the product list was opened from. The value is also the bottom-bar tab that
 * openLastRestaurantDetail goes back to.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ScreenOpenFrom {
    companion object {
        const val HOME = 0
        const val SEARCH = 1
    }
}
