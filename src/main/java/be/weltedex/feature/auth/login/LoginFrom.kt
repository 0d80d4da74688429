/*
 * A runtime-retained annotation with integer codes, where NONE is -1 and the other two codes count
 * up from 0.
 */
package be.weltedex.feature.auth.login

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class LoginFrom {
    companion object {
        const val NONE = -1
        const val SHOP_DELIVERY = 0
        const val RESTAURANT_DETAIL = 1
    }
}
