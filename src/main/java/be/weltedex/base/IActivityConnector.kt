package be.weltedex.base

/**
 * Implemented by the hosting activity; fragments pick it up in onAttach.
 */
interface IActivityConnector {
    fun visibleBottomBar(visible: Boolean)
    fun updateTabBottomNavigation(positionTab: Int)
    fun registerCartChange()
    fun isLikeProduct(): Boolean
    fun resetLikeProduct()
}
