/*
 * Cancels the current order through the activity's view model and reacts to the boolean result the
 * view model passes back.
 */
package be.weltedex.ui

class MainActivityCancelOrderAction(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        // A true result closes the cancel dialog if the activity still holds one, and false shows
        // the confirm-cancel prompt instead.
        activity.viewModel.cancelOrder {
            when (it) {
                true -> {
                    activity._cancelOrderDialog?.dismiss()
                }
                false -> {
                    activity.showConfirmCancelOrder()
                }
            }
        }
    }
}
