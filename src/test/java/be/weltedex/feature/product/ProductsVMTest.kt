package be.weltedex.feature.product

import android.content.Context
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.source.local.AppRoomDatabase
import be.weltedex.data.source.repository.Repository
import be.weltedex.di.AppModule
import be.weltedex.di.BaseModule
import be.weltedex.di.appRepository
import be.weltedex.start.AppHost
import be.weltedex.stub.backend.BackendServer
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
        backend = AppHost.startBackend()
        val prefs = AppModule.provideSharedPrefersManager(BaseModule.provideSharedPreferences(context))
        database = AppModule.provideAppDatabase(context)
        repository = appRepository(context, database, prefs)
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
        AppHost.stopBackend(backend)
    }

    private fun ProductsVM.shown() = stateValue.categories?.map { c -> c.name to c.products.orEmpty().map { it.name } }

    @Test
    fun theMenuShowsItsCategoriesAndFiltersLikedAndSearchedProducts() {
        val vm = ProductsVM(repository, AppModule.provideCartManager(context, repository), 0, null, null, context)
        assertTrue(AppHost.idleUntil { vm.stateValue.isLogin && vm.stateValue.originalProducts != null && !vm.stateValue.loading })
        val menu = vm.shown()
        assertEquals("Frituur Weltedex", vm.stateValue.restaurantName)
        assertEquals(listOf("Friet", "Snacks", "Sauzen", "Dranken", "IJs"), menu?.map { it.first })
        assertEquals(listOf("Bicky burger", "Frikandel", "Kipnuggets (6)", "Lunchmenu"), menu?.get(1)?.second)

        // The heart: one favourites category with the liked products, and back to the whole menu.
        vm.selectLikeProduct(true)
        vm.handleFilterLiked(0, true)
        assertTrue(AppHost.idleUntil { vm.stateValue.isFilterLiked })
        assertEquals(listOf("Favourites" to listOf("Bicky burger")), vm.shown())
        vm.selectLikeProduct(false)
        vm.handleFilterLiked(0, false)
        assertTrue(AppHost.idleUntil { !vm.stateValue.isFilterLiked })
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
