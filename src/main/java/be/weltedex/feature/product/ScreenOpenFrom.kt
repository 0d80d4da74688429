package be.weltedex.feature.product

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Marks an Int that tells the home tab a restaurant screen was opened from (0 home, 1 search);
 * MainActivity.openLastRestaurantDetail also selects that tab.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ScreenOpenFrom
