/*
 * Builds HomeTabAccountVM over a real Robolectric database and repository, then moves the stored
 * user from guest to signed in and back, checking the row types after each change. Each check
 * polls the view model's LiveData rather than reading it once.
 */
package be.weltedex.feature.home.tabAccount

import android.content.Context
import be.weltedex.data.model.response.User
import be.weltedex.data.source.repository.Repository
import be.weltedex.di.AppModule
import be.weltedex.di.appRepository
import be.weltedex.start.AppHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The account page's rows (HomeTabAccountVM) follow the stored user: a guest gets the log-in row,
 * a signed-in user his photo, profile and log-out rows, and back when he logs out.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabAccountVMTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val database = AppModule.provideAppDatabase(context)
    private val repository: Repository = appRepository(context, database)

    @After
    fun close() = database.close()

    private fun HomeTabAccountVM.rowsBecome(types: List<Int>) {
        // Polls until the row types match, and the assertion after it fails with the actual list
        // if they never do.
        AppHost.idleUntil { getFieldsLiveData().value?.map { it.type } == types }
        assertEquals(types, getFieldsLiveData().value?.map { it.type })
    }

    @Test
    fun rowsForAGuestAndForASignedInUser() {
        val vm = HomeTabAccountVM(context, repository)
        // These are the guest rows. Saving a user adds rows 0, 1 and 7 and drops 8, and logging
        // out must undo that.
        val guest = listOf(8, 2, 3, 4, 6)
        vm.rowsBecome(guest)

        runBlocking { repository.saveUser(User(id = 1, email = "jan@weltedex.example", photo = "https://x/jan.png")) }
        vm.rowsBecome(listOf(0, 1, 2, 3, 4, 6, 7))
        // The first row, of type 0, carries the user's photo URL as its title.
        assertEquals("https://x/jan.png", vm.getFieldsLiveData().value?.first()?.title)

        runBlocking(Dispatchers.IO) { repository.cleanWhenLogout() }
        vm.rowsBecome(guest)
    }
}
