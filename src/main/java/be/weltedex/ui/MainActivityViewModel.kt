package be.weltedex.ui

import androidx.lifecycle.viewModelScope

import be.weltedex.coreSDK.extensions.await
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.notification.NotificationResponse
import be.weltedex.data.source.repository.Repository
import be.weltedex.template.utils.isAppGroup

import com.blankj.utilcode.util.SPUtils
import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivityViewModel (private val repository: Repository, private val sharedPreferences: SharePrefManager) : BaseViewModel() {

    //region Function

    fun logOut() {
        viewModelScope.launch {
            // Steps run in order and each await suspends until done, so if one throws, the later
            // steps (database clean, authorization reset) are skipped.
            withContext(Dispatchers.IO) {
                //1 ·» - Disable notification
                disableNotification()

                //2 ·» - Unregister Firebase notify
                val deleteToken = FirebaseMessaging.getInstance().deleteToken()
                // Wait for the delete to finish before asking for a token, so the next fetch
                // returns a new token, not the one tied to the old session.
                deleteToken.await()
                FirebaseMessaging.getInstance().token.await()

                //3 ·» - Clean Db
                repository.cleanWhenLogout()
                // Group apps also drop the template restaurant and go back to the group template
                if(isAppGroup()) {
                    repository.removeTemplateRestaurant()
                    SPUtils.getInstance().put("template.type", "group")
                }

                //4 ·» - Clear Cache
                lastPrevious = null
                sharedPreferences.authorization = null
            }
        }
    }

    fun readNotification(data: NotificationResponse) {
        viewModelScope.launch {
            repository.readNotify(data.id)
                .collect {
                    // Loading and error emissions are ignored; the list only reloads after a
                    // successful read.
                    if (it is Resource.Success<*>) {
                        loadNotifications()
                    }
                }
        }
    }

    //endregion

}
