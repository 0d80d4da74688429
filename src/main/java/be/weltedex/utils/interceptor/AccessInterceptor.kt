package be.weltedex.utils.interceptor

import be.weltedex.coreSDK.base.SharedPrefersManager
import be.weltedex.utils.RefreshTokenManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored token as "Authorization: Bearer <token>" (TokenInterceptor refreshes it on a
 * 401) and the app language. A request that sets its own Authorization header keeps it. When the
 * token was refreshed during the call, its lifetime starts again.
 */
class AccessInterceptor(
    private val sharedPrefersManager: SharedPrefersManager,
    private val tokenManager: RefreshTokenManager,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = sharedPrefersManager.authorization
        val request = chain.request().newBuilder().apply {
            if (token != null && chain.request().header(AUTHORIZATION) == null) {
                header(AUTHORIZATION, "Bearer $token")
            }
            sharedPrefersManager.appLanguageCode?.let { header("Accept-Language", it) }
        }.build()
        val response = chain.proceed(request)
        val newToken = sharedPrefersManager.authorization
        if (newToken != null && newToken != token) tokenManager.updateLifeTime()
        return response
    }

    companion object {
        private const val AUTHORIZATION = "Authorization"
    }
}
