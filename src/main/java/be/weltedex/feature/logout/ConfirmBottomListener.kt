package be.weltedex.feature.logout

/**
 * The answer of a ConfirmBottomFragment; the sheet is already dismissed when either is called.
 */
interface ConfirmBottomListener {
    fun accept()
    fun cancel()
}
