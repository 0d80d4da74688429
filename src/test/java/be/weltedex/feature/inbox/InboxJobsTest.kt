package be.weltedex.feature.inbox

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import be.weltedex.R
import be.weltedex.start.AppHost
import be.weltedex.start.ShadowAppUtils
import be.weltedex.stub.backend.BackendServer
import be.weltedex.stub.backend.longs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The stand-in user's inbox, reached from the restaurant's home after logging in: the list with its
 * next page, a message opened and marked read, and the unread count on the home and launcher icons.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [ShadowAppUtils::class], instrumentedPackages = ["com.blankj.utilcode.util"],
    qualifiers = "w411dp-h914dp", // a phone's screen, as the start command has
)
class InboxJobsTest {
    private lateinit var backend: BackendServer
    private val host = AppHost()

    @Before
    fun setUp() {
        backend = AppHost.startBackend()
    }

    @After
    fun tearDown() {
        host.close()
        AppHost.stopBackend(backend)
    }

    private fun openInbox() {
        assertTrue(host.tap("homeTemplateBtnInbox"))
        assertTrue(host.idleUntil { "InboxFragment" in host.screens() })
    }

    /** The first page, the next one when scrolled to the end; a message opened is marked read and shows its detail. */
    @Test
    fun inboxLoadsMorePagesAndOpensAMessageMarkedRead() {
        (1..21).forEach { backend.store.notify(1, 1, "Actie $it", "Deze week: actie $it.") }
        host.startLoggedIn()
        openInbox()

        val list = host.activity.findViewById<RecyclerView>(R.id.listData)
        assertTrue(host.idleUntil { list.adapter?.itemCount == 20 })
        list.scrollToPosition(19)
        assertTrue(host.idleUntil { list.adapter?.itemCount == 23 })
        list.scrollToPosition(22)
        host.settle()

        assertTrue(host.tapText("Welkom bij Frituur Weltedex"))
        assertTrue(host.idleUntil { "InboxDetailFragment" in host.screens() })
        val texts = host.texts()
        assertTrue(texts.toString(), "Bestel voortaan in de app en spaar punten." in texts)
        assertTrue(host.idleUntil { 1L in backend.store.users.first().longs("_read") })
    }

    /** The unread count stands on the inbox button and on the launcher's icon, and drops when a message is read. */
    @Test
    fun unreadCountShowsOnTheInboxButtonAndTheLauncherIcon() {
        val launcher = ComponentName("com.example.launcher", "com.example.launcher.Home")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(launcher)
            addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_HOME)
                addCategory(Intent.CATEGORY_DEFAULT)
            })
            addReceiverIfNotPresent(launcher)
            addIntentFilterForReceiver(launcher, IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"))
        }
        val badge = { host.activity.findViewById<TextView>(R.id.textInboxNotify) }
        val launcherCount = {
            shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents
                .lastOrNull { it.action == "android.intent.action.BADGE_COUNT_UPDATE" }?.getIntExtra("badge_count", -1)
        }
        host.startLoggedIn()

        assertTrue(host.idleUntil { badge().isShown && badge().text == "2" })
        assertTrue(host.idleUntil { launcherCount() == 2 })

        openInbox()
        assertTrue(host.idleUntil { host.tapText("Nieuw: lunchmenu") })
        assertTrue(host.idleUntil { "InboxDetailFragment" in host.screens() })
        assertTrue(host.tap("btnClose"))
        assertTrue(host.tap("btnBack"))
        assertTrue(host.idleUntil { "TemplateHomeFragment" in host.screens() && badge().text == "1" })
        assertEquals(1, launcherCount())
    }
}
