/*
 * Tracks when the stored token is due for renewal, using a refresh timestamp and a lifetime kept
 * in SharedPrefersManager. start and updateLifeTime store a lifetime shortened by a safety margin
 * and stamp the current time, while refresh only restamps. checkIfNeedReloadToken is true once an
 * authorization exists, that lifetime has passed and no refresh is flagged. The retry count and
 * refreshing flag live only in this instance and are reset by clear.
 */
package be.weltedex.utils

import android.content.Context

import be.weltedex.coreSDK.base.SharedPrefersManager

import com.blankj.utilcode.util.LogUtils

class RefreshTokenManager(private val context: Context, private val sharedPrefersManager: SharedPrefersManager) {

    init {
        // Seeds a missing lifetime for an existing authorization: 216000 - 18000 = 198000 ms,
        // counted from now.
        if (sharedPrefersManager.tokenLifeTime == 0L && sharedPrefersManager.authorization != null) {
            sharedPrefersManager.tokenLifeTime = DEFAULT_EXPIRE_TIME - EXECUTE_EXPIRE_TIME

            sharedPrefersManager.lastTimeRefreshToken = System.currentTimeMillis()
        }
    }

    var reloadTime = 0
    var isRefreshing = false

    fun start(tokenLifeTime: Long? = DEFAULT_EXPIRE_TIME) {
        LogUtils.e("set life time: $tokenLifeTime - ${getLifeTime(tokenLifeTime)}")
        sharedPrefersManager.tokenLifeTime = getLifeTime(tokenLifeTime)
        sharedPrefersManager.lastTimeRefreshToken = System.currentTimeMillis()
    }

    fun updateLifeTime(tokenLifeTime: Long? = DEFAULT_EXPIRE_TIME) {
        LogUtils.e("time from system $tokenLifeTime")
        sharedPrefersManager.lastTimeRefreshToken = System.currentTimeMillis()
        sharedPrefersManager.tokenLifeTime = getLifeTime(tokenLifeTime)
    }

    fun refresh() {
        sharedPrefersManager.lastTimeRefreshToken = System.currentTimeMillis()
    }

    fun clear() {
        reloadTime = 0
        isRefreshing = false
        // A zero stamp makes the elapsed time the whole epoch, so isInSafeTime stays false until
        // the next start or refresh.
        sharedPrefersManager.lastTimeRefreshToken = 0
        sharedPrefersManager.tokenLifeTime = DEFAULT_EXPIRE_TIME
    }

    fun isInSafeTime(): Boolean {
        val lastUpdateTime = sharedPrefersManager.lastTimeRefreshToken
        val expireTime = sharedPrefersManager.tokenLifeTime

        LogUtils.e("isInSafeTime $lastUpdateTime")

        // Example: stamp 1000 and lifetime 198000 stay safe through 199000 inclusive.
        return System.currentTimeMillis() - lastUpdateTime <= expireTime
    }

    fun checkIfNeedReloadToken() = sharedPrefersManager.authorization != null && !isInSafeTime() && !isRefreshing

    /**
     * True while fewer than three attempts are recorded, so it turns false after the third
     * triedToReload.
     */
    fun ifReachToMaxReload(): Boolean {
        LogUtils.e("check max reload ${reloadTime < RETRIED} ")
        return reloadTime < RETRIED
    }

    fun triedToReload() {
        reloadTime++
    }

    // Subtracts the safety margin; falls back to the default when the result is not positive
    private fun getLifeTime(tokenLifeTime: Long? = DEFAULT_EXPIRE_TIME): Long =
        if ((tokenLifeTime ?: DEFAULT_EXPIRE_TIME) - EXECUTE_EXPIRE_TIME > 0)
            (tokenLifeTime ?: DEFAULT_EXPIRE_TIME) - EXECUTE_EXPIRE_TIME
        else DEFAULT_EXPIRE_TIME

    companion object {
        const val EXECUTE_EXPIRE_TIME = 18000L
        val DEFAULT_EXPIRE_TIME = 216000L
        const val RETRIED = 3
    }
}
