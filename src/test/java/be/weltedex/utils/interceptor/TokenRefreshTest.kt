package be.weltedex.utils.interceptor

import android.content.Context
import be.weltedex.coreSDK.base.SharedPrefersManager
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.source.repository.Repository
import be.weltedex.di.AppModule
import be.weltedex.di.BaseModule
import be.weltedex.di.appRepository
import be.weltedex.utils.AppEvent
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A call answered 401: TokenInterceptor asks the backend for a new token and the call is sent again
 * with it; when that fails, the 401 reaches RemoteImpl, which raises the login event. The objects
 * are built as AppModule builds them; MockWebServer is the backend.
 */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {
    private val server = MockWebServer()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val appEvent: AppEvent = BaseModule.provideAppEvent()
    private val prefs: SharedPrefersManager =
        AppModule.provideSharedPrefersManager(BaseModule.provideSharedPreferences(context))
    private lateinit var repository: Repository

    @Before
    fun setUp() {
        server.start()
        System.setProperty("weltedex.api.url", server.url("/api/v1/").toString())
        prefs.authorization = "old"
        repository = appRepository(context, AppModule.provideAppDatabase(context), prefs, appEvent)
    }

    @After
    fun tearDown() {
        server.shutdown()
        System.clearProperty("weltedex.api.url")
    }

    @Test
    fun a401IsRetriedWithTheRefreshedToken() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody("""{"success":true,"data":{"token":"new"}}"""))
        server.enqueue(MockResponse().setBody("""{"success":true,"data":{"id":5,"email":"jan.peeters@example.be"}}"""))

        val result = repository.userProfile().last()

        assertEquals(5L, (result as Resource.Success).data!!.id)
        assertEquals("Bearer old", server.takeRequest().getHeader("Authorization"))
        val refresh = server.takeRequest()
        assertEquals("/api/v1/auth/refresh", refresh.path)
        assertEquals("Bearer old", refresh.getHeader("Authorization"))
        assertEquals("Bearer new", server.takeRequest().getHeader("Authorization"))
        assertEquals("new", prefs.authorization)
    }

    /** The profile call is answered 401 (and so is a refresh): the Error reaches RemoteImpl, which raises the login event. */
    private fun profileCallEndsIn401WithTheLoginEvent(requests: Int) = runBlocking {
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setResponseCode(401))
        val loginEvent = async(start = CoroutineStart.UNDISPATCHED) { appEvent.loginEvent.first() }

        val result = repository.userProfile().last()

        assertEquals(401, (result as Resource.Error).httpCode)
        assertEquals(true, withTimeout(5_000) { loginEvent.await() })
        assertEquals(requests, server.requestCount)
    }

    @Test
    fun aFailedRefreshRaisesTheLoginEvent() {
        profileCallEndsIn401WithTheLoginEvent(requests = 2)
        assertEquals("old", prefs.authorization)
    }

    /** A guest's call has no token to refresh: its 401 is answered once, not sent again and again. */
    @Test
    fun aGuestsCallAnswered401IsNotSentAgain() {
        prefs.authorization = null
        repository = appRepository(context, AppModule.provideAppDatabase(context), prefs, appEvent)
        profileCallEndsIn401WithTheLoginEvent(requests = 1)
    }
}
