package be.weltedex.feature.home.manager

import java.io.Serializable

/**
 * A sealed class representing the actions that can be performed on the Home Fragment.
 */
sealed class HomeFragmentActions:Serializable {
    /**
     * Inherits Serializable from the sealed parent, so every field added here must also be
     * serializable.
     */
    data class SwitchTab(val tabIndex: Int) : HomeFragmentActions()

}
