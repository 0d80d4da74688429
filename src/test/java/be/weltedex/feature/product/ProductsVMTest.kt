package be.weltedex.feature.product

import android.content.Context
import android.os.Looper
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.source.local.AppRoomDatabase
import be.weltedex.data.source.repository.Repository
import be.weltedex.di.AppModule
import be.weltedex.di.BaseModule
import be.weltedex.stub.backend.BackendServer
import java.time.Duration
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The menu page's list (ProductsVM) against the stand-in backend's restaurant, for its user Jan,
 * who likes the Bicky burger: the categories shown, the liked filter and the search.
 */
@RunWith(RobolectricTestRunner::class)
class ProductsVMTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer
    private lateinit var database: AppRoomDatabase
    private lateinit var repository: Repository

    @Before
    fun setUp() {
        backend = BackendServer().start()
        System.setProperty("weltedex.api.url", backend.apiUrl)
        val json = BaseModule.provideJson()
        val prefs = AppModule.provideSharedPrefersManager(BaseModule.provideSharedPreferences(context))
        val appEvent = BaseModule.provideAppEvent()
        val access = AppModule.provideInterceptor(json, appEvent, prefs, AppModule.providerRefreshTokenManager(context, prefs))
        val client = AppModule.provideOkHttpClient(
            BaseModule.provideHttpLoggingInterceptor(), access, AppModule.provideAuthInterceptor(json, access, prefs)
        )
        database = AppModule.provideAppDatabase(context)
        repository = AppModule.provideRepository(
            AppModule.provideRemote(appEvent, AppModule.provideAPIService(AppModule.provideRetrofit(json, client)), json, AppModule.providerPlaceSDK(context), context),
            AppModule.provideLocal(BaseModule.provideDataStore(context), json, database)
        )
        runBlocking {
            // As the splash and the login leave them: the app's restaurant and the signed-in user.
            repository.saveTemplateRestaurant((repository.getRestaurantDetail(1L).last() as Resource.Success).data!!)
            val user = (repository.userLoginAsync("jan@weltedex.example", "friet123").last() as Resource.Success).data!!
            repository.saveUser(user)
            prefs.authorization = user.token
        }
    }

    @After
    fun tearDown() {
        database.close()
        backend.stop()
        System.clearProperty("weltedex.api.url")
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    private fun ProductsVM.shown() = stateValue.categories?.map { c -> c.name to c.products.orEmpty().map { it.name } }

    @Test
    fun theMenuShowsItsCategoriesAndFiltersLikedAndSearchedProducts() {
        val vm = ProductsVM(repository, AppModule.provideCartManager(context, repository), 0, null, null, context)
        idleUntil { vm.stateValue.isLogin && vm.stateValue.originalProducts != null && !vm.stateValue.loading }
        val menu = vm.shown()
        assertEquals("Frituur Weltedex", vm.stateValue.restaurantName)
        assertEquals(listOf("Friet", "Snacks", "Sauzen", "Dranken", "IJs"), menu?.map { it.first })
        assertEquals(listOf("Bicky burger", "Frikandel", "Kipnuggets (6)", "Lunchmenu"), menu?.get(1)?.second)

        // The heart: one favourites category with the liked products, and back to the whole menu.
        vm.selectLikeProduct(true)
        vm.handleFilterLiked(0, true)
        idleUntil { vm.stateValue.isFilterLiked }
        assertEquals(listOf("Favourites" to listOf("Bicky burger")), vm.shown())
        vm.selectLikeProduct(false)
        vm.handleFilterLiked(0, false)
        idleUntil { !vm.stateValue.isFilterLiked }
        assertEquals(menu, vm.shown())

        // The search: empty until typed, the categories with matching names or descriptions, and
        // the whole menu once closed.
        vm.updateSearchState()
        assertNull(vm.stateValue.categories)
        vm.handleSearchFilter("BICKY")
        assertEquals(listOf("Snacks" to listOf("Bicky burger")), vm.shown())
        vm.updateSearchState()
        assertEquals(menu, vm.shown())
    }
}
