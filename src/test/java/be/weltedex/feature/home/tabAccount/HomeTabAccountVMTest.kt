package be.weltedex.feature.home.tabAccount

import android.content.Context
import android.os.Looper
import be.weltedex.data.model.response.User
import be.weltedex.data.source.repository.Repository
import be.weltedex.di.AppModule
import be.weltedex.di.BaseModule
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The account page's rows (HomeTabAccountVM) follow the stored user: a guest gets the log-in row,
 * a signed-in user his photo, profile and log-out rows, and back when he logs out.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabAccountVMTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val database = AppModule.provideAppDatabase(context)
    private val repository: Repository = run {
        val json = BaseModule.provideJson()
        val prefs = AppModule.provideSharedPrefersManager(BaseModule.provideSharedPreferences(context))
        val appEvent = BaseModule.provideAppEvent()
        val access = AppModule.provideInterceptor(json, appEvent, prefs, AppModule.providerRefreshTokenManager(context, prefs))
        val client = AppModule.provideOkHttpClient(
            BaseModule.provideHttpLoggingInterceptor(), access, AppModule.provideAuthInterceptor(json, access, prefs)
        )
        AppModule.provideRepository(
            AppModule.provideRemote(appEvent, AppModule.provideAPIService(AppModule.provideRetrofit(json, client)), json, AppModule.providerPlaceSDK(context), context),
            AppModule.provideLocal(BaseModule.provideDataStore(context), json, database)
        )
    }

    @After
    fun close() = database.close()

    private fun HomeTabAccountVM.rowsBecome(types: List<Int>) {
        val end = System.currentTimeMillis() + 10_000
        while (getFieldsLiveData().value?.map { it.type } != types && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertEquals(types, getFieldsLiveData().value?.map { it.type })
    }

    @Test
    fun rowsForAGuestAndForASignedInUser() {
        val vm = HomeTabAccountVM(context, repository)
        val guest = listOf(8, 2, 3, 4)
        vm.rowsBecome(guest)

        runBlocking { repository.saveUser(User(id = 1, email = "jan@weltedex.example", photo = "https://x/jan.png")) }
        vm.rowsBecome(listOf(0, 1, 2, 3, 4, 7))
        assertEquals("https://x/jan.png", vm.getFieldsLiveData().value?.first()?.title)

        runBlocking(Dispatchers.IO) { repository.cleanWhenLogout() }
        vm.rowsBecome(guest)
    }
}
