package be.weltedex.utils.firebase

import be.weltedex.coreSDK.extensions.await

import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loginFCM() {
    withContext(Dispatchers.Default) {
        FirebaseMessaging.getInstance().run {
            isAutoInitEnabled = true
            // Login completes only once a token is issued.
            token.await()
        }
    }
}

suspend fun logoutFCM() {
    withContext(Dispatchers.Default) {
        FirebaseMessaging.getInstance().run {
            // Disabled first so no new token is generated automatically.
            isAutoInitEnabled = false
            deleteToken().await()
        }
    }
}
