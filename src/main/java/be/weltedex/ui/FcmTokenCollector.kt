package be.weltedex.ui

import be.weltedex.data.model.response.notification.FcmRegister
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps the last stored FCM token in the view model.
 */
class FcmTokenCollector(private val observer: FcmTokenObserver) : FlowCollector<FcmRegister?> {
    override suspend fun emit(value: FcmRegister?) {
        observer.viewModel.fcmToken = value
    }
}
