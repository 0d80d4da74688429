/*
 * Checks RemoteImpl against an in-process HTTP server whose handler strips the API prefix, records
 * each request as method, path and body, and replies with the JSON set in answers for that path.
 * The remote is built lazily on first use, so the base URL property holding the server's port is
 * already set when the app's Retrofit is created. Each test fills answers, collects the flow's
 * final emission, and checks either the result or the recorded requests; stop() then shuts the
 * server and clears the property.
 */
package be.weltedex.data.source.remote

import be.weltedex.R
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.request.order.OrderRQ
import be.weltedex.data.model.response.RestaurantType
import be.weltedex.di.AppModule
import be.weltedex.di.BaseModule
import be.weltedex.utils.AppEvent
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * RemoteImpl, over the app's Retrofit and Json (AppModule, BaseModule), against a local HTTP server
 * that answers each path with a canned envelope, on the base URL that BuildConfig reads from its
 * system property.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteImplTest {
    private val answers = mutableMapOf<String, String>()
    private val requests = mutableListOf<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path.removePrefix("/api/v1/")
            // The body is read whole, so a GET is recorded with an empty body and a trailing
            // space, as "GET workspaces/7 " in the second test.
            requests += "${exchange.requestMethod} $path ${exchange.requestBody.readBytes().decodeToString()}"
            // A path with no canned answer gets a failure envelope rather than a 404.
            val body = (answers[path] ?: """{"success":false,"message":"no route"}""").toByteArray()
            // The status is always 200, so success or failure is carried only by the envelope in
            // the body.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    private val remote: RemoteImpl by lazy {
        // This must run before provideRetrofit, because the base URL is read from the property
        // when Retrofit is built.
        System.setProperty("weltedex.api.url", "http://127.0.0.1:${server.address.port}/api/v1/")
        val json = BaseModule.provideJson()
        val api = AppModule.provideAPIService(AppModule.provideRetrofit(json, OkHttpClient()))
        val context = RuntimeEnvironment.getApplication()
        RemoteImpl(AppEvent(), api, json, AppModule.providerPlaceSDK(context), context)
    }

    @After
    fun stop() {
        server.stop(0)
        // Clearing the property keeps the next test from seeing this server's port.
        System.clearProperty("weltedex.api.url")
    }

    @Test
    fun homeTabGroupsAreNearOrderedLikedWithoutTheEmptyOnes() = runBlocking {
        answers["workspaces"] = """{"data":{"data":[{"id":1,"name":"Near"}]}}"""
        // The ordered group comes back empty, and the assertions below expect it to be left out.
        answers["workspaces/ordered"] = """{"data":{"data":[]}}"""
        answers["workspaces/liked"] = """{"data":{"data":[{"id":2,"name":"Liked"}]}}"""

        val result = remote.getRestaurant(50.8, 4.3, 40000L).toList().last() as Resource.Success

        assertEquals(listOf(RestaurantType.NEAR, RestaurantType.LIKED), result.data?.map { it.type })
        // Titles are string resource ids, not resolved text.
        assertEquals(listOf(R.string.text_recent_you, R.string.text_favorites), result.data?.map { it.title })
        assertEquals(listOf("Near", "Liked"), result.data?.map { it.list.single().name })
    }

    @Test
    fun onlineOrderIsPlacedOnlyWhileTheRestaurantIsOnline() = runBlocking {
        answers["workspaces/7"] = """{"data":{"id":7,"is_online":false}}"""
        // The workspace is offline, so the order must be refused before anything is posted.
        val closed = remote.createOnlineOrder(12.341, OrderRQ(workspaceID = 7L)).toList().last()
        assertEquals(
            RuntimeEnvironment.getApplication().getString(R.string.cart_order_restaurant_is_closing),
            (closed as Resource.Error).message
        )
        // Only the workspace lookup was made, so no order was created.
        assertEquals(listOf("GET workspaces/7 "), requests)

        answers["workspaces/7"] = """{"data":{"id":7,"is_online":true}}"""
        answers["orders"] = """{"data":{"id":9,"workspace_id":7}}"""
        answers["orders/9/mollie"] = """{"data":{"url":"https://pay.example/9"}}"""
        // This call goes through workspaces/7, then orders, then orders/9/mollie, taking the id 9
        // from the orders answer.
        val placed = remote.createOnlineOrder(12.341, OrderRQ(workspaceID = 7L)).toList().last() as Resource.Success

        assertEquals(9L, placed.data?.orderDetail?.id)
        // The amount asked of the payment provider is rounded to the nearest cent.
        assertEquals("POST orders/9/mollie total_price=12.34", requests.last())
    }
}
