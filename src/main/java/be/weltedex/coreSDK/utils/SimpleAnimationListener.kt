package be.weltedex.coreSDK.utils

import android.view.animation.Animation

/**
 * An AnimationListener whose callbacks do nothing, to override only the ones needed.
 */
open class SimpleAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}
}
