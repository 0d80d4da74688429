/*
 * Refreshes the access token when OkHttp reports an authentication failure and retries the request
 * with the new token. The refresh call goes through its own lazily built Retrofit service, whose
 * client carries only a logging interceptor. The token lives in SharedPrefersManager, which
 * authenticate reads and writes inside a lock. Concurrent failures therefore either reuse a token
 * another thread already stored or wait while one blocking refresh runs.
 */
package be.weltedex.utils.interceptor

import android.util.Log

import be.weltedex.BuildConfig
import be.weltedex.coreSDK.base.SharedPrefersManager
import be.weltedex.data.source.remote.ApiService

import com.blankj.utilcode.util.LogUtils
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

import okhttp3.Authenticator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

@ExperimentalSerializationApi
class TokenInterceptor(
    private val json: Json,
    private val interceptor: AccessInterceptor,
    internal val sharedPrefersManager: SharedPrefersManager,
) : Authenticator {
    /**
     * Set true just before the refresh call and set back to false only after a new token has been
     * stored.
     */
    internal var fetchingNewToken = false
    private var oldToken: String? = sharedPrefersManager.authorization
    private val contentType = "application/json".toMediaType()
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(httpClient)
            .baseUrl(BuildConfig.apiBaseUrl())
            .addConverterFactory(json.asConverterFactory(contentType))
            .build()
    }
    internal val apiService: ApiService by lazy {
        retrofit.create(ApiService::class.java)
    }

    private val loggingInterceptor: HttpLoggingInterceptor by lazy {
        HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

    /**
     * The refresh client allows 60 seconds to connect, 30 to read and 60 to write.
     */
    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().apply {
            connectTimeout(60, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
            addInterceptor(loggingInterceptor)
        }.build()
    }

    override fun authenticate(
        route: Route?,
        response: Response
    ): Request? {
        // A request sent without a token (a guest's) has no session to refresh: its 401 goes back
        // to the caller instead of being sent again and again.
        val responseAuthHeader = response.request.headers["Authorization"] ?: return null
        // Holding this instance's lock means only one thread at a time checks the stored token or
        // refreshes it.
        synchronized(this) {
            // Resend with the stored token when it was renewed after this request was sent
            val currentToken = sharedPrefersManager.authorization
            // For example, if the stored token is "abc" and the request carried "Bearer old", the
            // request is resent with "Bearer abc" and no refresh call is made.
            if (currentToken != null && responseAuthHeader != "Bearer $currentToken") {
                return response.request.newBuilder()
                    .header("Authorization", "Bearer $currentToken")
                    .build()
            }
            try {
                // authenticate is synchronous, so runBlocking holds OkHttp's thread until the
                // suspending refresh call returns.
                val tokenResponse = runBlocking {
                    fetchingNewToken = true
                    apiService.refreshToken("Bearer ${sharedPrefersManager.authorization}")
                }.data
                val newToken = tokenResponse?.token
                if (newToken != null) {
                    Log.e(
                        "new ",
                        "new token received"
                    )
                    // Storing the new token lets the check above recognize requests sent
                    // before it and resend them with it.
                    oldToken = newToken
                    sharedPrefersManager.authorization = newToken
                    fetchingNewToken = false
                    return response.request.newBuilder().apply {
                        header(
                            "Authorization",
                            "Bearer $newToken"
                        )
                    }.build()
                }
                // Returning null makes OkHttp stop retrying and pass the 401 to the caller.
                return null
            } catch (e: Exception) {
                LogUtils.d("TokenAuth Error:", e)
                return null
            }
        }
    }
}
