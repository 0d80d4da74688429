/*
 * Immutable cart page state: page index starts at 0, smoothView true, three page flags false.
 */
package be.weltedex.feature.home.tabCart.manager

data class HomeTabCartPageState(
    val pageIndex: Int = 0,
    val smoothView: Boolean = true,
    val pageOneEnable: Boolean = false,
    val pageTwoEnable: Boolean = false,
    val pageThreeEnable: Boolean = false
)
