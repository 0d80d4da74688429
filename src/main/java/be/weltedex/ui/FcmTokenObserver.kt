/*
 * Collects the repository's FCM token flow into an FcmTokenCollector tied to this observer.
 */
package be.weltedex.ui

class FcmTokenObserver(val viewModel: MainActivityViewModel) {

    suspend operator fun invoke() {
        val fcmToken = viewModel.repository.getFcmToken()
        fcmToken.collect(FcmTokenCollector(this))
    }

}
