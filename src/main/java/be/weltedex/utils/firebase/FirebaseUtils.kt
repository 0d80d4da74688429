package be.weltedex.utils.firebase

import be.weltedex.coreSDK.extensions.await

import com.blankj.utilcode.util.LogUtils
import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loginFCM() {
    withContext(Dispatchers.Default) {
        FirebaseMessaging.getInstance().run {
            isAutoInitEnabled = true
            // Login waits until a token is issued. The push service may be out of reach (offline, no
            // Play services): the login still completes.
            runCatching { token.await() }.onFailure { LogUtils.e("cannot get the push token", it) }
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
