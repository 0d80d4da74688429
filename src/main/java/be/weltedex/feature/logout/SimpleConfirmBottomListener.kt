package be.weltedex.feature.logout

/**
 * A ConfirmBottomListener whose answers do nothing, so a caller overrides only the one it needs.
 */
abstract class SimpleConfirmBottomListener : ConfirmBottomListener {
    override fun accept() {}

    override fun cancel() {}
}
