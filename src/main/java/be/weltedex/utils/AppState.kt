package be.weltedex.utils

/**
 * App-wide events that MainActivityViewModel reacts to (AppEvent.registerStateChanged).
 */
enum class AppState {
    LOG_IN, LOG_OUT, SHOW_BUY_DIALOG, CART_HAS_ORDER, GOTO_HOME_FROM_LOGIN, GOTO_CONFIRM_ERROR
}
