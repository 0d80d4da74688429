package be.weltedex.utils.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.provider.Settings

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import be.weltedex.R
import be.weltedex.data.model.response.notification.FcmRegister
import be.weltedex.data.model.response.notification.NotificationResponse
import be.weltedex.di.AppComponent
import be.weltedex.ui.MainActivity

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import kotlinx.coroutines.runBlocking

/**
 * The app's push service. A new FCM token is stored with this device's id, for the log-in to
 * register (MainActivityViewModel.registerNotify through FcmTokenObserver). A message carries an
 * inbox item as JSON under "notification" (the notifications list's shape); it is shown as a
 * notification whose tap opens MainActivity with that JSON as the "notification" extra, where the
 * item is marked read and shown (MainActivity.handleIntentAction).
 */
class AppMessagingService : FirebaseMessagingService() {
    private val component: AppComponent get() = (application as AppComponent.Holder).component

    // Both run on the service's worker thread, not the main thread.
    override fun onNewToken(token: String) {
        val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        runBlocking { component.repository().saveFcmToken(FcmRegister(token = token, deviceId = deviceId)) }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val json = message.data["notification"] ?: return
        val inbox = component.json().decodeFromString(NotificationResponse.serializer(), json)

        val manager = getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, getString(R.string.text_title_inbox_notify), NotificationManager.IMPORTANCE_HIGH)
        )
        val open = Intent(this, MainActivity::class.java).putExtra("notification", json)
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(inbox.title)
            .setContentText(inbox.description)
            .setAutoCancel(true)
            .setContentIntent(
                PendingIntent.getActivity(this, inbox.id.toInt(), open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
            .build()
        NotificationManagerCompat.from(this).notify(inbox.id.toInt(), notification)
    }

    companion object {
        private const val CHANNEL_ID = "inbox"
    }
}
